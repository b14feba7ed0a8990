/*
 * Connects the feedback questionnaire screen to its activity. It binds the question number and
 * text, an option list, submit and previous/next controls, a five-step emoji rating row with a
 * label for each step, a free-text answer field and a progress bar. Every view is found by id in
 * source and written to an activity field in the constructor, with no listeners attached.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if its id is absent from source or its view is not of the requested class,
   * so the layout must contain all twenty views. A failure part way through leaves the remaining
   * fields unassigned.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    // Previous and next are bound as image views rather than buttons, so their layout elements
    // must be of that class.
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mSelectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'mSelectedText'", AppCompatTextView.class);
    // Levels 1 to 5 are each bound just before their label, in ascending order: 1 with poorText, 2
    // with fairText, 3 with averageText, 4 with goodText and 5 with excellentText.
    target.mEmojiLevel1 = Utils.findRequiredViewAsType(source, R.id.emojiLevel1, "field 'mEmojiLevel1'", AppCompatImageView.class);
    target.mPoorText = Utils.findRequiredViewAsType(source, R.id.poorText, "field 'mPoorText'", AppCompatTextView.class);
    target.mEmojiLevel2 = Utils.findRequiredViewAsType(source, R.id.emojiLevel2, "field 'mEmojiLevel2'", AppCompatImageView.class);
    target.mFairText = Utils.findRequiredViewAsType(source, R.id.fairText, "field 'mFairText'", AppCompatTextView.class);
    target.mEmojiLevel3 = Utils.findRequiredViewAsType(source, R.id.emojiLevel3, "field 'mEmojiLevel3'", AppCompatImageView.class);
    target.mAverageText = Utils.findRequiredViewAsType(source, R.id.averageText, "field 'mAverageText'", AppCompatTextView.class);
    target.mEmojiLevel4 = Utils.findRequiredViewAsType(source, R.id.emojiLevel4, "field 'mEmojiLevel4'", AppCompatImageView.class);
    target.mGoodText = Utils.findRequiredViewAsType(source, R.id.goodText, "field 'mGoodText'", AppCompatTextView.class);
    target.mEmojiLevel5 = Utils.findRequiredViewAsType(source, R.id.emojiLevel5, "field 'mEmojiLevel5'", AppCompatImageView.class);
    target.mExcellentText = Utils.findRequiredViewAsType(source, R.id.excellentText, "field 'mExcellentText'", AppCompatTextView.class);
    target.mEmojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'mEmojiLayout'", LinearLayout.class);
    target.mEditSubjectiveAnswer = Utils.findRequiredViewAsType(source, R.id.edit_subjective_answer, "field 'mEditSubjectiveAnswer'", AppCompatEditText.class);
    target.progressFeedback = Utils.findRequiredViewAsType(source, R.id.progressFeedback, "field 'progressFeedback'", ProgressBar.class);
  }

 /**
  * Empty body, so the bound views stay referenced after unbind.
  */
 @Override
 public void unbind() {}
}
