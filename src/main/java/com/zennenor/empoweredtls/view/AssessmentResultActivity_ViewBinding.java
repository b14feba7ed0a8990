package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.zennenor.karnatak.R;

/**
 * Wires each view field of the result activity to its layout id; every lookup names its field so a
 * missing or mistyped view fails with a readable message.
 */
public class AssessmentResultActivity_ViewBinding implements Unbinder {
  

  /**
   * Must run after setContentView, since it looks the ids up in the inflated view tree given as
   * source.
   */
  public AssessmentResultActivity_ViewBinding(AssessmentResultActivity target, View source) {
    target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPassLayout = c_2.b(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
    target.mFailLayout = c_2.b(source, R.id.failLayout, "field 'mFailLayout'", LinearLayout.class);
    target.mObtainedMarks = c_2.b(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
    target.mTotalMarks = c_2.b(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
    target.mPercentage = c_2.b(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
    target.mButtonBackToCourse = c_2.b(source, R.id.button_back_to_course, "field 'mButtonBackToCourse'", AppCompatButton.class);
    target.mButtonRetake = c_2.b(source, R.id.buttonRetake, "field 'mButtonRetake'", AppCompatButton.class);
    target.mButtonReviewAnswer = c_2.b(source, R.id.buttonReviewAnswer, "field 'mButtonReviewAnswer'", AppCompatButton.class);
    target.mFailResultText = c_2.b(source, R.id.failResultText, "field 'mFailResultText'", AppCompatTextView.class);
    target.mPassResultText = c_2.b(source, R.id.passResultText, "field 'mPassResultText'", AppCompatTextView.class);
    target.mProgressBar = c_2.b(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  
}
