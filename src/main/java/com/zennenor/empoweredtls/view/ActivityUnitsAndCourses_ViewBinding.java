/*
 * ButterKnife binder that fills ActivityUnitsAndCourses's seven view fields from its layout when
 * the activity calls ButterKnife.bind.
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

/**
 * Binds the views by layout id. Utils.findRequiredViewAsType is expected to fail when an id is missing, using the field
 * name given in its message.
 */
public class ActivityUnitsAndCourses_ViewBinding implements Unbinder {
    /**
     * Field names differ from layout ids: textUnitTitle comes from R.id.textTitle and textNoUnits
     * from R.id.no_units_available. Renaming a layout id means changing the matching line here.
     */
    public ActivityUnitsAndCourses_ViewBinding(ActivityUnitsAndCourses target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerUnits = Utils.findRequiredViewAsType(source, R.id.recycler_units, "field 'recyclerUnits'", RecyclerView.class);
        target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recycler_courses, "field 'recyclerCourses'", RecyclerView.class);
        target.textNoUnits = Utils.findRequiredViewAsType(source, R.id.no_units_available, "field 'textNoUnits'", AppCompatTextView.class);
        target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        target.textUnitTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textUnitTitle'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_courses, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Clears nothing, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {

    }
}
