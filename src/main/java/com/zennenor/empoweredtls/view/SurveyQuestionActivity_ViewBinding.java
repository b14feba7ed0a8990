/*
 * Fills the survey screen's view fields by finding each id in the given root view and casting the
 * result to the field's type. Each lookup fails fast if the layout lacks the view or holds another
 * type there.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

/**
 * Created when ButterKnife.bind(this) runs in the activity, with the activity's window view as the
 * source.
 */
public class SurveyQuestionActivity_ViewBinding implements Unbinder {
  /**
   * The quoted field name goes into the error raised when a lookup fails, which makes a missing or
   * mistyped view easy to trace.
   */
  public SurveyQuestionActivity_ViewBinding(SurveyQuestionActivity target, View source) {
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSurveySubjective = Utils.findRequiredViewAsType(source, R.id.surveySubjective, "field 'mSurveySubjective'", AppCompatEditText.class);
    target.subjectiveAnsTextCount = Utils.findRequiredViewAsType(source, R.id.subjectiveAnsTextCount, "field 'subjectiveAnsTextCount'", AppCompatTextView.class);
  }

  /**
   * Nothing is released here, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {}
}
