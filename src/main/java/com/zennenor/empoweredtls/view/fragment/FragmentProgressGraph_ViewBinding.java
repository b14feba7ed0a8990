package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentProgressGraph_ViewBinding implements Unbinder {



    /**
     * Finds each view by id in the inflated layout and assigns it to the fragment's field. Those
     * fields must stay non-private for these assignments to compile.
     */
    public FragmentProgressGraph_ViewBinding(FragmentProgressGraph target, View source) {

        target.mProgressBar = c_2.b(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.mPieChart = c_2.b(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
        target.btnSyncData = c_2.b(source, R.id.syncData, "field 'btnSyncData'", AppCompatImageButton.class);
        target.textTotalSessions = c_2.b(source, R.id.total_session, "field 'textTotalSessions'", AppCompatTextView.class);

    }
}
