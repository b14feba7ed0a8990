/*
 * ButterKnife.bind resolves this binder for ActivitySubjectWisePerformance. Its constructor looks
 * up each view by ID in the given root and writes it into the activity's package-private fields,
 * so those fields are ready as soon as bind returns.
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

public class ActivitySubjectWisePerformance_ViewBinding implements Unbinder {
    public ActivitySubjectWisePerformance_ViewBinding(ActivitySubjectWisePerformance activitySubjectWisePerformance, View view) {
        // findRequiredViewAsType throws if the ID is not in the layout or the view has another
        // type; the quoted text names the field in that error.
        activitySubjectWisePerformance.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activitySubjectWisePerformance.toolBatTitle = Utils.findRequiredViewAsType(view, R.id.textTitle, "field 'toolBatTitle'", AppCompatTextView.class);
        activitySubjectWisePerformance.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        activitySubjectWisePerformance.performanceRecycler = Utils.findRequiredViewAsType(view, R.id.performanceRecycler, "field 'performanceRecycler'", RecyclerView.class);
        activitySubjectWisePerformance.noData = Utils.findRequiredViewAsType(view, R.id.noData, "field 'noData'", AppCompatTextView.class);
    }

    /**
     * Empty, so the activity's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {}
}
