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

/**
 * Binds the feedback question screen onto the activity. Every field is assigned directly, so each
 * must exist on FeedbackActivity with a type that matches its class argument.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    target.mQuestionNumber = Utils.b(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.b(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.b(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.b(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    // Previous and next are image views, not buttons. Only submit is an AppCompatButton.
    target.mButtonPrev = Utils.b(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.b(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mSelectedText = Utils.b(source, R.id.selectedText, "field 'mSelectedText'", AppCompatTextView.class);
    // The five emoji images are bound in order, levels 1 to 5, each next to its label: poor, fair,
    // average, good and excellent. Keep the ids and labels paired if levels are added or
    // reordered.
    target.mEmojiLevel1 = Utils.b(source, R.id.emojiLevel1, "field 'mEmojiLevel1'", AppCompatImageView.class);
    target.mPoorText = Utils.b(source, R.id.poorText, "field 'mPoorText'", AppCompatTextView.class);
    target.mEmojiLevel2 = Utils.b(source, R.id.emojiLevel2, "field 'mEmojiLevel2'", AppCompatImageView.class);
    target.mFairText = Utils.b(source, R.id.fairText, "field 'mFairText'", AppCompatTextView.class);
    target.mEmojiLevel3 = Utils.b(source, R.id.emojiLevel3, "field 'mEmojiLevel3'", AppCompatImageView.class);
    target.mAverageText = Utils.b(source, R.id.averageText, "field 'mAverageText'", AppCompatTextView.class);
    target.mEmojiLevel4 = Utils.b(source, R.id.emojiLevel4, "field 'mEmojiLevel4'", AppCompatImageView.class);
    target.mGoodText = Utils.b(source, R.id.goodText, "field 'mGoodText'", AppCompatTextView.class);
    target.mEmojiLevel5 = Utils.b(source, R.id.emojiLevel5, "field 'mEmojiLevel5'", AppCompatImageView.class);
    target.mExcellentText = Utils.b(source, R.id.excellentText, "field 'mExcellentText'", AppCompatTextView.class);
    target.mEmojiLayout = Utils.b(source, R.id.emojiLayout, "field 'mEmojiLayout'", LinearLayout.class);
    // The subjective-answer box uses a snake_case id, unlike the camelCase ids around it. Match it
    // exactly in the layout.
    target.mEditSubjectiveAnswer = Utils.b(source, R.id.edit_subjective_answer, "field 'mEditSubjectiveAnswer'", AppCompatEditText.class);
    target.progressFeedback = Utils.b(source, R.id.progressFeedback, "field 'progressFeedback'", ProgressBar.class);
  }
}
