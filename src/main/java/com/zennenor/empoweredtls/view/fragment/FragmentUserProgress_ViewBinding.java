/*
 * Fills the progress fragment's spinner and pie chart fields from the given root view by id. Each
 * lookup is required and throws, naming the field, if the view is missing or of another class.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentUserProgress_ViewBinding implements Unbinder {
  public FragmentUserProgress_ViewBinding(FragmentUserProgress target, View source) {
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
  }

  /**
   * Empty body, so both fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
