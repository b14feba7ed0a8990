/*
 * Looks up seven views in the source view by resource id and stores each, cast to its widget type,
 * in a field of AssessmentReviewActivity. The constructor does all the work, so the fields are
 * ready once it returns; unbind clears nothing, so the activity keeps its view references
 * afterwards.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class AssessmentReviewActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws an exception naming the field if the id is missing from the layout or the
   * view has another type, so the layout must contain all seven ids.
   */
  public AssessmentReviewActivity_ViewBinding(final AssessmentReviewActivity target, View source) {
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonCloseReview = Utils.findRequiredViewAsType(source, R.id.buttonCloseReview, "field 'mButtonCloseReview'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  public void unbind() {
  }
}
