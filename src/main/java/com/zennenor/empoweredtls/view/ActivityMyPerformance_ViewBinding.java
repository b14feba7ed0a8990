/*
 * Fills ActivityMyPerformance's four view fields from its layout when ButterKnife.bind runs; no
 * listeners are set here.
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

public class ActivityMyPerformance_ViewBinding implements Unbinder {

    public ActivityMyPerformance_ViewBinding(ActivityMyPerformance target, View source) {

        // Each lookup throws if its id is missing or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.performanceRecycler = Utils.findRequiredViewAsType(source, R.id.performanceRecycler, "field 'performanceRecycler'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", AppCompatTextView.class);

    }

    /**
     * Empty: the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {

    }
}
