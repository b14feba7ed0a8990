/*
 * Fills FragmentAssessmentGraph's spinner, pie chart, sync button and total-count text by id from
 * the inflated root; ButterKnife.bind builds this class from onCreateView.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentAssessmentGraph_ViewBinding implements Unbinder {

   public FragmentAssessmentGraph_ViewBinding(FragmentAssessmentGraph fragment, View view) {
      // Each lookup is required and typed, so a missing id or a mistyped view throws during
      // binding, naming the quoted field.
      fragment.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgressBar'", ProgressBar.class);

      fragment.mPieChart = Utils.findRequiredViewAsType(view, R.id.pieChart, "field 'mPieChart'", PieChart.class);

      fragment.btnSyncData = Utils.findRequiredViewAsType(view, R.id.syncData, "field 'btnSyncData'", AppCompatImageButton.class);
      fragment.textTotalSessions = Utils.findRequiredViewAsType(view, R.id.total_session, "field 'textTotalSessions'", AppCompatTextView.class);
   }

    /**
     * Clears no field, so the bound views stay referenced after unbinding.
     */
    @Override
    public void unbind() {}
}
