/*
 * Shows a survey one question at a time, lets the user answer by picking options or typing text,
 * and posts all answers in one request. onCreate reads the survey from the intent and, when
 * online, loadQuestions fetches its questions. showQuestion then renders the question at
 * currentIndex, and updateNavigationButtons sets the first/last flags that the arrow handlers
 * read. Answers live in shared state: selection flags on the option objects, typed text in
 * subjectiveAnswers, and a per-question record of clicks in selectedOptionsByQuestion. The submit
 * button leads through a confirmation dialog to buildAndSubmitAnswers, which sends the request
 * only when every question has an answer and otherwise shows a reminder.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelSurveyOption;
import com.zennenor.empoweredtls.model.ModelSurveyQuestion;
import com.zennenor.empoweredtls.model.ModelSurveySubmitOption;
import com.zennenor.empoweredtls.model.ModelSurveySubmitRequest;
import com.zennenor.empoweredtls.model.ModelSurveySubmitResponse;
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

public class SurveyQuestionActivity extends AppCompatActivity {

    /**
     * These view fields are filled by SurveyQuestionActivity_ViewBinding when ButterKnife.bind
     * runs. That class assigns them directly, so they must not be private, and they are null
     * before onCreate binds them.
     */
    AppCompatTextView mQuestionNumber;
    AppCompatTextView mQuestionText;
    ListView mListOptions;
    AppCompatEditText mSurveySubjective;
    AppCompatButton mButtonSubmit;
    AppCompatImageView mButtonPrev;
    AppCompatImageView mButtonNext;
    ProgressBar mProgressBar;
    AppCompatTextView subjectiveAnsTextCount;

    /**
     * The token type and the access token joined by one space; for example, type "T" and token "X"
     * give "T X". Both the survey fetch and the submit send it.
     */
    private String authToken;

    private APIInterface apiService;

    /**
     * Read from the intent extras. Its id selects which questions to fetch and is set as the
     * survey id of the submit request.
     */
    private ModelSurvey survey;
    /**
     * Stays null until loadQuestions gets a non-null body. After that it holds the questions in
     * display order, and currentIndex indexes into it.
     */
    private List<ModelSurveyQuestion> questions;
    private int lastResponseCode;
    private ProgressDialog progressDialog;
    /**
     * Zero-based position in questions. The arrow handlers change it only when the flags below
     * allow, which keeps it within 0 to size - 1.
     */
    private int currentIndex = 0;
    /**
     * These two flags start as true, so taps on either arrow before the questions load change
     * nothing.
     */
    private boolean isFirstQuestion = true;
    private boolean isLastQuestion = true;
    /**
     * Objective questions that were answered: question id to the id of the option that was clicked
     * last. The submit sends every option of such a question that stands selected in the question
     * model.
     */
    private HashMap<Integer, Integer> selectedOptionsByQuestion = new HashMap<>();
    /**
     * Gets true for option ids picked by a click and for subjective question ids passed through
     * currentQuestionId; picks that are undone remove their entries.
     */
    private HashMap<Integer, Boolean> answeredOptions = new HashMap<>();
    /**
     * Question id to the text typed for it. showQuestion restores it on revisits, and the submit
     * sends it, using "" for ids that are absent.
     */
    private HashMap<Integer, String> subjectiveAnswers = new HashMap<>();

    /**
     * Id of the last subjective question shown. The text watcher keys answeredOptions with it.
     */
    private int currentQuestionId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_question);
        // Must run before any view field is touched, because the bindings assign those fields.
        ButterKnife.bind(this);

        // Block screenshots and screen recording when enabled
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // If the login response is null, the exception is caught and apiService stays null. The
        // activity then closes, since it cannot load or submit anything.
        try {
            // Token type "T" and access token "X" give "T X", the value passed as the first
            // argument of each API call.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            // Lets long question text scroll inside its own view instead of growing the layout.
            mQuestionText.setMovementMethod(new ScrollingMovementMethod());
            apiService = ApiClient.getPlainRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        // Extract the data…
        survey = getIntent().getExtras().getParcelable("ModelSurvey");

        // Loading depends on the connection check, but the listeners below are attached in either
        // case.
        if (NetworkUtils.isConnected(this)) {
            loadQuestions();
        } else {
            showNoConnectionDialog();
        }

        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves forward only when updateNavigationButtons has cleared isLastQuestion. On
                // the last question, a tap does nothing.
                if (!isLastQuestion) {
                    currentIndex++;
                    showQuestion();
                }
            }
        });
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves back only when updateNavigationButtons has cleared isFirstQuestion, so the
                // index never drops below 0.
                if (!isFirstQuestion) {
                    currentIndex--;
                    showQuestion();
                }
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The connection is checked again at submit time, because it may have dropped
                // while the user was answering.
                if (NetworkUtils.isConnected(SurveyQuestionActivity.this)) {
                    showSubmitConfirmDialog();
                } else {
                    showNoConnectionDialog();
                }

            }
        });

        mSurveySubjective.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length out of 500; for example, 42 characters display "42/500".
                // This line only displays the count.
                subjectiveAnsTextCount.setText(editable.toString().length() + "/" + 500);
                // Stores the text under the question at currentIndex. setText in showQuestion also
                // fires this watcher, so a subjective question stores its restored or empty text
                // as soon as it is shown.
                ModelSurveyQuestion currentQuestion = questions.get(currentIndex);
                subjectiveAnswers.put(currentQuestion.getId(), mSurveySubjective.getText().toString());
                answeredOptions.put(currentQuestionId, true);
            }
        });

    }

    /**
     * Posts the built request behind a progress dialog that cannot be cancelled. Every outcome,
     * whether success, error status or network failure, dismisses it, shows a toast and closes the
     * activity.
     */
    private void submitSurvey(ModelSurveySubmitRequest answers) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        apiService.submitSurvey(authToken, answers).enqueue(new Callback<ModelSurveySubmitResponse>() {
            @Override
            public void onResponse(Call<ModelSurveySubmitResponse> call, Response<ModelSurveySubmitResponse> response) {
                try {
                    progressDialog.dismiss();
                    Toast toast = null;
                    // Only HTTP 200 with a parsed body counts as success; for example, 201 or 500
                    // shows the failure toast.
                    if (response.code() == 200 && response.body() != null) {
                        toast = Toast.makeText(SurveyQuestionActivity.this, getResources().getString(R.string.surveySubmitted), Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(SurveyQuestionActivity.this, getResources().getString(R.string.surveySubmittedFailed), Toast.LENGTH_SHORT);
                    }
                    toast.show();
                    finish();
                } catch (Exception e) {
                    // If anything above throws, the user still sees the failure message and the
                    // activity still closes.
                    progressDialog.dismiss();
                    Toast.makeText(SurveyQuestionActivity.this, getResources().getString(R.string.surveySubmittedFailed), Toast.LENGTH_SHORT).show();
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelSurveySubmitResponse> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    Toast.makeText(SurveyQuestionActivity.this, getResources().getString(R.string.surveySubmittedFailed), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Fetches the survey's questions asynchronously. The progress bar stays visible until one of
     * the callbacks runs.
     */
    private void loadQuestions() {
        // Errors here hide the progress bar and show a dialog instead of a question.
        apiService.getSurvey(authToken, survey.getId()).enqueue(new Callback<List<ModelSurveyQuestion>>() {
            @Override
            public void onResponse(Call<List<ModelSurveyQuestion>> call, final Response<List<ModelSurveyQuestion>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // Retrofit gives a null body for error status codes. That case and an empty
                    // list both lead to the no-questions dialog rather than a question.
                    if (response.body() != null) {
                        questions = response.body();
                        if (questions.size() > 0) {
                            lastResponseCode = response.code();
                            // currentIndex is still 0 at this point, so the first question is
                            // shown.
                            showQuestion();
                        } else {
                            showNoQuestionsDialog();
                        }
                    } else {
                        showNoQuestionsDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<List<ModelSurveyQuestion>> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // Any network failure opens the no-connection dialog, whose OK closes the
                    // activity.
                    showNoConnectionDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Derives the arrow flags, the arrow icons and the submit button's visibility from
     * currentIndex and the question count. The one-question case is checked first so that its
     * index 0 gets both arrows disabled and submit shown. For example, with 4 questions, index 0
     * has only next enabled, indexes 1 and 2 have both, and index 3 has only prev plus submit.
     */
    private void updateNavigationButtons() {
        if (questions.size() == 1) {
            isFirstQuestion = true;
            isLastQuestion = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonSubmit.setVisibility(View.VISIBLE);
        } else if (currentIndex == 0) {
            isFirstQuestion = true;
            isLastQuestion = false;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonSubmit.setVisibility(View.INVISIBLE);
        } else if (currentIndex != (questions.size() - 1)) {
            isFirstQuestion = false;
            isLastQuestion = false;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            mButtonSubmit.setVisibility(View.INVISIBLE);
        } else {
            isFirstQuestion = false;
            isLastQuestion = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders questions[currentIndex]. Callers must keep the index in range, which the arrow flags
     * do.
     */
    private void showQuestion() {
        ModelSurveyQuestion question = questions.get(currentIndex);
        // Builds the counter label; for example, index 2 of 10 questions gives "3/10".
        mQuestionNumber.setText(String.valueOf(currentIndex + 1));
        mQuestionNumber.append("/");
        mQuestionNumber.append(String.valueOf(questions.size()));
        mQuestionText.setText(question.getQuestion());
        // The section match ignores case. Any section other than "Objective" shows the text box
        // instead of the option list.
        if (question.getSection().equalsIgnoreCase("Objective")) {
            // A fresh adapter is built on every visit. Check states are drawn from each option's
            // selected flag, so earlier picks show again when the user returns.
            OptionsAdapter optionsAdapter = new OptionsAdapter(question.getId(), question.getaPISurveyOption());
            mListOptions.setAdapter(optionsAdapter);
            mListOptions.setVisibility(View.VISIBLE);
            mSurveySubjective.setVisibility(View.GONE);
            subjectiveAnsTextCount.setVisibility(View.GONE);
        } else {
            // Removing the adapter drops the rows of the previous objective question.
            mListOptions.setAdapter(null);
            mSurveySubjective.setVisibility(View.VISIBLE);
            subjectiveAnsTextCount.setVisibility(View.VISIBLE);
            mListOptions.setVisibility(View.GONE);
            currentQuestionId = question.getId();
            // Restores text typed earlier for this question, or clears what the previous
            // subjective question left in the shared text box.
            if (subjectiveAnswers.containsKey(question.getId())) {
                mSurveySubjective.setText(subjectiveAnswers.get(question.getId()));
            } else {
                mSurveySubjective.setText("");
            }
        }
        // Runs last so the flags and buttons match the index that was just shown.
        updateNavigationButtons();
    }

    /**
     * Lists the options of the current objective question, as radio buttons for SingleSelection or
     * as checkboxes otherwise, and writes each click back to the options' selected flags.
     */
    private class OptionsAdapter extends BaseAdapter {

        private List<ModelSurveyOption> options;

        private LayoutInflater inflater;

        public OptionsAdapter(int questionId, List<ModelSurveyOption> options) {
            this.options = options;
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

        @Override
        public long getItemId(int i) {
            // The row position serves as the item id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            OptionViewHolder holder = new OptionViewHolder();
            try {
                // Inflates a row only when the list has none to recycle. A recycled row brings its
                // holder back through its tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_options, viewGroup, false);
                    holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.checkOption);
                    holder.radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.radioOption);
                    holder.cardContainer = (CardView) convertView.findViewById(R.id.cardContainer);
                    convertView.setTag(holder);
                } else {
                    holder = (OptionViewHolder) convertView.getTag();
                }
                // Read at bind time. It matches the question this adapter was built for, because
                // showQuestion sets a new adapter on every move.
                final ModelSurveyQuestion question = questions.get(currentIndex);
                final ModelSurveyOption option = options.get(position);
                // Only one of the two controls is visible per option type, so only the matching
                // click listener below can be tapped.
                if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.radioButton.setVisibility(View.VISIBLE);
                    holder.radioButton.setText(option.getOptionText());
                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.radioButton.setVisibility(View.GONE);
                    holder.checkBox.setText(option.getOptionText());

                }
                // Both controls are set on every bind, because recycled rows keep the check state
                // of the option they showed before.
                if (option.isSelected()) {
                    holder.checkBox.setChecked(true);
                    holder.radioButton.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                    holder.radioButton.setChecked(false);
                }
                // Listeners are replaced on every bind so that they capture this row's position,
                // not the position of a recycled row.
                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ModelSurveyOption surveyOption = options.get(position);
                        if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                            // For single choice, the clicked option becomes the only selected one.
                            // For example, with A, B and C and a click on B, B is selected and A
                            // and C are cleared. The remove then add at the same index keeps the
                            // list order.
                            for (int i = 0; i < options.size(); i++) {
                                ModelSurveyOption otherOption = options.get(i);
                                if (i == position) {
                                    otherOption.setSelected(true);
                                    answeredOptions.put(otherOption.getId(), true);
                                } else {
                                    otherOption.setSelected(false);
                                    answeredOptions.remove(otherOption.getId());
                                }
                                options.remove(i);
                                options.add(i, otherOption);
                            }
                        } else {
                            if (surveyOption.isSelected()) {
                                surveyOption.setSelected(false);
                            } else {
                                surveyOption.setSelected(true);
                                options.add(position, surveyOption);
                            }
                            options.remove(position);
                        }

                        // Records that the question was answered; the submit reads the options
                        // that stand selected.
                        selectedOptionsByQuestion.put(question.getId(), surveyOption.getId());
                        // Rebinds every row so that all check marks follow the updated flags.
                        notifyDataSetChanged();
                    }
                });
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ModelSurveyOption surveyOption = options.get(position);
                        if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                            for (int i = 0; i < options.size(); i++) {
                                ModelSurveyOption otherOption = options.get(i);
                                if (i == position) {
                                    otherOption.setSelected(true);
                                    answeredOptions.put(otherOption.getId(), true);
                                } else {
                                    otherOption.setSelected(false);
                                    answeredOptions.remove(otherOption.getId());
                                }
                                options.remove(i);
                                options.add(i, otherOption);
                            }
                        } else {
                            // For multiple choice, a click toggles only this option: a selected
                            // option becomes unselected, and an unselected one becomes selected.
                            if (surveyOption.isSelected()) {
                                surveyOption.setSelected(false);
                                answeredOptions.remove(surveyOption.getId());
                            } else {
                                surveyOption.setSelected(true);
                                answeredOptions.put(surveyOption.getId(), true);
                            }
                            options.remove(position);
                            options.add(position, surveyOption);
                        }
                        selectedOptionsByQuestion.put(question.getId(), surveyOption.getId());
                        // Redraws the rows so the checkbox states match the flags that were just
                        // changed.
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception ex) {
                DebugLog.logException(ex);
            }
            return convertView;
        }

        /**
         * Caches a row's controls so that a recycled row skips the findViewById lookups.
         */
        private class OptionViewHolder {
            private AppCompatRadioButton radioButton;
            private AppCompatCheckBox checkBox;
            private CardView cardContainer;
        }
    }

    /**
     * Shown when at least one question has no answer. OK, back or a tap outside only dismisses it,
     * which leaves the user on the survey to finish.
     */
    private void showIncompleteDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.answer_aii_question));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Only OK can close this dialog, and OK also closes the activity, since nothing can load or be
     * submitted without a connection.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        });

        alertDialog.show();
    }

    /**
     * OK closes the activity. Cancel, back or a tap outside only dismisses the dialog, which
     * leaves the activity open with no question shown.
     */
    private void showNoQuestionsDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noQuestionsSurvey));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Back and outside taps are disabled, so the user must choose. Yes builds and submits the
     * answers, and No dismisses the dialog.
     */
    private void showSubmitConfirmDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.submit));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.surveySubmitConfirmation));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                // Building the answers may show the incomplete dialog instead of submitting. This
                // dialog is dismissed in both cases.
                buildAndSubmitAnswers();
                alertDialog.dismiss();
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Builds one submit entry per question, in list order and whether answered or not, and
     * collects the ids of answered questions. The request is sent only if that count reaches the
     * question count; for example, 5 questions with 4 answered show the incomplete dialog instead.
     */
    private void buildAndSubmitAnswers() {
        ModelSurveySubmitRequest modelSurveySubmitRequest = new ModelSurveySubmitRequest();
        List<ModelSurveySubmitOption> modelSurveySubmitOptionList = new ArrayList<>();
        List<Integer> questionIds = new ArrayList<>();
        for (int j = 0; j < questions.size(); j++) {
            ModelSurveyQuestion question = questions.get(j);
            ModelSurveySubmitOption modelSurveySubmitOption = new ModelSurveySubmitOption();
            List<Integer> selectedOptionIds = new ArrayList<>();
            modelSurveySubmitRequest.setSurveyId(survey.getId());
            if (question.getSection().equalsIgnoreCase("Objective")) {
                if (selectedOptionsByQuestion.containsKey(question.getId())) {
                    // Sends every option of the question whose flag is selected. For example, a
                    // multiple-choice question with two ticks sends both ids.
                    for (ModelSurveyOption option : (List<ModelSurveyOption>) question.getaPISurveyOption()) {
                        if (option.isSelected()) selectedOptionIds.add(option.getId());
                    }
                    modelSurveySubmitOption.setSection(question.getSection());
                    modelSurveySubmitOption.setServeyQuestionId(question.getId());
                    modelSurveySubmitOption.setOptionType(question.getOptionType());
                    // Objective entries carry empty text, so the answered check below depends on
                    // their option ids alone.
                    modelSurveySubmitOption.setSubjectiveAnswer("");

                } else {
                    // A question the user never clicked ends with an empty option-id list, so the
                    // check below counts it as unanswered.
                    selectedOptionIds.add(selectedOptionsByQuestion.get(question.getId()));
                    modelSurveySubmitOption.setSection(question.getSection());
                    modelSurveySubmitOption.setServeyQuestionId(question.getId());
                    modelSurveySubmitOption.setOptionType(question.getOptionType());
                    modelSurveySubmitOption.setSubjectiveAnswer("");
                    selectedOptionIds.clear();
                }
                modelSurveySubmitOption.setServeyOptionId(selectedOptionIds);
            } else if (question.getSection().equalsIgnoreCase("subjective")) {
                String subjectiveAnswer = subjectiveAnswers.get(question.getId());
                modelSurveySubmitOption.setSubjectiveAnswer(subjectiveAnswer != null ? subjectiveAnswer : "");
                modelSurveySubmitOption.setOptionType(question.getOptionType());
                modelSurveySubmitOption.setSection(question.getSection());
                modelSurveySubmitOption.setServeyQuestionId(question.getId());
            }
            // A question counts as answered when it has a selected option or a non-empty text answer
            if (selectedOptionIds.size() > 0 || !modelSurveySubmitOption.getSubjectiveAnswer().equalsIgnoreCase("")) {
                questionIds.add(question.getId());
            }
            modelSurveySubmitOptionList.add(modelSurveySubmitOption);
        }
        modelSurveySubmitRequest.setModelSurveySubmitOptionList(modelSurveySubmitOptionList);

        // Each question adds at most one id, so the count reaches the size only when every
        // question is answered.
        if (questionIds.size() >= questions.size()) {
            submitSurvey(modelSurveySubmitRequest);
        } else {
            showIncompleteDialog();
        }
    }
}
