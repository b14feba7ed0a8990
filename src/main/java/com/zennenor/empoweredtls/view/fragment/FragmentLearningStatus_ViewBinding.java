/*
 * Fills FragmentLearningStatus's twelve view fields from its inflated layout; ButterKnife.bind
 * calls this constructor with the fragment and its root view, before onCreateView touches any of
 * these fields.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentLearningStatus_ViewBinding implements Unbinder {

  /**
   * Each lookup is required and throws when the id is missing or the view is of another type,
   * naming the quoted field.
   */
  public FragmentLearningStatus_ViewBinding(FragmentLearningStatus target, View source) {
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
    target.rankvalText = Utils.findRequiredViewAsType(source, R.id.rankVal, "field 'rankvalText'", AppCompatTextView.class);
    target.pointsText = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsText'", AppCompatTextView.class);
    // The layout must hold an MPAndroidChart PieChart here, as populateChart draws into it.
    target.mUserProgressChart = Utils.findRequiredViewAsType(source, R.id.userProgressChart, "field 'mUserProgressChart'", PieChart.class);
    target.mShowDetails = Utils.findRequiredViewAsType(source, R.id.showDetails, "field 'mShowDetails'", RelativeLayout.class);
    target.myRankLayout = Utils.findRequiredViewAsType(source, R.id.myRankLayout, "field 'myRankLayout'", LinearLayout.class);
    // The id linearlay is the counts row that populateChart makes INVISIBLE when the chart is
    // empty.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlay, "field 'linearLayout'", LinearLayout.class);
    // Despite the Percent names, populateChart writes a count with a label into each of these
    // three views.
    target.textNotStartedPercent = Utils.findRequiredViewAsType(source, R.id.text_not_started_percent, "field 'textNotStartedPercent'", AppCompatTextView.class);
    target.textInProgressPercent = Utils.findRequiredViewAsType(source, R.id.text_inprogress_percent, "field 'textInProgressPercent'", AppCompatTextView.class);
    target.textCompletedPercent = Utils.findRequiredViewAsType(source, R.id.text_completed_percent, "field 'textCompletedPercent'", AppCompatTextView.class);
    target.statTitle = Utils.findRequiredViewAsType(source, R.id.stat_title, "field 'statTitle'", AppCompatTextView.class);
  }

    @Override
    public void unbind() {}
}
