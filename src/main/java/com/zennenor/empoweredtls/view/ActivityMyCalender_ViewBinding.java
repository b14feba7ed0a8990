/*
 * Fills ActivityMyCalender's view fields from the inflated layout and wires its refresh button;
 * ButterKnife.bind creates this object in onCreate.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.zennenor.karnatak.R;

public class ActivityMyCalender_ViewBinding implements Unbinder {

    public ActivityMyCalender_ViewBinding(ActivityMyCalender target, View source) {

        // Each lookup throws when the id is missing or the view has another type, so the layout
        // must supply all eight views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mMonthSpinner = Utils.findRequiredViewAsType(source, R.id.monthSpinner, "field 'mMonthSpinner'", AppCompatSpinner.class);
        target.mYearSpinner = Utils.findRequiredViewAsType(source, R.id.yearSpinner, "field 'mYearSpinner'", AppCompatSpinner.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoEvent = Utils.findRequiredViewAsType(source, R.id.noEvent, "field 'mNoEvent'", AppCompatTextView.class);
        target.mRecycleCalender = Utils.findRequiredViewAsType(source, R.id.recycleCalender, "field 'mRecycleCalender'", RecyclerView.class);
        target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'mRefreshButton'", AppCompatButton.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        // A refresh reloads whichever month and year the spinners currently show; changing a
        // spinner alone starts no request here.
        target.mRefreshButton.setOnClickListener(v -> target.loadMonthEvents());

    }

    /**
     * Empty, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {

    }
}
