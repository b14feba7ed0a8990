/*
 * Connects the inflated progress-chart layout to FragmentProgressGraph by looking up each view by
 * id and writing it into the fragment's package-private field; ButterKnife.bind constructs it.
 * Each lookup throws if the id is missing or the view has another type, and the error message
 * names the quoted field. unbind leaves the fields as they are.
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

public class FragmentProgressGraph_ViewBinding implements Unbinder {



    public FragmentProgressGraph_ViewBinding(FragmentProgressGraph target, View source) {

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
        target.btnSyncData = Utils.findRequiredViewAsType(source, R.id.syncData, "field 'btnSyncData'", AppCompatImageButton.class);
        target.textTotalSessions = Utils.findRequiredViewAsType(source, R.id.total_session, "field 'textTotalSessions'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {}
}
