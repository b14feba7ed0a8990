/*
 * Binds twenty-one views of the assessment details screen into AssessmentDetailsActivity. These
 * are the toolbar and summary texts for passing percentage, question count, duration, attempts and
 * negative marking, plus the start button. They also include a details container and a result
 * container holding marks, percentage, pass and fail layouts, and two buttons, along with session
 * and module labels. Each lookup throws an IllegalStateException naming the field if the id is
 * missing or the view is of a mismatched class. unbind always throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class AssessmentDetailsActivity_ViewBinding
  implements Unbinder
{
  public AssessmentDetailsActivity_ViewBinding(AssessmentDetailsActivity target, View source)
  {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPassingPercentage = Utils.findRequiredViewAsType(source, R.id.passingPercentage, "field 'mPassingPercentage'", AppCompatTextView.class);
    target.mNumberOfQues = Utils.findRequiredViewAsType(source, R.id.numberOfQues, "field 'mNumberOfQues'", AppCompatTextView.class);
    target.mCourseDuration = Utils.findRequiredViewAsType(source, R.id.courseDuration, "field 'mCourseDuration'", AppCompatTextView.class);
    target.mCourseAttempts = Utils.findRequiredViewAsType(source, R.id.courseAttempts, "field 'mCourseAttempts'", AppCompatTextView.class);
    target.mButtonStart = Utils.findRequiredViewAsType(source, R.id.buttonStart, "field 'mButtonStart'", AppCompatButton.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'mTotalLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The result and detail areas are bound as RelativeLayout and ConstraintLayout respectively,
    // so the layout's views for result_content and detail_content must stay those classes.
    target.mResult_content = Utils.findRequiredViewAsType(source, R.id.result_content, "field 'mResult_content'", RelativeLayout.class);
    target.mDetail_content = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'mDetail_content'", ConstraintLayout.class);
    target.mObtainedMarks = Utils.findRequiredViewAsType(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
    target.mTotalMarks = Utils.findRequiredViewAsType(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
    target.mButtonBackToCourse = Utils.findRequiredViewAsType(source, R.id.buttonBackToCourse, "field 'mButtonBackToCourse'", AppCompatButton.class);
    target.mButtonReviewAnswer = Utils.findRequiredViewAsType(source, R.id.buttonReviewAnswer, "field 'mButtonReviewAnswer'", AppCompatButton.class);
    target.mPassLayout = Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'mFailLayout'", LinearLayout.class);
    // textIsNegativeMarking reads the id txtIsNegativeAttendance, and sessionName and
    // sessionNumber read session and session_number, so layout renames must follow the ids, not
    // the field names.
    target.textIsNegativeMarking = Utils.findRequiredViewAsType(source, R.id.txtIsNegativeAttendance, "field 'textIsNegativeMarking'", AppCompatTextView.class);
    target.sessionName = Utils.findRequiredViewAsType(source, R.id.session, "field 'sessionName'", AppCompatTextView.class);
    target.moduleName = Utils.findRequiredViewAsType(source, R.id.moduleName, "field 'moduleName'", AppCompatTextView.class);
    target.sessionNumber = Utils.findRequiredViewAsType(source, R.id.session_number, "field 'sessionNumber'", AppCompatTextView.class);
  }
  
  @Override
  public void unbind()
  {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
