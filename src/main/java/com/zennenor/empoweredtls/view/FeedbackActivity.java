/*
 * Runs a paged feedback questionnaire: after a connectivity check it fetches a configuration id
 * for the feedback id from the intent, then the question list for that configuration, and shows
 * one question at a time. Objective questions list their options through OptionsAdapter,
 * subjective questions take free text in an edit box, and any other type is answered with five
 * emoji rating levels. Answers live in maps keyed by question id (chosen option or rating, free
 * text, and an answered mark). These maps survive prev/next navigation because showQuestion
 * rebuilds each view from them. Submit asks for confirmation, builds one submit item per question
 * and posts the list only when every question carries an answered mark.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelFeedbackOption;
import com.zennenor.empoweredtls.model.ModelFeedbackQuestion;
import com.zennenor.empoweredtls.model.ModelFeedbackSubmit;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the click listener for the five emoji views, which onCreate registers with this
 * activity so that onClick can tell them apart by view id.
 */
public class FeedbackActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Set once by loadQuestions from the response body; it stays null until then, and every method
     * that indexes it with currentIndex relies on that load having finished.
     */
    private List<ModelFeedbackQuestion> questions;
    /**
     * Caches each objective question's option list on its first display. The adapter mutates the
     * cached options' selected flags, so a choice is still shown after the user navigates away and
     * back.
     */
    private HashMap<Integer, List<ModelFeedbackOption>> optionsByQuestion = new HashMap<>();
    // Question id -> selected option id (objective) or rating 1..5 (rating questions)
    private HashMap<Integer, Integer> selectedOptionIds = new HashMap<>();

    /**
     * Retrofit service built in onCreate from the Gson-backed client; every network call in this
     * activity goes through it.
     */
    private APIInterface apiService;
    /**
     * Read from the intent extras as strings and defaulted to "0" when a key is missing;
     * feedbackId is parsed before the configuration request, and courseId and moduleId are parsed
     * for every submit item.
     */
    private String feedbackId, courseId, moduleId;
    /**
     * Header value made of the session's token type, a space and the access token; it is passed to
     * every API call.
     */
    private String authorization;

    /**
     * This and the view fields below are filled by ButterKnife.bind in onCreate, so none of them
     * can be touched before that call.
     */
    @BindView(R.id.listOptions)
    ListView mListOptions;

    @BindView(R.id.questionsNumber)
    AppCompatTextView mQuestionNumber;

    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;

    @BindView(R.id.imageNext)
    AppCompatImageView mButtonNext;

    @BindView(R.id.imagePrev)
    AppCompatImageView mButtonPrev;

    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;

    @BindView(R.id.editSubjectiveAnswer)
    AppCompatEditText mEditSubjectiveAnswer;

    @BindView(R.id.progressFeedback)
    ProgressBar progressFeedback;

    @BindView(R.id.emojiLayout)
    LinearLayout mEmojiLayout;

    /**
     * emojiLevel1 to emojiLevel5 stand for ratings 1 to 5; onClick stores the matching number and
     * updateRatingEmojis swaps in the selected icon for that level.
     */
    @BindView(R.id.emojiLevel1)
    AppCompatImageView mEmojiLevel1;

    @BindView(R.id.emojiLevel2)
    AppCompatImageView mEmojiLevel2;

    @BindView(R.id.emojiLevel3)
    AppCompatImageView mEmojiLevel3;

    @BindView(R.id.emojiLevel4)
    AppCompatImageView mEmojiLevel4;

    @BindView(R.id.emojiLevel5)
    AppCompatImageView mEmojiLevel5;


    /**
     * Cleared when the rating drops to 0; it is shown only while a rating question is on screen.
     */
    @BindView(R.id.selectedText)
    AppCompatTextView mSelectedText;

    /**
     * Each of the next five labels belongs to one rating: poor 1, fair 2, average 3, good 4 and
     * excellent 5, and updateRatingEmojis makes exactly one of them visible for a rating in that
     * range.
     */
    @BindView(R.id.excellentText)
    AppCompatTextView mExcellentText;

    @BindView(R.id.goodText)
    AppCompatTextView mGoodText;

    @BindView(R.id.averageText)
    AppCompatTextView mAverageText;

    @BindView(R.id.fairText)
    AppCompatTextView mFairText;

    @BindView(R.id.poorText)
    AppCompatTextView mPoorText;

    /**
     * Index into questions of the question on screen; the prev and next handlers move it by one,
     * and only in the directions that isFirstQuestion and isLastQuestion allow.
     */
    private int currentIndex = 0;

    /**
     * Id of the subjective question last shown; the text watcher marks or clears this id, while it
     * stores the text under the id of the question at currentIndex.
     */
    private int subjectiveQuestionId = 0;
    /**
     * Both flags are recomputed by every showQuestion call and guard the prev and next buttons, so
     * currentIndex cannot leave the list through them.
     */
    private boolean isFirstQuestion = false;
    private boolean isLastQuestion = false;
    /**
     * Free text per subjective question id, written by the text watcher and read back into the
     * edit box when that question is shown again.
     */
    private HashMap<Integer, String> subjectiveAnswers = new HashMap<>();
    // Question ids that have an answer; submitting requires all questions to be answered
    private HashMap<Integer, Boolean> answeredQuestions = new HashMap<>();

    /**
     * Lists the options of one objective question. It holds the very list stored in
     * optionsByQuestion, so selection changes made here land in the shared cache.
     */
    private class OptionsAdapter extends BaseAdapter {

        List<ModelFeedbackOption> options;
        private LayoutInflater inflater;

        public OptionsAdapter(int questionId) {
            super();

            // Reads the cache, so showQuestion must have filled optionsByQuestion for this id
            // first, as it does right before creating the adapter.
            options = optionsByQuestion.get(questionId);
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int i) {
            return options.get(i);
        }

        /**
         * The position doubles as the row id; the option's own id is used only when an answer is
         * recorded.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Keeps the row's child views in the row's tag, so a recycled row skips the findViewById
         * lookups.
         */
        private class ViewHolder {

            private AppCompatCheckBox checkBox;
            private AppCompatRadioButton radioButton;
            private CardView cardContainer;

        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // A fresh holder is created every time, but for a recycled row it is replaced at once
            // by the holder stored in the row's tag.
            ViewHolder viewHolder = new ViewHolder();

            if (view == null) {

                view = inflater.inflate(R.layout.item_options, viewGroup, false);

                viewHolder.checkBox = view.findViewById(R.id.checkOption);
                viewHolder.radioButton = view.findViewById(R.id.radioOption);
                viewHolder.cardContainer = view.findViewById(R.id.cardContainer);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // The question comes from currentIndex rather than from the adapter, which matches
            // because showQuestion installs a new adapter whenever the question changes.
            final ModelFeedbackQuestion question = questions.get(currentIndex);
            final ModelFeedbackOption option = options.get(position);

            // Rows always show a single-choice radio button; the checkbox stays hidden but keeps
            // the same checked state.
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.radioButton.setVisibility(View.VISIBLE);
            viewHolder.radioButton.setText(option.getOption());

            // The checked state is reset in both branches, because a recycled row could still
            // carry the state of the option it showed before.
            if (option.isSelected()) {
                viewHolder.checkBox.setChecked(true);
                viewHolder.radioButton.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
                viewHolder.radioButton.setChecked(false);
            }
            // Selecting one option deselects every other option of this question, so at most one
            // stays marked. For example, tapping row 2 of four options leaves only index 2
            // selected and stores that option's id as the answer.
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ModelFeedbackOption selectedOption = options.get(position);
                    for (int i = 0; i < options.size(); i++) {
                        ModelFeedbackOption listOption = options.get(i);
                        if (i == position) {
                            listOption.setSelected(true);
                            answeredQuestions.put(question.getId(), true);
                        } else {
                            listOption.setSelected(false);
                        }
                        // Removing and re-inserting each option at index i puts the same object
                        // back, so list order and contents stay the same.
                        options.remove(i);
                        options.add(i, listOption);
                    }

                    // Stores the option's id, not its row position, so the submitted value does
                    // not depend on the order of the list.
                    selectedOptionIds.put(question.getId(), selectedOption.getId());

                    // Redraws the rows so that the radio buttons of the options just deselected
                    // become unchecked.
                    notifyDataSetChanged();
                }
            });
            // Tapping an option that was already selected removes the question's answered mark,
            // and tapping any other option adds it. In both cases the tapped option ends up
            // selected and its id stored.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ModelFeedbackOption selectedOption = options.get(position);
                    for (int i = 0; i < options.size(); i++) {
                        ModelFeedbackOption listOption = options.get(i);
                        if (i == position) {

                            if (listOption.isSelected()) {
                                answeredQuestions.remove(question.getId());
                            } else {
                                answeredQuestions.put(question.getId(), true);
                            }
                            listOption.setSelected(true);

                        } else {
                            listOption.setSelected(false);
                        }
                        options.remove(i);
                        options.add(i, listOption);
                    }

                    selectedOptionIds.put(question.getId(), selectedOption.getId());

                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    /**
     * Only a 200 response shows the confirmation and closes the screen; other status codes hide
     * the progress bar and show a failure message.
     */
    private void submitFeedback(List<ModelFeedbackSubmit> feedBackItem) {

        // The request runs on Retrofit's queue, and its callbacks update the progress bar and show
        // toasts.
        final Call<Void> call = apiService.postFeedback(authorization, feedBackItem);
        call.enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                if (response.code() == 200) {

                    progressFeedback.setVisibility(View.GONE);
                    Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.feedback_submitted), Toast.LENGTH_SHORT).show();
                    // Closing the activity after a 200 ends the questionnaire; on every other
                    // outcome the screen stays open with the answers in memory, so the user can
                    // submit again.
                    finish();

                } else {
                    progressFeedback.setVisibility(View.GONE);
                    Toast.makeText(FeedbackActivity.this, "Failed to submit feedback", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                progressFeedback.setVisibility(View.GONE);
                Toast.makeText(FeedbackActivity.this, "Failed to submit feedback", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * First step of loading: the response body is expected to be a number, and a non-zero number
     * leads on to loadQuestions.
     */
    private void loadFeedbackConfiguration(String feedbackId) {

        progressFeedback.setVisibility(View.VISIBLE);

        // The "0" default from onCreate is still sent, since only the returned configuration id is
        // checked for zero.
        Call<String> call = apiService.getFeedbackConfigurationID(authorization, Integer.parseInt(feedbackId));
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // The progress bar is hidden as soon as any response arrives; loadQuestions does
                // not show it again.
                progressFeedback.setVisibility(View.GONE);
                try {

                    // A null or non-numeric body makes parseInt throw, and the catch below only
                    // logs it, leaving the screen without questions.
                    int feedbackConfigurationId = Integer.parseInt(response.body());
                    // A configuration id of 0 means no question request is made, so the screen
                    // keeps its empty layout.
                    if (feedbackConfigurationId != 0) {
                        loadQuestions(feedbackConfigurationId);
                    }

                } catch (Exception e) {
                    progressFeedback.setVisibility(View.GONE);
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressFeedback.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the questions of one configuration and displays the first one, because currentIndex
     * is still 0 at that point.
     */
    private void loadQuestions(int feedbackConfigurationId) {

        final Call<List<ModelFeedbackQuestion>> call = apiService.getFeedbackQuestions(authorization, feedbackConfigurationId);
        call.enqueue(new Callback<List<ModelFeedbackQuestion>>() {

            @Override
            public void onResponse(Call<List<ModelFeedbackQuestion>> call, Response<List<ModelFeedbackQuestion>> response) {

                // A null body leaves questions unset and nothing is shown; a failed request is
                // ignored in the same way.
                if (response.body() != null) {

                    questions = response.body();
                    showQuestion();
                }
            }

            @Override
            public void onFailure(Call<List<ModelFeedbackQuestion>> call, Throwable t) {

            }
        });
    }

    /**
     * Draws the rating state for one question: all five icons go back to their plain drawables,
     * then only the chosen level gets its selected drawable. Rating 0 shows no selected icon and
     * clears the selected text.
     */
    private void updateRatingEmojis(int selectedRating) {

        mEmojiLevel1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_dissatisfied));
        mEmojiLevel2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_dissatisfied));
        mEmojiLevel3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_neutral));
        mEmojiLevel4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_satisfied));
        mEmojiLevel5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_satisfied));

        if (selectedRating == 0) {
            mSelectedText.setText("");
        } else {
            switch (selectedRating) {
                case 1:
                    mEmojiLevel1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_dissatisfied_sel));
                    break;

                case 2:
                    mEmojiLevel2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_dissatisfied_sel));
                    break;

                case 3:
                    mEmojiLevel3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_neutral_sel));
                    break;

                case 4:
                    mEmojiLevel4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_satisfied_sel));
                    break;

                case 5:
                    mEmojiLevel5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_satisfied_sel));
                    break;

            }
        }

        // The label for the chosen level becomes visible and the others become invisible;
        // invisible keeps their space in the layout, so the row does not shift.
        switch (selectedRating) {
            case 1:
                mPoorText.setVisibility(View.VISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                break;

            case 2:
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.VISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                break;

            case 3:
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.VISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                break;

            case 4:
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.VISIBLE);
                break;

            case 5:
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                mExcellentText.setVisibility(View.VISIBLE);
                // Returns early so that the shared line after the switch, which hides the
                // excellent label, does not undo this case.
                return;

            default:
                // No rating labels change for values outside 1..5
                return;
        }

        // Reached only for ratings 1 to 4, each of which keeps the excellent label hidden.
        mExcellentText.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses the edit box's window token, which works even while the box is hidden.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mEditSubjectiveAnswer.getWindowToken(), 0);
    }

    /**
     * Rebuilds the whole screen for questions[currentIndex] from the answer maps, then sets the
     * navigation state. An empty list makes questions.get throw, and the catch only logs it, so
     * nothing changes on screen.
     */
    private void showQuestion() {

        try {

            ModelFeedbackQuestion question = questions.get(currentIndex);
            // Shows a one-based position, for example "2/5" when currentIndex is 1 in a list of
            // five.
            mQuestionNumber.setText((currentIndex + 1) + "/" + questions.size());
            mQuestionText.setText(question.getQuestionText());

            // The type is compared without regard to case, so "Objective" and "OBJECTIVE" also
            // pick the option list.
            if (question.getQuestionType().equalsIgnoreCase("objective")) {

                hideKeyboard();

                mEditSubjectiveAnswer.setVisibility(View.GONE);
                // The options are put into the cache only on first display, so the selected flags
                // set by the adapter are not overwritten by the question's own list later.
                if (!optionsByQuestion.containsKey(question.getId())) {
                    optionsByQuestion.put(question.getId(), question.getOptionsList());
                }

                OptionsAdapter optionsAdapter = new OptionsAdapter(question.getId());
                mListOptions.setAdapter(optionsAdapter);

                mEmojiLayout.setVisibility(View.GONE);
                mSelectedText.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);

            } else if (question.getQuestionType().equalsIgnoreCase("subjective")) {

                showKeyboard();

                mEditSubjectiveAnswer.setVisibility(View.VISIBLE);
                // Focus goes to the edit box so the keyboard shown just before types into it.
                mEditSubjectiveAnswer.requestFocus();
                mEmojiLayout.setVisibility(View.GONE);
                mSelectedText.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);
                subjectiveQuestionId = question.getId();

                // Restores earlier text for this question or empties the box. Setting the text
                // runs the text watcher, which re-marks or un-marks this question from the
                // restored text.
                if (subjectiveAnswers.containsKey(question.getId())) {
                    mEditSubjectiveAnswer.setText(subjectiveAnswers.get(question.getId()));
                } else {
                    mEditSubjectiveAnswer.setText("");
                }

            } else {

                // Any other question type is answered with the emoji rating
                mEditSubjectiveAnswer.setVisibility(View.GONE);
                mEmojiLayout.setVisibility(View.VISIBLE);
                mSelectedText.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.GONE);

                // A missing entry counts as rating 0; a rating cleared by onClick is stored as 0
                // and gives the same result.
                int selectedRating = 0;
                if (selectedOptionIds.containsKey(question.getId())) {
                    selectedRating = selectedOptionIds.get(question.getId());
                }
                updateRatingEmojis(selectedRating);
            }

            // Checked before the index tests because a single question is both first and last. For
            // example, with four questions index 0 is first, index 3 is last, and 1 and 2 are
            // middle.
            if (questions.size() == 1) {

                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_disabled));
                // The submit button is visible only when the last question is on screen, which
                // includes the single-question case.
                mButtonSubmit.setVisibility(View.VISIBLE);

            } else if (currentIndex == 0) {

                isFirstQuestion = true;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);

            } else if (currentIndex == (questions.size() - 1)) {

                isFirstQuestion = false;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);

            } else {

                isFirstQuestion = false;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline to show
     * it.
     */
    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEditSubjectiveAnswer, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Builds one submit item per question in list order, then posts them only if the answered
     * marks cover the question count. For example, three questions with three marked ids are
     * submitted, while two marks bring up an alert instead.
     */
    private void submitAnswers() {

        progressFeedback.setVisibility(View.VISIBLE);

        List<ModelFeedbackSubmit> feedBackItem = new ArrayList<>();

        for (int i = 0; i < questions.size(); i++) {
            ModelFeedbackQuestion question = questions.get(i);
            // Every item carries the course and module ids parsed from the intent strings, which
            // are "0" when the extras were missing.
            ModelFeedbackSubmit item = new ModelFeedbackSubmit<>();
            item.setCourseId(Integer.parseInt(courseId));
            item.setModuleId(Integer.parseInt(moduleId));
            item.setQuestionId(question.getId());
            item.setQuestionType(question.getQuestionType());

            if (question.getQuestionType().equalsIgnoreCase("objective")) {

                // An objective question without a stored choice is sent without an option id.
                if (selectedOptionIds.containsKey(question.getId())) {
                    item.setOptionId(selectedOptionIds.get(question.getId()));
                }

            } else if (question.getQuestionType().equalsIgnoreCase("subjective")) {

                // A subjective question without text gets whatever the map returns for a missing
                // key, which is null for a HashMap.
                item.setSubjectiveAnswer(subjectiveAnswers.get(question.getId()));

            } else {

                // Rating questions reuse selectedOptionIds, so the value sent as the rating is the
                // stored level from 1 to 5, or 0 after a rating was cleared.
                if (selectedOptionIds.containsKey(question.getId())) {
                    item.setRating(selectedOptionIds.get(question.getId()));
                }
            }

            feedBackItem.add(item);
        }

        // The check counts map entries, and each entry is a distinct question id, so it passes
        // once every question has been marked at least once and not cleared since.
        if (answeredQuestions != null && answeredQuestions.size() >= questions.size()) {
            submitFeedback(feedBackItem);

        } else {

            // The alert has only a positive button, which just dismisses it; the answers and the
            // current question stay as they were.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle("");
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.answer_aii_question));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(FeedbackActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }
    }

    /**
     * Binds the views, reads the intent ids, builds the API client and authorization header, then
     * either starts loading or explains that there is no connection, and finally wires up all
     * input listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        // FLAG_SECURE stops the window from appearing in screenshots or on non-secure displays
        // while the flag on SubjectIcons is set.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Lets a long question scroll inside its text view instead of growing the layout.
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        mEmojiLayout.setVisibility(View.GONE);
        mSelectedText.setVisibility(View.GONE);
        mListOptions.setVisibility(View.GONE);
        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
        // For example, token type "Bearer" and access token "xyz" give the header "Bearer xyz".
        authorization = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        // Each id has its own extras key, spelled as the caller sends it, and falls back to "0"
        // when that key is absent.
        if (getIntent().getExtras().containsKey("feedbackId")) {
            feedbackId = getIntent().getExtras().getString("feedbackId");
        } else {
            feedbackId = "0";
        }

        if (getIntent().getExtras().containsKey("courseID")) {
            courseId = getIntent().getExtras().getString("courseID");
        } else {
            courseId = "0";
        }

        if (getIntent().getExtras().containsKey("moduleId")) {
            moduleId = getIntent().getExtras().getString("moduleId");
        } else {
            moduleId = "0";
        }

        // With no connection nothing is loaded; the dialog's OK button dismisses it and navigates
        // up out of this screen.
        if (!NetworkUtils.isConnected(FeedbackActivity.this)) {

            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(FeedbackActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    customAlertDialog.dismiss();
                    NavUtils.navigateUpFromSameTask(FeedbackActivity.this);
                }
            });
            customAlertDialog.show();

        } else {
            loadFeedbackConfiguration(feedbackId);
        }

        // Listeners are registered whether or not the load started; they only come into play once
        // questions are on screen.
        mEditSubjectiveAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Whitespace-only text counts as no answer. The untrimmed text is stored; a blank
                // box removes the answered mark and the last text saved in subjectiveAnswers.
                if (mEditSubjectiveAnswer.getText().toString().trim().length() > 0) {
                    ModelFeedbackQuestion question = questions.get(currentIndex);
                    subjectiveAnswers.put(question.getId(), mEditSubjectiveAnswer.getText().toString());
                    answeredQuestions.put(subjectiveQuestionId, true);

                } else {
                    answeredQuestions.remove(subjectiveQuestionId);
                    subjectiveAnswers.remove(subjectiveQuestionId);
                }
            }
        });

        // Prev and next only move currentIndex when showQuestion's flags allow it, so a tap on a
        // disabled arrow does nothing.
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isFirstQuestion) {
                    currentIndex = currentIndex - 1;
                    showQuestion();
                }
            }
        });

        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isLastQuestion) {
                    currentIndex = currentIndex + 1;
                    showQuestion();
                }
            }
        });

        // The connectivity check happens on each tap; only the connected branch leads to
        // submitAnswers, and only after the user confirms.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CustomAlertDialog customAlertDialog;

                if (NetworkUtils.isConnected(FeedbackActivity.this)) {

                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(true);
                    modelAlertDialog.setInfo(true);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.submitFeedbackAlert));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

                    customAlertDialog = new CustomAlertDialog(FeedbackActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalCustomAlertDialog = customAlertDialog;
                    customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {

                            // submitAnswers runs before the dialog is dismissed, so the progress
                            // bar or the unanswered alert appears while this dialog is still open.
                            submitAnswers();
                            finalCustomAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
                        @Override
                        public void onNegativeClick() {
                            finalCustomAlertDialog.dismiss();
                        }
                    });

                } else {

                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    customAlertDialog = new CustomAlertDialog(FeedbackActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);

                    final CustomAlertDialog finalCustomAlertDialog = customAlertDialog;
                    customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {

                        @Override
                        public void onPositiveClick() {
                            finalCustomAlertDialog.dismiss();
                        }
                    });
                }
                customAlertDialog.show();
            }
        });

        // The five emoji views share this activity's onClick, which tells them apart by view id.
        mEmojiLevel1.setOnClickListener(this);
        mEmojiLevel2.setOnClickListener(this);
        mEmojiLevel3.setOnClickListener(this);
        mEmojiLevel4.setOnClickListener(this);
        mEmojiLevel5.setOnClickListener(this);
    }

    /**
     * Only calls the base class; the activity keeps no resources of its own to release here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Tapping the already selected emoji clears the rating
    @Override
    public void onClick(View view) {

        // Works on the question at currentIndex, so questions must already be loaded. The emoji
        // row is visible only for rating questions, which is why the stored value is a rating.
        final ModelFeedbackQuestion question = questions.get(currentIndex);

        switch (view.getId()) {

            // Example: with rating 3 stored, tapping level 1 marks the question answered and
            // stores 1; tapping level 1 again clears the rating.
            case R.id.emojiLevel1:

                if (selectedOptionIds.containsKey(question.getId())
                        && selectedOptionIds.get(question.getId()) == 1) {

                    updateRatingEmojis(0);
                    answeredQuestions.remove(question.getId());
                    // A cleared rating is stored as 0 instead of being removed, and showQuestion
                    // later reads that 0 as no selection.
                    selectedOptionIds.put(question.getId(), 0);

                } else {

                    answeredQuestions.put(question.getId(), true);
                    updateRatingEmojis(1);
                    selectedOptionIds.put(question.getId(), 1);
                }

                break;

            case R.id.emojiLevel2:

                if (selectedOptionIds.containsKey(question.getId())
                        && selectedOptionIds.get(question.getId()) == 2) {

                    updateRatingEmojis(0);
                    answeredQuestions.remove(question.getId());
                    selectedOptionIds.put(question.getId(), 0);

                } else {

                    answeredQuestions.put(question.getId(), true);
                    updateRatingEmojis(2);
                    selectedOptionIds.put(question.getId(), 2);
                }

                break;

            case R.id.emojiLevel3:

                if (selectedOptionIds.containsKey(question.getId())
                        && selectedOptionIds.get(question.getId()) == 3) {

                    updateRatingEmojis(0);
                    answeredQuestions.remove(question.getId());
                    selectedOptionIds.put(question.getId(), 0);

                } else {

                    answeredQuestions.put(question.getId(), true);
                    updateRatingEmojis(3);
                    selectedOptionIds.put(question.getId(), 3);
                }

                break;

            case R.id.emojiLevel4:

                // Checks the same cases as the other levels in a nested form: a stored 4 is
                // cleared, and any other state or no entry selects 4.
                if (selectedOptionIds.containsKey(question.getId())) {

                    if (selectedOptionIds.get(question.getId()) == 4) {
                        updateRatingEmojis(0);
                        answeredQuestions.remove(question.getId());
                        selectedOptionIds.put(question.getId(), 0);

                    } else {
                        answeredQuestions.put(question.getId(), true);
                        updateRatingEmojis(4);
                        selectedOptionIds.put(question.getId(), 4);
                    }

                } else {
                    updateRatingEmojis(4);
                    answeredQuestions.put(question.getId(), true);
                    selectedOptionIds.put(question.getId(), 4);
                }

                break;

            case R.id.emojiLevel5:

                if (selectedOptionIds.containsKey(question.getId())
                        && selectedOptionIds.get(question.getId()) == 5) {

                    updateRatingEmojis(0);
                    answeredQuestions.remove(question.getId());
                    selectedOptionIds.put(question.getId(), 0);

                } else {

                    answeredQuestions.put(question.getId(), true);
                    updateRatingEmojis(5);
                    selectedOptionIds.put(question.getId(), 5);
                }

                break;
        }
    }
}
