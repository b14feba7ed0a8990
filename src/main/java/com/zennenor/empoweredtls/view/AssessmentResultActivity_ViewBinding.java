/*
 * Looks up each view the result screen uses by its layout id and stores it in the matching
 * AssessmentResultActivity field, so those fields are filled before onCreate wires listeners and
 * reads them.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class AssessmentResultActivity_ViewBinding implements Unbinder {
  

  /**
   * Every lookup is required: ButterKnife's findRequiredViewAsType throws when the id is absent
   * from source or the view has a different type, naming the field in the message. When bound
   * through ButterKnife.bind(activity), source is the window's decor view.
   */
  public AssessmentResultActivity_ViewBinding(AssessmentResultActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPassLayout = Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'mFailLayout'", LinearLayout.class);
    target.mObtainedMarks = Utils.findRequiredViewAsType(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
    target.mTotalMarks = Utils.findRequiredViewAsType(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
    target.mButtonBackToCourse = Utils.findRequiredViewAsType(source, R.id.button_back_to_course, "field 'mButtonBackToCourse'", AppCompatButton.class);
    target.mButtonRetake = Utils.findRequiredViewAsType(source, R.id.buttonRetake, "field 'mButtonRetake'", AppCompatButton.class);
    target.mButtonReviewAnswer = Utils.findRequiredViewAsType(source, R.id.buttonReviewAnswer, "field 'mButtonReviewAnswer'", AppCompatButton.class);
    target.mFailResultText = Utils.findRequiredViewAsType(source, R.id.failResultText, "field 'mFailResultText'", AppCompatTextView.class);
    target.mPassResultText = Utils.findRequiredViewAsType(source, R.id.passResultText, "field 'mPassResultText'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  

  /**
   * Does nothing, so the activity's fields keep their view references after unbind.
   */
  @Override
  public void unbind() {}
}
