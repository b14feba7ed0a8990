/*
 * Assigns each view field of ActivityOfflineAssessmentDetails by looking up its id in the given
 * root view. ButterKnife.bind in the activity's onCreate reaches this constructor, so every field
 * below is set before the activity reads it.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityOfflineAssessmentDetails_ViewBinding implements Unbinder {

    /**
     * Each findRequiredViewAsType call throws IllegalStateException when the id is absent from the
     * layout or the view has a different class. The quoted field name only goes into that message.
     * Several ids differ from their fields: txtIsNegativeAttendance fills textIsNegativeMarking,
     * and session fills sessionName. Renaming an id in the layout means changing it here too, or
     * binding fails at startup.
     */
    public ActivityOfflineAssessmentDetails_ViewBinding(ActivityOfflineAssessmentDetails activityAssessmentDetails, View view) {
        activityAssessmentDetails.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activityAssessmentDetails.mPassingPercentage = Utils.findRequiredViewAsType(view, R.id.passingPercentage, "field 'mPassingPercentage'", AppCompatTextView.class);
        activityAssessmentDetails.mNumberOfQues = Utils.findRequiredViewAsType(view, R.id.numberOfQues, "field 'mNumberOfQues'", AppCompatTextView.class);
        activityAssessmentDetails.mCourseDuration = Utils.findRequiredViewAsType(view, R.id.courseDuration, "field 'mCourseDuration'", AppCompatTextView.class);
        activityAssessmentDetails.mCourseAttempts = Utils.findRequiredViewAsType(view, R.id.courseAttempts, "field 'mCourseAttempts'", AppCompatTextView.class);
        activityAssessmentDetails.mButtonStart = Utils.findRequiredViewAsType(view, R.id.buttonStart, "field 'mButtonStart'", AppCompatButton.class);
        activityAssessmentDetails.mTotalLayout = Utils.findRequiredViewAsType(view, R.id.totalLayout, "field 'mTotalLayout'", LinearLayout.class);
        activityAssessmentDetails.mDetail_content = Utils.findRequiredViewAsType(view, R.id.detail_content, "field 'mDetail_content'", ConstraintLayout.class);
        activityAssessmentDetails.textIsNegativeMarking = Utils.findRequiredViewAsType(view, R.id.txtIsNegativeAttendance, "field 'textIsNegativeMarking'", AppCompatTextView.class);
        activityAssessmentDetails.sessionName = Utils.findRequiredViewAsType(view, R.id.session, "field 'sessionName'", AppCompatTextView.class);
        activityAssessmentDetails.moduleName = Utils.findRequiredViewAsType(view, R.id.moduleName, "field 'moduleName'", AppCompatTextView.class);
        activityAssessmentDetails.sessionNumber = Utils.findRequiredViewAsType(view, R.id.session_number, "field 'sessionNumber'", AppCompatTextView.class);
    }

    /**
     * The body is empty, so unbinding clears none of the activity's view fields.
     */
    @Override
    public void unbind() {}
}
