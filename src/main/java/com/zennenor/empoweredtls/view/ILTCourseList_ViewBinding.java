/*
 * Links ILTCourseList's toolbar, course list, empty-state text and progress bar to their views
 * when it is constructed, and nulls them again in unbind.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

/**
 * Binds each annotated field in ILTCourseList to its view by ID. The description string names the
 * field, for use in error messages when a view is missing or has the wrong type.
 */
public class ILTCourseList_ViewBinding implements Unbinder {
  private ILTCourseList target;

  /**
   * findRequiredViewAsType throws if an ID is missing from the layout or its view has another
   * type, so a layout change fails here rather than at the first use of the field.
   */
  public ILTCourseList_ViewBinding(ILTCourseList target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecycleILTCourses = Utils.findRequiredViewAsType(source, R.id.recycleILTCourses, "field 'mRecycleILTCourses'", RecyclerView.class);
    target.mNoILTCourse = Utils.findRequiredViewAsType(source, R.id.noILTCourses, "field 'mNoILTCourse'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ILTCourseList target = this.target;
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.toolbar = null;
    target.mRecycleILTCourses = null;
    target.mNoILTCourse = null;
    target.mProgressBar = null;
  }
}
