/*
 * Binds the course-list screen's RecyclerView, progress bar, toolbar and empty-list text to the
 * activity's fields. The activity relies on these fields as soon as ButterKnife.bind returns, and
 * the empty unbind leaves them set.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class LearningStatusCourseListActivity_ViewBinding implements Unbinder {
  public LearningStatusCourseListActivity_ViewBinding(LearningStatusCourseListActivity target,
      View source) {
    // A missing id or a view of another type makes this lookup throw, naming the field in the
    // message.
    target.mRecyclerCoursesList = Utils.findRequiredViewAsType(source, R.id.recyclerCoursesList, "field 'mRecyclerCoursesList'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNoCourse = Utils.findRequiredViewAsType(source, R.id.noCourse, "field 'mNoCourse'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
