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

/**
 * Copies views from the assessment details layout into the activity's fields.
 */
public class AssessmentDetailsActivity_ViewBinding
  implements Unbinder
{
  public AssessmentDetailsActivity_ViewBinding(AssessmentDetailsActivity target, View source)
  {
    target.toolbar = Utils.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPassingPercentage = Utils.b(source, R.id.passingPercentage, "field 'mPassingPercentage'", AppCompatTextView.class);
    target.mNumberOfQues = Utils.b(source, R.id.numberOfQues, "field 'mNumberOfQues'", AppCompatTextView.class);
    target.mCourseDuration = Utils.b(source, R.id.courseDuration, "field 'mCourseDuration'", AppCompatTextView.class);
    target.mCourseAttempts = Utils.b(source, R.id.courseAttempts, "field 'mCourseAttempts'", AppCompatTextView.class);
    target.mButtonStart = Utils.b(source, R.id.buttonStart, "field 'mButtonStart'", AppCompatButton.class);
    target.mTotalLayout = Utils.b(source, R.id.totalLayout, "field 'mTotalLayout'", LinearLayout.class);
    target.mProgressBar = Utils.b(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mResult_content = Utils.b(source, R.id.result_content, "field 'mResult_content'", RelativeLayout.class);
    // Each field's type must match its view: detail_content is a ConstraintLayout and
    // result_content a RelativeLayout.
    target.mDetail_content = Utils.b(source, R.id.detail_content, "field 'mDetail_content'", ConstraintLayout.class);
    target.mObtainedMarks = Utils.b(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
    target.mPercentage = Utils.b(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
    target.mTotalMarks = Utils.b(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
    target.mButtonBackToCourse = Utils.b(source, R.id.buttonBackToCourse, "field 'mButtonBackToCourse'", AppCompatButton.class);
    target.mButtonReviewAnswer = Utils.b(source, R.id.buttonReviewAnswer, "field 'mButtonReviewAnswer'", AppCompatButton.class);
    target.mPassLayout = Utils.b(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
    target.mFailLayout = Utils.b(source, R.id.failLayout, "field 'mFailLayout'", LinearLayout.class);
    // The field textIsNegativeMarking is bound to the id txtIsNegativeAttendance.
    target.textIsNegativeMarking = Utils.b(source, R.id.txtIsNegativeAttendance, "field 'textIsNegativeMarking'", AppCompatTextView.class);
    // The field sessionName is bound to id session, and sessionNumber to session_number.
    target.sessionName = Utils.b(source, R.id.session, "field 'sessionName'", AppCompatTextView.class);
    target.moduleName = Utils.b(source, R.id.moduleName, "field 'moduleName'", AppCompatTextView.class);
    target.sessionNumber = Utils.b(source, R.id.session_number, "field 'sessionNumber'", AppCompatTextView.class);
  }
  
  @Override
  public void unbind()
  {
    // Unbinding always throws, so these views stay held until the activity is gone.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
