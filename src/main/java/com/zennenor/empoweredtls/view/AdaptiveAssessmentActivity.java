/*
 * Runs a timed assessment: it shows a warning, fetches the questions for a course, steps through
 * them one at a time and posts the chosen answers for scoring. onCreate wires the dialogs and
 * buttons. Accepting the warning calls fetchQuestions, whose response fills questions, shows the
 * first question and starts CountdownTimerService. showQuestion and the OptionAdapter share
 * selectedOptions, where each question's option objects keep their selected flags between visits.
 * submitAnswers reads those flags and hands the request to submitAssessment, which opens the
 * result screen. The timer reaches the activity through timerReceiver, which is registered in
 * onResume and unregistered in onPause and onStop; when time runs out the answers are submitted
 * automatically unless isAdaptiveLearning is set.
 */
package com.zennenor.empoweredtls.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAdaptiveOption;
import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPostAssessmentResponse;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveOption;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.CountdownTimerService;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdaptiveAssessmentActivity extends ActivityBase {

    //views
    AppCompatImageView mButtonPrev;
    AppCompatImageView mButtonNext;
    AppCompatButton mButtonSubmit;
    AppCompatTextView mQuestionNumber;
    AppCompatTextView mQuestionTime;
    AppCompatTextView mQuestionText;
    ListView mListOptions;
    ProgressBar mProgressBar;

    //variables
    private APIInterface apiService;
    /**
     * Set to true only when the user cancels the opening warning, just before the activity
     * finishes.
     */
    private boolean closedByUser;
    /**
     * Null until fetchQuestions gets a response; showQuestion, submitAnswers and the adapter all
     * index into it.
     */
    private List<ModelAdaptiveQuestion> questions;
    // Hold selected options of will already prepared objects to post to server for each question
    private HashMap<Integer, List<ModelAdaptiveOption>> selectedOptions = new HashMap<>();
    /**
     * questionIndex is the zero-based position in questions shown on screen. attempts and
     * durationMinutes come from the intent and fall back to 0 when the extra is absent.
     */
    private int questionIndex = 0, attempts, durationMinutes;
    private String courseId;
    /**
     * showQuestion recomputes isFirstQuestion and isLastQuestion on every call, and the prev and
     * next handlers use them to keep questionIndex in range.
     */
    private boolean isFirstQuestion = false, isLastQuestion = false, isAdaptiveLearning;
    /**
     * Built from the stored login response as token type, a space, then the access token, and sent
     * with both API calls.
     */
    private String authHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adaptive_assessment);
        ButterKnife.bind(this);

        if (SubjectIcons.cacheEnabled) {
            // Prevent screen capture
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        //get input values
        String assessmentConfigurationID = "", moduleID = "";
        if (getIntent().getExtras().containsKey("assessmentConfigurationID")) {
            assessmentConfigurationID = getIntent().getExtras().getString("assessmentConfigurationID");
        }

        // courseId is the only value sent with the question request; it becomes "0" when the extra
        // is missing.
        courseId = getIntent().getExtras().containsKey("courseID") ? getIntent().getExtras().getString("courseID") : "0";

        if (getIntent().getExtras().containsKey("moduleID")) {
            moduleID = getIntent().getExtras().getString("moduleID");
        }

        if (getIntent().getExtras().containsKey("attempts")) {
            attempts = getIntent().getExtras().getInt("attempts");
        } else {
            attempts = 0;
        }

        if (getIntent().getExtras().containsKey("duration")) {
            durationMinutes = getIntent().getExtras().getInt("duration");
        } else {
            durationMinutes = 0;
        }
        // The flag is static and onResume, which runs after onCreate, reads it, so clearing it
        // here makes onResume register the timer receiver instead of submitting at once.
        CountdownTimerService.timerFinished = false;

        boolean isPreAssessment = false, isContentAssessment = false;
        if (getIntent().getExtras().containsKey("isPreAssessment")) {
            isPreAssessment = getIntent().getExtras().getBoolean("isPreAssessment");
        }
        if (getIntent().getExtras().containsKey("isContentAssessment")) {
            isContentAssessment = getIntent().getExtras().getBoolean("isContentAssessment");
        }

        // A missing key counts as false. When true, running out of time only shows the toast and
        // no answers are posted.
        isAdaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning");

        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
        // AppSession.loginResponse must already hold a login result, or building the header throws
        // before any dialog is shown.
        authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        // Show alert dialog to confirm before taking the assessment
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.assessment_warning));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {

            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                // Questions are only fetched after the user accepts the warning and a connection
                // is present; otherwise the no-internet dialog's OK closes this activity through
                // NavUtils.navigateUpFromSameTask.
                if (NetworkUtils.isConnected(AdaptiveAssessmentActivity.this)) {
                    fetchQuestions();
                } else {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog noInternetDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, modelAlertDialog);
                    noInternetDialog.getWindow().setLayout(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    noInternetDialog.setCancelable(true);
                    noInternetDialog.setCanceledOnTouchOutside(true);
                    noInternetDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            noInternetDialog.dismiss();
                            NavUtils.navigateUpFromSameTask(AdaptiveAssessmentActivity.this);
                        }
                    });
                    noInternetDialog.show();
                }
            }
        });
        // Cancelling the warning finishes the activity before any request is made or the timer is
        // started.
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
                closedByUser = true;
                finish();
            }
        });
        alertDialog.show();

        // Prev and next only change questionIndex when the flags allow it. With 3 questions at
        // index 2, isLastQuestion is true, so next does nothing and the index stays within 0 to 2.
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFirstQuestion) {
                    questionIndex--;
                    showQuestion();
                }
            }
        });

        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLastQuestion) {
                    questionIndex++;
                    showQuestion();
                }
            }
        });

        // Submitting needs a connection: with one, a yes/no dialog guards submitAnswers; without
        // one, a dialog informs the user.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(AdaptiveAssessmentActivity.this)) {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(true);
                    modelAlertDialog.setInfo(true);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.submitAssessmentAlert));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
                    final CustomAlertDialog alertDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {

                        @Override
                        public void onPositiveClick() {
                            // Post answers to server
                            alertDialog.dismiss();
                            submitAnswers();
                        }
                    });
                    alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
                        @Override
                        public void onNegativeClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog noInternetDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, modelAlertDialog);
                    noInternetDialog.getWindow().setLayout(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    noInternetDialog.setCancelable(true);
                    noInternetDialog.setCanceledOnTouchOutside(true);
                    noInternetDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            noInternetDialog.dismiss();
                        }
                    });
                    noInternetDialog.show();
                }
            }
        });

    }

    /* Get adaptive assessment questions list from server */
    private void fetchQuestions() {
        // The request runs asynchronously and Retrofit delivers both callbacks on the main thread,
        // so they can touch views directly.
        apiService.getAdaptiveQuestion(authHeader, courseId).enqueue(new Callback<List<ModelAdaptiveQuestion>>() {
            @Override
            public void onFailure(Call<List<ModelAdaptiveQuestion>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AdaptiveAssessmentActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<ModelAdaptiveQuestion>> call, Response<List<ModelAdaptiveQuestion>> response) {
                mProgressBar.setVisibility(View.GONE);
                if (response != null) {
                    // Load first question and set options in listview
                    questions = response.body();
                    showQuestion();
                    CountdownTimerService.timerFinished = false;
                    // Start timer for countdown for assessment
                    Intent intent = new Intent(AdaptiveAssessmentActivity.this, CountdownTimerService.class);
                    // Minutes become milliseconds as an int; for example 30 minutes gives 30 * 60
                    // * 1000 = 1,800,000. With no duration extra this sends 0.
                    intent.putExtra("timeInMillis", durationMinutes * 60 * 1000);
                    startService(intent);
                }
            }
        });
    }

    /* Show questions one by one on next, prev click event */
    private void showQuestion() {
        // An exception here, such as a null question list or an index out of range, is logged and
        // leaves the screen as it was.
        try {
            final ModelAdaptiveQuestion modelAdaptiveQuestion = questions.get(questionIndex);
            int number = questionIndex + 1;
            int questionsSize = questions.size();
            // The counter is one-based; index 0 of 5 questions shows "1/5".
            mQuestionNumber.setText(number + "/" + questionsSize);
            mQuestionText.setText(modelAdaptiveQuestion.getQuestionText());

            // Add selected options. If empty then we will add it for first time and later on next and prev it will contain values
            if (!selectedOptions.containsKey(modelAdaptiveQuestion.getId())) {
                selectedOptions.put(modelAdaptiveQuestion.getId(), modelAdaptiveQuestion.getaPIassessmentOptions());
            }

            // Set options list for the current question
            final OptionAdapter adapter = new OptionAdapter(modelAdaptiveQuestion.getId());
            mListOptions.setAdapter(adapter);
            mProgressBar.setVisibility(View.GONE);

            //Set button enabled and disabled for first and last questions
            if (questions.size() == 1) {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (questionIndex == 0) {
                isFirstQuestion = true;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            } else if (questionIndex == questions.size() - 1) {
                isFirstQuestion = false;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                isFirstQuestion = false;
                isLastQuestion = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /* Transfer selected answers to json and post for evaluation and further action*/
    private void submitAnswers() {
        // One request entry is built per question, in question order. A question never shown has
        // no key in selectedOptions, so its entry is added with none of its fields set.
        try {
            ModelSubmitAdaptiveAssessment submit = new ModelSubmitAdaptiveAssessment();

            List<ModelSubmitAdaptiveOption> listAdaptiveOptions = new ArrayList<>();
            for (int i = 0; i < questions.size(); i++) {
                ModelAdaptiveQuestion question = questions.get(i);
                ModelSubmitAdaptiveOption modelAdaptiveOptionRequest = new ModelSubmitAdaptiveOption();

                // For each questions we have selectedoptions
                if (selectedOptions.containsKey(question.getId())) {
                    modelAdaptiveOptionRequest.setReferenceQuestionID(question.getId());
                    modelAdaptiveOptionRequest.setOptionType(question.getOptionType());
                    modelAdaptiveOptionRequest.setCourseId(question.getCourseId());
                    modelAdaptiveOptionRequest.setModuleId(question.getModuleId());

                    List<ModelAdaptiveOption> options = selectedOptions.get(question.getId());
                    // Collects the ids of options whose selected flag is set; for options with ids
                    // 11 (selected), 12 and 13 (selected) this gives [11, 13]. An unanswered
                    // question sends an empty list.
                    List<Integer> selectedOptionList = new ArrayList<>();
                    for (int j = 0; j < options.size(); j++) {
                        ModelAdaptiveOption option = options.get(j);
                        // If option is selected add it to list
                        if (option.isSelected()) {
                            selectedOptionList.add(option.getAssessmentOptionID());
                        }
                    }
                    modelAdaptiveOptionRequest.setOptionAnswerId(selectedOptionList);
                }
                listAdaptiveOptions.add(modelAdaptiveOptionRequest);
            }

            submit.setaPIPostQuestionDetails(listAdaptiveOptions);

            DebugLog.logVerbose("adaptive submit", "exxex");
            // Finally post object to server
            submitAssessment(submit);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Post answers to server and open the result screen */
    private void submitAssessment(ModelSubmitAdaptiveAssessment submit) {
        // The section is always sent as "objective".
        submit.setSection("objective");
        apiService.postAdaptiveQuestionOption(authHeader, submit).enqueue(new Callback<ModelPostAssessmentResponse>() {
            @Override
            public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AdaptiveAssessmentActivity.this,
                        getResources().getString(R.string.msg_unabletosubmitAssement), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {
                mProgressBar.setVisibility(View.GONE);
                // With no body the user stays on this screen and is told the submit failed.
                if (response.body() != null) {
                    ModelPostAssessmentResponse modelPostAssessmentResponse = response.body();
                    // Move to assessment result activity
                    Intent resultIntent = new Intent(AdaptiveAssessmentActivity.this, AssessmentResultActivity.class);
                    resultIntent.putExtra("assessmentResult", modelPostAssessmentResponse.getAssessmentResult());
                    resultIntent.putExtra("postAssessmentStatus", modelPostAssessmentResponse.getPostAssessmentStatus());
                    resultIntent.putExtra("marksObtained", modelPostAssessmentResponse.getMarksObtained());
                    resultIntent.putExtra("totalMarks", modelPostAssessmentResponse.getTotalMarks());
                    // The result screen is given one attempt fewer than this activity received; 3
                    // becomes 2.
                    resultIntent.putExtra("attempts", attempts - 1);
                    resultIntent.putExtra("IsAdaptive", true);
                    startActivity(resultIntent);
                    // Finishing after starting the result screen means that going back from the
                    // results does not return to the finished assessment.
                    finish();
                } else
                    Toast.makeText(AdaptiveAssessmentActivity.this,
                            getResources().getString(R.string.msg_unabletosubmitAssement), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* This method is called when we get ticks from timer service */
    private void onTimerBroadcast(Intent intent) {
        // Two kinds of broadcast arrive: one with an "isFinished" extra, which signals the end
        // whatever its value, and tick broadcasts carrying the remaining time in milliseconds
        // under "countdown".
        if (intent.getExtras() != null) {
            // True is for countdown finished
            if (intent.hasExtra("isFinished")) {
                Toast noInternetToast = Toast.makeText(this,
                        getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                noInternetToast.setGravity(Gravity.CENTER, 0, 0);
                noInternetToast.show();

                // Take the submit answers only if it is not adaptive learning
                if (!isAdaptiveLearning)
                    submitAnswers();

            } else {
                long millis = intent.getLongExtra("countdown", 0);
                // Remaining milliseconds become hh:mm:ss with minutes and seconds taken modulo 60;
                // 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown
                // as "01:02:05".
                String hms = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
                mQuestionTime.setText(hms);
            }
        }
    }

    /* Adapter for listview to show options for the given question */
    private class OptionAdapter extends BaseAdapter {

        /**
         * options is the same list object held in selectedOptions for the question, so flags
         * changed here are the ones submitAnswers later reads.
         */
        private LayoutInflater inflater = null;
        List<ModelAdaptiveOption> options;

        public OptionAdapter(int questionId) {
            // Get options for that given questionid
            options = selectedOptions.get(questionId);

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // When a row is recycled, the holder stored in the view's tag replaces the new one, so
            // each inflated row looks up its widgets only once.
            OptionViewHolder holder = new OptionViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_options, parent, false);
                holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.checkOption);
                holder.radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.radioOption);
                holder.cardContainer = (CardView) convertView.findViewById(R.id.cardContainer);
                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }
            // The question is read through questionIndex, not through the id passed to the
            // constructor; the two match because showQuestion builds a new adapter whenever the
            // index changes.
            final ModelAdaptiveQuestion question = questions.get(questionIndex);
            final ModelAdaptiveOption option = options.get(position);

            // If option type is single selection then show radio button else show checkbox
            if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.radioButton.setText(option.getOptionText());
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                holder.checkBox.setText(option.getOptionText());
            }

            // Both widgets get the same checked state, so whichever one is visible matches the
            // option's flag, even on a recycled row.
            if (option.isSelected()) {
                holder.checkBox.setChecked(true);
                holder.radioButton.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
                holder.radioButton.setChecked(false);
            }

            // For each click event update selection texts and checkbox details
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelAdaptiveOption o = options.get(position);
                    // If it is single selection then update all items and add them again
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < options.size(); i++) {
                            final ModelAdaptiveOption modelAdaptiveOption = options.get(i);
                            if (i == position) {
                                modelAdaptiveOption.setSelected(true);
                            } else {
                                modelAdaptiveOption.setSelected(false);
                            }
                            options.remove(i);
                            options.add(i, modelAdaptiveOption);
                        }
                    } else {
                        // For multiple selection only the clicked option's flag flips, so
                        // checking, checking again and checking a third time leaves it selected.
                        if (o.isSelected()) {
                            o.setSelected(false);
                        } else {
                            o.setSelected(true);
                        }
                        options.remove(position);
                        options.add(position, o);
                    }
                    // Redrawing the list is what unchecks the other radio buttons on screen, since
                    // each row's checked state is set only in getView.
                    notifyDataSetChanged();
                }
            });

            // For each click event update selection texts and checkbox details
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checkbox
                    ModelAdaptiveOption o = options.get(position);

                    // If it is single selection then update all items and add them again
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < options.size(); i++) {
                            final ModelAdaptiveOption modelAdaptiveOption = options.get(i);
                            if (i == position) {
                                modelAdaptiveOption.setSelected(true);
                            } else {
                                modelAdaptiveOption.setSelected(false);
                            }
                            options.remove(i);
                            options.add(i, modelAdaptiveOption);
                        }
                    } else {
                        if (o.isSelected()) {
                            o.setSelected(false);
                        } else {
                            o.setSelected(true);
                        }
                        options.remove(position);
                        options.add(position, o);
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Holds the row's widgets so recycled rows skip findViewById; cardContainer is looked up
         * but not changed afterwards.
         */
        private class OptionViewHolder {
            private AppCompatRadioButton radioButton;
            private AppCompatCheckBox checkBox;
            private CardView cardContainer;
        }
    }

    /**
     * Stopping the service ends the countdown when this screen goes away; any exception from
     * stopService is ignored so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            stopService(new Intent(this, CountdownTimerService.class));
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    //Listen to timer broadcast.
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimerBroadcast(intent);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That happens in onStop after onPause, or when onResume skipped registering,
        // so the exception is caught and ignored here and in onStop.
        try {
            unregisterReceiver(timerReceiver);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. If the service
        // finished while the screen was paused, the final broadcast was missed, so the static flag
        // is checked here and the time-out handling runs in its place.
        if (!CountdownTimerService.timerFinished) {
            ContextCompat.registerReceiver(this, timerReceiver, new IntentFilter("com.zennenor.karnatak.countdown_br"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            Toast noInternetToast = Toast.makeText(this,
                    getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
            noInternetToast.setGravity(Gravity.CENTER, 0, 0);
            noInternetToast.show();

            // Take the submit answers only if it is not adaptive learning
            if (!isAdaptiveLearning)
                submitAnswers();
        }
    }

    @Override
    public void onStop() {
        try {
            unregisterReceiver(timerReceiver);
        } catch (Exception ignored) {
        }
        super.onStop();
    }

}
