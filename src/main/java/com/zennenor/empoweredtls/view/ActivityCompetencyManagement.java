/*
 * Hosts two tabs in a ViewPager under a toolbar whose up button goes back. The pager and the
 * TabLayout are linked both ways: swiping reports the new page to the tabs, and selecting a tab
 * moves the pager. TabPagerAdapter creates the fragment for each page position.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.fragment.CareerAdvancmentTabFragment;
import com.zennenor.empoweredtls.view.fragment.YourJobRoleTabFragment;
import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityCompetencyManagement extends ActivityBase {

    private TabPagerAdapter tabAdapter;
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competency_management);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // Pages and tabs are matched by index, so tab i and page i must stand for the same
        // content.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * FragmentPagerAdapter keeps the fragments it has created in the FragmentManager, so getItem
     * is called again only for a page that has no fragment yet.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Must stay in step with the positions handled in getItem(); it allows exactly positions 0 and
         * 1.
         */
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 falls back to this first fragment type; position 0
            // replaces it with a new instance of the same type.
            Fragment fragment = new CareerAdvancmentTabFragment();
            if (position == 0) {
                fragment = new CareerAdvancmentTabFragment();
            }
            else if (position == 1) {
                fragment = new YourJobRoleTabFragment();
            }
            return fragment;
        }
    }
}
