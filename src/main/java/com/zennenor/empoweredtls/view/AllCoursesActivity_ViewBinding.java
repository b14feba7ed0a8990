/*
 * Fills eighteen fields of AllCoursesActivity with views from its layout: a course list, progress
 * and empty-state views, the toolbar and titles, a tab layout with a view pager, and several
 * status rows with their labels. The constructor runs one required lookup per field. Each lookup
 * throws an IllegalStateException with the quoted field name if the id is missing or the view is
 * of another class. unbind always throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

public class AllCoursesActivity_ViewBinding
  implements Unbinder
{
  public AllCoursesActivity_ViewBinding(AllCoursesActivity target, View source)
  {
    target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    // Several fields read ids that differ from their names: toolbarTitle uses textTitle,
    // filterDialog uses dialog and mViewPager uses container2, so search by id when changing the
    // layout.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'toolbarTitle'", AppCompatTextView.class);
    target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.courseCategoriesTabsLayout = Utils.findRequiredViewAsType(source, R.id.layout_course_categories, "field 'courseCategoriesTabsLayout'", LinearLayout.class);
    target.filterDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'filterDialog'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container2, "field 'mViewPager'", ViewPager.class);
    // The status rows are bound as RelativeLayout and their labels below as TextView; changing
    // either view class in the layout breaks the type check.
    target.assignedText = Utils.findRequiredViewAsType(source, R.id.assignedText, "field 'assignedText'", RelativeLayout.class);
    target.inprogressText = Utils.findRequiredViewAsType(source, R.id.inprogressText, "field 'inprogressText'", RelativeLayout.class);
    target.completedText = Utils.findRequiredViewAsType(source, R.id.completedText, "field 'completedText'", RelativeLayout.class);
    target.assignedTexttext = Utils.findRequiredViewAsType(source, R.id.assignedTexttext, "field 'assignedTexttext'", TextView.class);
    target.inprogressTexttxt = Utils.findRequiredViewAsType(source, R.id.inprogressTexttxt, "field 'inprogressTexttxt'", TextView.class);
    target.completedTextttxt = Utils.findRequiredViewAsType(source, R.id.completedTextttxt, "field 'completedTextttxt'", TextView.class);
    // The naming is crossed here: the TextView field notStartedText reads the id not_started_text,
    // while the RelativeLayout field notStartedLay reads the id notStartedText.
    target.notStartedText = Utils.findRequiredViewAsType(source, R.id.not_started_text, "field 'notStartedText'", TextView.class);
    target.notStartedLay = Utils.findRequiredViewAsType(source, R.id.notStartedText, "field 'notStartedLay'", RelativeLayout.class);
  }
  
  @Override
  public void unbind()
  {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
