/*
 * Copies each view of the learning-analytics layout into the matching field of
 * ActivityLearningAnalytics, looked up by id, when ButterKnife.bind creates this binding from the
 * activity's content view.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.BarChart;

public class ActivityLearningAnalytics_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if its id is missing from the layout or the view has another type, so the
     * layout must keep all eleven ids and types; the quoted field name is used only in that error
     * message.
     */
    public ActivityLearningAnalytics_ViewBinding(ActivityLearningAnalytics learningAnalytics, View source) {
        learningAnalytics.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        learningAnalytics.chart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'chart'", BarChart.class);
        learningAnalytics.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        learningAnalytics.mChartRecyclerView = Utils.findRequiredViewAsType(source, R.id.chartRecyclerView, "field 'mChartRecyclerView'", RecyclerView.class);
        learningAnalytics.subjectAnalyticsBtn = Utils.findRequiredViewAsType(source, R.id.subjectAnalytics, "field 'subjectAnalyticsBtn'", AppCompatTextView.class);
        learningAnalytics.attendanceAnalyticsBtn = Utils.findRequiredViewAsType(source, R.id.attendanceAnalytics, "field 'attendanceAnalyticsBtn'", AppCompatTextView.class);
        learningAnalytics.attendanceLay = Utils.findRequiredViewAsType(source, R.id.attendanceLay, "field 'attendanceLay'", RelativeLayout.class);
        learningAnalytics.subjectLayout = Utils.findRequiredViewAsType(source, R.id.subjectLayout, "field 'subjectLayout'", RelativeLayout.class);
        learningAnalytics.averageCompleted = Utils.findRequiredViewAsType(source, R.id.averageCompleted, "field 'averageCompleted'", AppCompatTextView.class);
        learningAnalytics.averagevalue = Utils.findRequiredViewAsType(source, R.id.averagevalue, "field 'averagevalue'", AppCompatTextView.class);
        learningAnalytics.NoContent = Utils.findRequiredViewAsType(source, R.id.noContent, "field 'NoContent'", AppCompatTextView.class);
    }

    /**
     * Releases nothing, so the activity's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
