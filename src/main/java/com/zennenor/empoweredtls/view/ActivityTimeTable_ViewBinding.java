/*
 * ButterKnife.bind finds this binder for ActivityTimeTable by its class name. Its constructor
 * looks up five views by ID in the root and stores them in the activity's package-private fields.
 * It throws if any of them is missing or has the wrong type.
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

public class ActivityTimeTable_ViewBinding implements Unbinder {
    public ActivityTimeTable_ViewBinding(ActivityTimeTable activityTimeTable, View view) {
        activityTimeTable.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activityTimeTable.textNoTimeTable = Utils.findRequiredViewAsType(view, R.id.no_time_table, "field 'textNoTimeTable'", AppCompatTextView.class);
        activityTimeTable.progressTimeTable = Utils.findRequiredViewAsType(view, R.id.progress_time_table, "field 'progressTimeTable'", ProgressBar.class);
        // The layout ID recycler_day_schedule backs the field recyclerTimeTable, so renaming
        // either side must keep this pairing.
        activityTimeTable.recyclerTimeTable = Utils.findRequiredViewAsType(view, R.id.recycler_day_schedule, "field 'recyclerTimeTable'", RecyclerView.class);
        activityTimeTable.monthText = Utils.findRequiredViewAsType(view, R.id.monthText, "field 'monthText'", AppCompatTextView.class);

    }

    /**
     * Does nothing, so the views are not cleared.
     */
    @Override
    public void unbind() {}
}
