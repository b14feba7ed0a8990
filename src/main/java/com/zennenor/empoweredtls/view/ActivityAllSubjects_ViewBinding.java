package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

/**
 * Binds the subject grid, its progress bar and the toolbar; the grid and progress bar carry the
 * same ids as the subject grid on the dashboard.
 */
public class ActivityAllSubjects_ViewBinding implements Unbinder {
    public ActivityAllSubjects_ViewBinding(ActivityAllSubjects target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.gridMasterSubjects = Utils.findRequiredViewAsType(source, R.id.grid_subjects, "field 'gridMasterSubjects'", GridView.class);
        target.progressSubjects = Utils.findRequiredViewAsType(source, R.id.progressMasterSubjects, "field 'progressSubjects'", ProgressBar.class);
    }

    @Override
    public void unbind() {}
}
