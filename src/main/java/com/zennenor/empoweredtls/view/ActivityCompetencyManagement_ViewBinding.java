/*
 * Copies the toolbar, tab strip and pager of the competency layout into the activity's non-private
 * fields when ButterKnife.bind(this) runs; a missing id or wrong view type makes
 * findRequiredViewAsType throw, and unbind() is empty.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityCompetencyManagement_ViewBinding implements Unbinder {
  public ActivityCompetencyManagement_ViewBinding(ActivityCompetencyManagement target,
      View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {}
}
