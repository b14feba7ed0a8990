/*
 * Assigns SurveyActivity's view fields from its inflated layout by resource id; ButterKnife.bind
 * creates it for the activity.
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

public class SurveyActivity_ViewBinding implements Unbinder {
  public SurveyActivity_ViewBinding(SurveyActivity target, View source) {
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so removing one of these ids makes the activity fail at bind time.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoSurvey = Utils.findRequiredViewAsType(source, R.id.noSurvey, "field 'mNoSurvey'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerSurveyList = Utils.findRequiredViewAsType(source, R.id.recyclerSurveyList, "field 'mRecyclerSurveyList'", RecyclerView.class);
  }

  // Bound views are left in place; nothing to release
  @Override
  public void unbind() {
  }

}
