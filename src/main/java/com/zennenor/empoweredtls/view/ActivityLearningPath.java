/*
 * Tabs and pages are linked only by index: setupTabs adds the tab labels in a fixed order, and
 * CoursesPagerAdapter.getItem returns the fragment for each position. Tab taps move the pager and
 * page swipes move the selected tab, so the two stay in step. Reordering tabs means changing both
 * places together.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.fragment.FragmentAssignedCourses;
import com.zennenor.empoweredtls.view.fragment.FragmentAvailableCourses;
import com.zennenor.empoweredtls.view.fragment.FragmentCompletedCourses;
import com.zennenor.empoweredtls.view.fragment.FragmentInProgressCourses;
import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Learning-path screen with four tabs, Assigned, In progress, Completed and Available, backed by a fragment
 * pager.
 */
public class ActivityLearningPath extends ActivityBase implements TabLayout.OnTabSelectedListener {
    FrameLayout container;
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager mViewPager;
    private CoursesPagerAdapter pagerAdapter;
    public ActionBar actionBar;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_path);
        // Must follow setContentView; the binding fills toolbar, tabLayout and mViewPager, which
        // are all used below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // FLAG_SECURE blocks screenshots and blanks the screen in the recent-apps list.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        try {
            // The tabs come first, so a missing login response cannot keep them off the screen.
            setupTabs();
            String authToken = AppSession.loginResponse.getToken_type() + " " +
                    AppSession.loginResponse.getAccess_token();
            // These two services and the token are created but never used.
            APIInterface APIservice = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            APIInterface APIIService2 = ApiClient.getDefaultRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Adds the tabs in pager order, then sizes the adapter from the tab count, so the page count
     * always equals the number of tabs added above.
     */
    private void setupTabs() {
        try {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(getResources().getString(R.string.assigned));
            tabLayout.addTab(tab);
            TabLayout.Tab tab1 = tabLayout.newTab();
            tab1.setText(getResources().getString(R.string.in_progress));
            tabLayout.addTab(tab1);
            TabLayout.Tab tab2 = tabLayout.newTab();
            tab2.setText(getResources().getString(R.string.completed));
            tabLayout.addTab(tab2);
            // The catalogue with enrol and request (FragmentAvailableCourses) has no other host.
            TabLayout.Tab tab3 = tabLayout.newTab();
            tab3.setText(getResources().getString(R.string.available));
            tabLayout.addTab(tab3);
            // Stretches the tabs to share the full width of the tab bar.
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            pagerAdapter = new CoursesPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            mViewPager.setAdapter(pagerAdapter);
            // Both this listener and the ViewPagerOnTabSelectedListener below move the pager on a
            // tap; moving to the same page twice has no further effect.
            tabLayout.setOnTabSelectedListener(this);
            // Lets swipes update the selected tab.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
            tabLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is also the page index, because the tabs were added in pager order.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Creates one course fragment per position, and tabCount decides how many pages the pager
     * offers.
     */
    public class CoursesPagerAdapter extends FragmentPagerAdapter {
        int tabCount;

        /**
         * FragmentPagerAdapter keeps each created fragment in the manager and calls getItem only
         * for a position that has no fragment yet.
         */
        public CoursesPagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.tabCount = NumOfTabs;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FragmentAssignedCourses();
                case 1:
                    return new FragmentInProgressCourses();
                case 2:
                    return new FragmentCompletedCourses();
                case 3:
                    return new FragmentAvailableCourses();
                default:
                    // Positions past 3 return null; this cannot happen while exactly four tabs
                    // exist.
                    return null;
            }
        }
    }
}
