/*
 * Assigns the toolbar, the module RecyclerView and the five header text views of
 * ActivityOfflineCourseDetails by looking up their ids in the given root view. ButterKnife.bind in
 * that activity's onCreate reaches this constructor before setupViews uses the fields.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityOfflineCourseDetails_ViewBinding implements Unbinder {

    /**
     * findRequiredViewAsType throws IllegalStateException when an id is missing or the view has a
     * different class, so a mismatch stops onCreate at binding. The quoted field names only go
     * into that message. The ids session_name and session_number fill sessionName and sessionNo.
     */
    public ActivityOfflineCourseDetails_ViewBinding(ActivityOfflineCourseDetails activityOfflineCourseDetails, View view) {
        activityOfflineCourseDetails.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        activityOfflineCourseDetails.moduleRecycleView = Utils.findRequiredViewAsType(view, R.id.moduleRecycleView, "field 'moduleRecycleView'", RecyclerView.class);
        activityOfflineCourseDetails.sessionName = Utils.findRequiredViewAsType(view, R.id.session_name, "field 'sessionName'", AppCompatTextView.class);
        activityOfflineCourseDetails.sessionNo = Utils.findRequiredViewAsType(view, R.id.session_number, "field 'sessionNo'", AppCompatTextView.class);
        activityOfflineCourseDetails.subjectName = Utils.findRequiredViewAsType(view, R.id.subject_name, "field 'subjectName'", AppCompatTextView.class);
        activityOfflineCourseDetails.paperName = Utils.findRequiredViewAsType(view, R.id.paper_name, "field 'paperName'", AppCompatTextView.class);
        activityOfflineCourseDetails.unitName = Utils.findRequiredViewAsType(view, R.id.unit_name, "field 'unitName'", AppCompatTextView.class);
    }

    /**
     * The body is empty, so unbinding clears none of the activity's view fields.
     */
    @Override
    public void unbind() {}
}
