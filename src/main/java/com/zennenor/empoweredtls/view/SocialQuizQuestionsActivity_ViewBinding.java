/*
 * ButterKnife's binder for SocialQuizQuestionsActivity assigns every annotated field from the
 * inflated layout by id, with type checks. A missing or mistyped view throws during binding,
 * before the activity can use these fields. unbind is empty, so nothing is cleared.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class SocialQuizQuestionsActivity_ViewBinding implements Unbinder {
  public SocialQuizQuestionsActivity_ViewBinding(SocialQuizQuestionsActivity target, View source) {
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonCloseReview = Utils.findRequiredViewAsType(source, R.id.buttonCloseQuizReview, "field 'mButtonCloseReview'", AppCompatButton.class);
    // mButtonPrev and mButtonNext are bound as AppCompatImageView, not buttons, so the layout must
    // declare image views for buttonPrev and buttonNext.
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.layoutQuizQuestions = Utils.findRequiredViewAsType(source, R.id.layout_quiz_question, "field 'layoutQuizQuestions'", RelativeLayout.class);
    target.layoutQuizOptions = Utils.findRequiredViewAsType(source, R.id.layout_quiz_options, "field 'layoutQuizOptions'", RelativeLayout.class);
    target.mButtonReviewQuiz = Utils.findRequiredViewAsType(source, R.id.button_review_quiz, "field 'mButtonReviewQuiz'", AppCompatButton.class);
    target.layoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.layout_bottom_buttons, "field 'layoutBottomButtons'", LinearLayout.class);
    target.layoutQuizSuccess = Utils.findRequiredViewAsType(source, R.id.layout_quiz_success, "field 'layoutQuizSuccess'", RelativeLayout.class);
    // mButtonBackToQuiz is bound to the id button_goto_quiz and mButtonCloseReview to
    // buttonCloseQuizReview; these field and id names differ, so renaming either side means
    // editing this line.
    target.mButtonBackToQuiz = Utils.findRequiredViewAsType(source, R.id.button_goto_quiz, "field 'mButtonBackToQuiz'", AppCompatButton.class);
  }

  @Override
  public void unbind() {}
}
