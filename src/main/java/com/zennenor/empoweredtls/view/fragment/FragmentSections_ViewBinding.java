/*
 * Binds the tab layout, view pager and section container from the inflated section layout into
 * FragmentSections's fields when ButterKnife.bind runs in onCreateView. Each lookup throws if the
 * id is missing or the view is of another type, and the error quotes the field name.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentSections_ViewBinding implements Unbinder {


    public FragmentSections_ViewBinding(FragmentSections target, View source) {
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mSectionContainer = Utils.findRequiredViewAsType(source, R.id.sectionContainer, "field 'mSectionContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {}
}
