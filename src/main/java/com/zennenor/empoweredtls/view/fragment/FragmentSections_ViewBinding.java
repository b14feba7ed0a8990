package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentSections_ViewBinding implements Unbinder {


    /**
     * Binds the tab layout, pager and container by id. They must be set before setupViewPager
     * runs.
     */
    public FragmentSections_ViewBinding(FragmentSections target, View source) {
        target.mTabLayout = c_2.b(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = c_2.b(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mSectionContainer = c_2.b(source, R.id.sectionContainer, "field 'mSectionContainer'", FrameLayout.class);
    }
}
