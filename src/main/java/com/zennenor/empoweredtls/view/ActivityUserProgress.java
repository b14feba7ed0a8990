/*
 * Shows two progress charts in swipeable tabs. onCreate binds the views, sets up the toolbar, then
 * links a ViewPager and a TabLayout both ways, so swiping selects the matching tab and tapping a
 * tab moves the pager. ProgressPagerAdapter supplies the page fragments by position.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.fragment.FragmentAssessmentGraph;
import com.zennenor.empoweredtls.view.fragment.FragmentProgressGraph;
import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityUserProgress extends ActivityBase {

    Toolbar toolbar;
    ViewPager mViewPager;
    private ProgressPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_progress);
        ButterKnife.bind(this);
        // When SubjectIcons.cacheEnabled is set, FLAG_SECURE blocks screenshots of the charts.
        if (SubjectIcons.cacheEnabled) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        //Toolbar
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();

        // A failure while configuring the bar is logged and the screen still opens.
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }

        // Pages are managed by the activity's own fragment manager.
        pagerAdapter = new ProgressPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The tabs are not part of the ButterKnife binding and are looked up directly;
        // findViewById returns null if the layout lacks R.id.tabs.
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The two listeners keep pager and tabs in step, each following the other.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager does not already hold that page, so
     * each call must return a new fragment instance.
     */
    public class ProgressPagerAdapter extends FragmentPagerAdapter {

        public ProgressPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0, and any position other than 1, gets FragmentProgressGraph; page 1 gets
            // FragmentAssessmentGraph.
            Fragment fragment = new FragmentProgressGraph();
            if (position == 0) {
                fragment = new FragmentProgressGraph();
            } else if (position == 1) {
                fragment = new FragmentAssessmentGraph();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the positions getItem handles, 0 and 1.
            return 2;
        }

    }
}
