/*
 * Runs a timed assessment of choice and free-text questions from locally stored data. onCreate
 * reads ids, flags and a duration from the launching intent, loads questions through
 * AssessmentRepository and starts CountdownTimerService, and a receiver for countdown broadcasts
 * updates the timer label and forces a submit when a broadcast reports the end. Prev/next and the
 * horizontal index strip render one question at a time, caching each question's options in
 * optionsByQuestion so selections survive revisits, while free text goes into subjectiveAnswers.
 * submitAssessment turns every question into one entry and stores the result locally; each
 * question change sends a local broadcast that redraws the strip.
 */
package com.zennenor.empoweredtls.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.lxp.db.AssessmentRepository;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.MyQuestionIndexAdapter;
import com.zennenor.empoweredtls.adapter.QuestionIndexAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.model.ModelOptions;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessmentOptions;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.CountdownTimerService;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds the navigation state for one assessment attempt: currentIndex and currentQuestion identify
 * the shown question, isFirstQuestion and isLastQuestion guard the prev/next buttons, and three
 * maps keep answers across question changes. All of this lives only in memory until
 * submitAssessment writes it through the repository.
 */
public class OfflineAssessmentActivity extends AppCompatActivity {

    /**
     * ButterKnife fills these view fields in ButterKnife.bind(this) in onCreate, so they are null
     * until setContentView and bind have run.
     */
    @BindView(R.id.list_question_option)
    ListView mListOptions;
    @BindView(R.id.btn_prev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.btn_next)
    AppCompatImageView mButtonNext;
    @BindView(R.id.btn_submit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.txt_question)
    AppCompatTextView mQuestionText;
    @BindView(R.id.txt_question_number)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.txt_timer)
    AppCompatTextView mQuestionTime;
    @BindView(R.id.viewlayut)
    RelativeLayout mLayoutMediaContent;
    @BindView(R.id.video_question_view)
    VideoView mVideoQuestionView;
    @BindView(R.id.image_question)
    AppCompatImageView imageQuestion;
    @BindView(R.id.imgPlayAudioVideo)
    AppCompatImageView mImgPlayAudioVideo;
    @BindView(R.id.question_content_type)
    AppCompatTextView questionContentType;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.subjectiveAssessment)
    AppCompatEditText subjectiveAssessment;
    @BindView(R.id.subjectivecountassessment)
    AppCompatTextView subjectivecountassessment;
    @BindView(R.id.my_recycler_view)
    RecyclerView my_recycler_view;
    /**
     * questionIndexAdapter drives the horizontal question strip and is created in
     * setupQuestionList; refreshReceiver refreshes either adapter only when it is non-null.
     */
    private MyQuestionIndexAdapter questionIndexAdapter;
    private QuestionIndexAdapter questionStatusAdapter;

    /**
     * Zero-based position in questionList of the shown question. Prev and next move it by one, and
     * the two flags below, recomputed on every render, keep it within 0 to size-1.
     */
    private int currentIndex;
    private boolean isFirstQuestion = false;
    private boolean isLastQuestion = false;
    /**
     * Relative media path of the current question, appended to ApiClient.baseUrl by the image and
     * video branches.
     */
    private String contentPath = "";
    /**
     * The rendered question; handlers call setActiveQuestion(false) on it before switching, and
     * the render methods set it true on the new one, so one question is marked active for the
     * strip.
     */
    ModelAssessmentQuestions currentQuestion;
    /**
     * Free-text answers keyed by question id, not by index, written by the text watcher and read
     * back when a subjective question is shown again and on submit.
     */
    private HashMap<Integer, String> subjectiveAnswers = new HashMap<>();
    private List<ModelAssessmentQuestions> questionList;
    private boolean isPreAssessment = false;
    private boolean isContentAssessment = false;
    private boolean isAdaptiveLearning = false;
    private String assessmentConfigId;
    private String courseId;
    private String moduleId;
    /**
     * Duration in minutes from the intent, 0 when absent; setupQuestionList converts it to
     * milliseconds for the countdown service.
     */
    private int durationMinutes;
    /**
     * Set by onBackPressed so the submit dialog shows the leave-assessment message; the dialog's
     * cancel button sets it back to false.
     */
    private boolean isExiting;
    private SharedPreferences preferences;
    AssessmentRepository assessmentRepository;
    /**
     * Id of the last subjective question shown; it is also stored as the edit text's tag so the
     * text watcher knows which question the typed text belongs to.
     */
    private int currentSubjectiveQuestionId = 0;
    /**
     * Option lists per question id, filled on the first visit to a question. Later visits reuse
     * the same list object, so selection flags set on its ModelOptions survive navigation, and
     * submitAssessment reads selections from here. A question never shown has no entry and is
     * submitted with no selected options.
     */
    private HashMap<Integer, List<ModelOptions>> optionsByQuestion = new HashMap<>();

    /**
     * Receives countdown broadcasts while registered; onResume registers it only when the timer
     * has not finished, and onDestroy unregisters it.
     */
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.logDebug("OfflineAssessmentActivity", "Service Running");
            onTimerTick(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_assessment);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout.
        ButterKnife.bind(this);

        preferences = getSharedPreferences("offlineCoursePreference", Context.MODE_PRIVATE);
        preferences.edit();


        // Makes the question text scrollable within the TextView's own bounds.
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        ModelSubmitAssessmentOptions submitAssesmentOptions = new ModelSubmitAssessmentOptions();
        List<ModelSubmitAssessmentOptions> optionsList = new ArrayList<ModelSubmitAssessmentOptions>();

        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays while SubjectIcons.cacheEnabled is true.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The activity must be started with extras, since getExtras() is dereferenced directly.
        // Each id defaults to the string "0", keeping Integer.parseInt in submitAssessment numeric
        // when a key is absent.
        if (getIntent().getExtras().containsKey("assessmentConfigurationID")) {
            assessmentConfigId = getIntent().getExtras().getString("assessmentConfigurationID");
        } else {
            assessmentConfigId = "0";
        }
        if (getIntent().getExtras().containsKey("courseID")) {
            courseId = getIntent().getExtras().getString("courseID");
        } else {
            courseId = "0";
        }
        if (getIntent().getExtras().containsKey("CONTENT_LABEL")) {
            String label = getIntent().getExtras().getString("CONTENT_LABEL");
        }

        if (getIntent().getExtras().containsKey("moduleID")) {
            moduleId = getIntent().getExtras().getString("moduleID");
        } else {
            moduleId = "0";
        }

        if (getIntent().getExtras().containsKey("attempts")) {
            int totalNumberOfAttempts = getIntent().getExtras().getInt("attempts");
        }
        if (getIntent().getExtras().containsKey("newattempts")) {
            int newattempts = getIntent().getExtras().getInt("newattempts");
        }
        // A duration of 30 becomes 1,800,000 ms in setupQuestionList; a missing key leaves 0.
        if (getIntent().getExtras().containsKey("duration")) {
            durationMinutes = getIntent().getExtras().getInt("duration");
        } else {
            durationMinutes = 0;
        }

        // CountdownTimerService.timerFinished is static, so a true value left by an earlier run is
        // cleared here; otherwise onResume would announce time exhausted and submit at once.
        CountdownTimerService.timerFinished = false;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Listens for the strip refresh action that the navigation code sends;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app and the system.
        ContextCompat.registerReceiver(this, refreshReceiver, new IntentFilter("ass_que_index_refresh"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // Each flag is true only when its key is present and holds true; a missing key gives
        // false.
        isPreAssessment = getIntent().getExtras().containsKey("isPreAssessment") && getIntent().getExtras().getBoolean("isPreAssessment");
        isContentAssessment = getIntent().getExtras().containsKey("isContentAssessment") && getIntent().getExtras().getBoolean("isContentAssessment");
        isAdaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning");

        assessmentRepository = new AssessmentRepository(this);
        // Questions are loaded before setupQuestionList, which does nothing, not even start the
        // timer, when the repository returns null.
        questionList = assessmentRepository.getQuestions(courseId, moduleId, assessmentConfigId);
        setupQuestionList();
        // The strip scrolls horizontally; setting questionIndexAdapter here repeats what
        // setupQuestionList did, or sets null when no questions were loaded.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        my_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        my_recycler_view.setAdapter(questionIndexAdapter);

        subjectiveAssessment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after each edit, including the programmatic setText calls made when a
            // subjective question is shown.
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Shows typed length over a fixed 500, for example "12/500" after twelve
                    // characters; the figure is only display text here.
                    subjectivecountassessment.setText(editable.toString().length() + "/500");

                    // The tag is the question id set by the subjective branch of
                    // loadCurrentQuestion or showQuestion; an untagged field fails this cast and
                    // the catch logs it.
                    int currentQId = (int) subjectiveAssessment.getTag();
                    // Whitespace-only text counts as empty, but a non-empty answer is stored
                    // untrimmed.
                    if (subjectiveAssessment.getText().toString().trim().length() > 0) {
                        ModelAssessmentQuestions question = questionList.get(currentIndex);
                        subjectiveAnswers.put(currentQId, subjectiveAssessment.getText().toString());
                        // Marks this question id as answered for the strip and sets the model's
                        // answered flag.
                        questionStatusMap.put(currentQId, true);
                        question.setAnswered(true);
                    } else {
                        // Clearing the box removes the answered mark and the saved text from
                        // subjectiveAnswers. setAnswered is not reset.
                        questionStatusMap.remove(currentQId);
                        subjectiveAnswers.remove(currentQId);
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });

        // Going back is skipped on the first question, so currentIndex never drops below 0. The
        // old question is deactivated before loadCurrentQuestion activates the new one, then the
        // strip is told to redraw.
        mButtonPrev.setOnClickListener(v -> {
            try {
                if (!isFirstQuestion) {
                    currentIndex--;
                    currentQuestion.setActiveQuestion(false);
                    loadCurrentQuestion();
                    sendBroadcast(new Intent("ass_que_index_refresh"));
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        });
        // Mirror of the previous button, bounded by isLastQuestion so currentIndex stays below
        // questionList.size().
        mButtonNext.setOnClickListener(v -> {
            try {
                if (!isLastQuestion) {
                    currentIndex++;
                    currentQuestion.setActiveQuestion(false);
                    loadCurrentQuestion();
                    sendBroadcast(new Intent("ass_que_index_refresh"));
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        });
        // One confirmation dialog serves both the submit button and the back key; isExiting only
        // changes the message. Confirming submits, and cancel clears isExiting so a later submit
        // tap shows the normal message.
        mButtonSubmit.setOnClickListener(v1 -> {

            ModelAlertDialog alertDialog = new ModelAlertDialog();
            alertDialog.setSuccess(true);
            alertDialog.setInfo(false);
            alertDialog.setAlertTitle(getResources().getString(R.string.submit));
            alertDialog.setAlertMsg(isExiting ? getString(R.string.go_back_from_assessment) : getResources().getString(R.string.submitAssessmentAlert));
            alertDialog.setPositiveEnabled(true);
            alertDialog.setNegativeEnabled(true);
            alertDialog.setNeutralEnabled(false);

            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            alertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(OfflineAssessmentActivity.this, alertDialog);
            // Wrap-content size and a transparent background let the dialog's own layout define
            // its shape.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setPositiveListener(() -> {
                customAlertDialog.dismiss();
                submitAssessment();
            });
            customAlertDialog.setNegativeListener(() -> {
                isExiting = false;
                customAlertDialog.dismiss();
            });
            customAlertDialog.show();

        });
    }

    /**
     * Handles one countdown broadcast. Any "isFinished" extra, whatever its value, ends the
     * attempt with a toast and a submit; otherwise the "countdown" milliseconds are shown as
     * HH:MM:SS. An intent with no extras is ignored.
     */
    private void onTimerTick(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra("isFinished")) {
                final Toast toast = Toast.makeText(OfflineAssessmentActivity.this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                submitAssessment();
            } else {
                // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
                // seconds, shown as "01:02:05"; a missing extra gives "00:00:00".
                long elapsedTime = intent.getLongExtra("countdown", 0);
                String time = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(elapsedTime),
                        TimeUnit.MILLISECONDS.toMinutes(elapsedTime) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(elapsedTime) % TimeUnit.MINUTES.toSeconds(1));
                mQuestionTime.setText(time);
                DebugLog.logDebug("Countdown Service", "Time Elapsed--> " + time);
            }
        }

    }

    /**
     * super.onBackPressed is not called, so the key does not close the screen here; it routes
     * through the submit dialog with the leave message, and confirming submits the attempt before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        isExiting = true;
        mButtonSubmit.performClick();
    }

    /**
     * Builds one submission record from the intent ids, flags and every question in list order,
     * then stores it through AssessmentRepository. The ids go through Integer.parseInt, so a
     * non-numeric id throws, the catch prints the stack trace and the screen stays open with no
     * message.
     */
    public void submitAssessment() {
        try {
            ModelSubmitAssessment modelSubmitAssessment = new ModelSubmitAssessment();
            modelSubmitAssessment.setAssessmentSheetConfigID(Integer.parseInt(assessmentConfigId));
            modelSubmitAssessment.setCourseID(Integer.parseInt(courseId));
            modelSubmitAssessment.setModuleID(Integer.parseInt(moduleId));
            // Section is always sent as an empty string.
            modelSubmitAssessment.setSection("");
            modelSubmitAssessment.setPreAssessment(isPreAssessment);
            modelSubmitAssessment.setAdaptiveLearning(isAdaptiveLearning);
            modelSubmitAssessment.setContentAssessment(isContentAssessment);
            List<ModelSubmitAssessmentOptions> assessmentPostQuestionDetails = new ArrayList<ModelSubmitAssessmentOptions>();
            // Every question gets an entry, answered or not, with its id and option type.
            for (int j = 0; j < questionList.size(); j++) {
                ModelAssessmentQuestions assessmentQuestion = questionList.get(j);
                ModelSubmitAssessmentOptions optionsListBean = new ModelSubmitAssessmentOptions();
                List<Integer> selectedanswers = new ArrayList<>();
                // Questions visited at least once have a cached option list, and selected option
                // ids are collected in list order. Example: options 11 selected, 12 not, 13
                // selected give [11, 13].
                if (optionsByQuestion.containsKey(assessmentQuestion.getId())) {
                    optionsListBean.setReferenceQuestionID(assessmentQuestion.getId());
                    optionsListBean.setOptionType(assessmentQuestion.getOptionType());
                    List<ModelOptions> myOptions = optionsByQuestion.get(assessmentQuestion.getId());
                    for (int i = 0; i < myOptions.size(); i++) {
                        ModelOptions item = myOptions.get(i);
                        if (item.isSelected()) {
                            selectedanswers.add(item.getAssessmentOptionID());
                        }
                    }
                    optionsListBean.setOptionAnswerId(selectedanswers);

                    // Copies the free text saved for this question id, if any; the map is keyed by
                    // id, so at most one entry matches.
                    for (Map.Entry<Integer, String> entry : subjectiveAnswers.entrySet()) {
                        int key = entry.getKey();
                        String selectedAnswers = entry.getValue();
                        if (key == assessmentQuestion.getId()) {
                            optionsListBean.setSelectedAnswer(selectedAnswers);
                        }
                    }

                } else {
                    // Questions never shown have no cached options, so they carry an empty id list
                    // and only free text, if some exists.
                    optionsListBean.setReferenceQuestionID(assessmentQuestion.getId());
                    optionsListBean.setOptionType(assessmentQuestion.getOptionType());
                    optionsListBean.setOptionAnswerId(selectedanswers);
                    for (Map.Entry<Integer, String> entry : subjectiveAnswers.entrySet()) {
                        int KEY = entry.getKey();
                        String selectedAnswers = entry.getValue();
                        if (KEY == assessmentQuestion.getId()) {
                            optionsListBean.setSelectedAnswer(selectedAnswers);

                        }
                    }
                }
                assessmentPostQuestionDetails.add(optionsListBean);
            }
            modelSubmitAssessment.setaPIPostQuestionDetails(assessmentPostQuestionDetails);

            DebugLog.logVerbose("xex", "exxex");
            // The repository returns a row id; a positive value means the record was stored.
            Long idx = assessmentRepository.insertSubmitAssessment(modelSubmitAssessment);
            if (idx > 0) {
                // The ids are turned back into strings, for example config id "7" parsed to 7 and
                // back to "7", to mark this assessment in the repository; the screen then closes.
                assessmentRepository.markSynced(String.valueOf(modelSubmitAssessment.getAssessmentSheetConfigID()), String.valueOf(modelSubmitAssessment.getCourseID()), String.valueOf(modelSubmitAssessment.getModuleID()));
                Toast.makeText(OfflineAssessmentActivity.this, R.string.assessment_submited, Toast.LENGTH_LONG).show();
                finish();
            } else {
                // When storing fails, the message shown depends on whether the detail list is
                // empty.
                if (modelSubmitAssessment.getaPIPostQuestionDetails().size() == 0) {
                    Toast.makeText(OfflineAssessmentActivity.this, "You should attempt atleast one question", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(OfflineAssessmentActivity.this, R.string.error_submit_assessment, Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Unregisters the countdown receiver and stops the service, so the timer ends with this
     * screen. unregisterReceiver throws IllegalArgumentException for a receiver that was never
     * registered, as when onResume found the timer already finished; the catch swallows it so
     * super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(timerReceiver);
            stopService(new Intent(this, CountdownTimerService.class));
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }


    /**
     * Does nothing when no questions were loaded. Otherwise numbers the questions from 1, builds
     * the strip adapter, renders the question at currentIndex (0 on first call), routes strip taps
     * to showQuestion and finally starts the countdown.
     */
    private void setupQuestionList() {
        if (questionList != null) {

            int index = 0;
            for (final ModelAssessmentQuestions item : questionList) {
                // Pre-increment makes numbering 1-based: three questions get 1, 2 and 3.
                item.setQuestionIndex(++index);
            }
            questionIndexAdapter = new MyQuestionIndexAdapter(this, questionList);
            my_recycler_view.setAdapter(questionIndexAdapter);
            loadCurrentQuestion();
            questionIndexAdapter.setOnQuestionClickListener(new MyQuestionIndexAdapter.OnQuestionClickListener() {
                @Override
                public void onQuestionClick(ModelAssessmentQuestions item, int position, View v) {
                    // position is an index into questionList, since the strip adapter is built on
                    // that same list; the old question is deactivated before showQuestion
                    // activates the new one.
                    currentQuestion.setActiveQuestion(false);
                    showQuestion(position);
                }
            });
            // Cleared again just before the service starts, so onResume sees a running timer.
            CountdownTimerService.timerFinished = false;
            Intent intent = new Intent(this, CountdownTimerService.class);
            // Computed in int arithmetic: 45 minutes gives 2,700,000 ms; values above 35,791
            // minutes overflow int.
            intent.putExtra("timeInMillis", durationMinutes * 60 * 1000);
            // Android 8.0 (API 26) and later limit background service starts, so the service is
            // started as a foreground service there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    // Shows the question at the given index and updates the navigation buttons.
    private void showQuestion(int index) {
        try {
            // currentIndex is set first, because prev/next and OptionsAdapter.getView read the
            // question through it.
            currentIndex = index;
            currentQuestion = questionList.get(currentIndex);

            StringBuilder questionType = new StringBuilder();
            // The option click listeners read this tag back as the key they put into
            // questionStatusMap.
            mQuestionText.setTag(currentIndex);
            currentQuestion.setActiveQuestion(true);
            // Tells refreshReceiver to redraw the strip with the newly active question.
            sendBroadcast(new Intent("ass_que_index_refresh"));
            String contentType = currentQuestion.getContentType();

            contentPath = currentQuestion.getContentPath();

            // Layout is chosen by case-insensitive content type; null or an unknown type falls to
            // the final branch, which hides media and sets mQuestionNumber to the empty
            // questionType.
            if (contentType != null && contentType.equalsIgnoreCase("objective")) {

                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText("Objective");
                // The two-argument Html.fromHtml exists from API 24; older devices use the
                // single-argument form. The same split repeats in every branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }

                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (contentType != null && contentType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                // Subjective questions hide the option list; the adapter is cleared here, and an
                // OptionsAdapter is still bound after the branches while the list stays hidden.
                mListOptions.setAdapter(null);
                mLayoutMediaContent.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);
                currentSubjectiveQuestionId = currentQuestion.getId();
                // The tag is set before setText below, because setText fires the watcher, which
                // files the text under the tag's id.
                subjectiveAssessment.setTag(currentSubjectiveQuestionId);
                questionContentType.setText("Subjective");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                // Restores the saved answer, or empties the field so text from another question
                // does not carry over.
                if (subjectiveAnswers.containsKey(currentQuestion.getId())) {
                    subjectiveAssessment.setText(subjectiveAnswers.get(currentQuestion.getId()));
                } else {
                    subjectiveAssessment.setText("");
                }
            } else if (contentType != null && (contentType.equalsIgnoreCase("ImageText") || contentType.equalsIgnoreCase("Image"))) {
                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);

                questionContentType.setText("Look at the Image and Answer");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }

                // The placeholder shows while the image loads and replaces it if loading fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.category_placeholder)
                        .error(R.mipmap.category_placeholder);

                // Loads from a URL made by appending the question's content path to
                // ApiClient.baseUrl.
                Glide
                        .with(OfflineAssessmentActivity.this)
                        .load(ApiClient.baseUrl + contentPath)
                        .apply(options)
                        .into(imageQuestion);

            } else if (contentType != null && contentType.equalsIgnoreCase("TextAudio")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                // Audio questions show a fixed audio icon in the image view together with the play
                // button.
                Glide.with(this).load(R.mipmap.ic_audio_media).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                questionContentType.setText("Listen Audio & Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
            } else if (contentType != null && contentType.equalsIgnoreCase("TextVideo")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                questionContentType.setText("Watch Video & Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                // Video comes from baseUrl plus the content path; seekTo positions playback 5 ms
                // in.
                mVideoQuestionView.setVideoPath(ApiClient.baseUrl + contentPath);
                mVideoQuestionView.seekTo(5);
            } else {
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionNumber.setText(questionType.toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }

            }
            mProgressBar.setVisibility(View.GONE);
            // Caches the option list only on the first visit; later visits keep the existing list
            // so earlier selections remain.
            if (!optionsByQuestion.containsKey(currentQuestion.getId())) {
                optionsByQuestion.put(currentQuestion.getId(), currentQuestion.getOptionsList());
            }

            // OptionsAdapter fetches its rows from optionsByQuestion by id, so the cache step
            // above must run first or getCount would hit a null list.
            OptionsAdapter adapter = new OptionsAdapter(currentQuestion.getId(), currentQuestion);
            mListOptions.setAdapter(adapter);

            // Navigation state: with five questions, index 0 disables prev and hides submit, index
            // 4 disables next and shows submit, and indices 1 to 3 enable both arrows. A single
            // question sets both flags and shows submit at once.
            if (questionList.size() != 1) {
                if (currentIndex == 0) {
                    isFirstQuestion = true;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                } else if (currentIndex == questionList.size() - 1) {
                    isFirstQuestion = false;
                    isLastQuestion = true;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                    mButtonSubmit.setVisibility(View.VISIBLE);
                } else {
                    isFirstQuestion = false;
                    isLastQuestion = false;

                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                }
            } else {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A failure mid-render leaves the earlier view changes in place; only the progress bar
            // is hidden and the exception logged.
            mProgressBar.setVisibility(View.GONE);
            DebugLog.logException(e);
        }
    }

    // Shows the question at currentIndex and updates the navigation buttons.
    private void loadCurrentQuestion() {
        try {
            // Reads the question at currentIndex, set by prev/next or 0 at start; an empty list
            // throws here and the catch logs it. The method chooses among the same content-type
            // branches as showQuestion.
            currentQuestion = questionList.get(currentIndex);
            StringBuilder questionType = new StringBuilder();
            currentQuestion.setActiveQuestion(true);

            String contentType = currentQuestion.getContentType();
            // As in showQuestion, this tag keys the answered markers set by the option listeners.
            mQuestionText.setTag(currentIndex);
            DebugLog.logDebug("TAG", "--> " + currentIndex);

            contentPath = currentQuestion.getContentPath();

            // Sent before rendering so the strip highlights the question now marked active.
            sendBroadcast(new Intent("ass_que_index_refresh"));
            if (contentType != null && contentType.equalsIgnoreCase("objective")) {

                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText("Objective");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }

                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);

            } else if (contentType != null && contentType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mListOptions.setVisibility(View.GONE);
                mLayoutMediaContent.setVisibility(View.GONE);
                currentSubjectiveQuestionId = currentQuestion.getId();
                // Tagged before setText so the watcher stores text under this question's id.
                subjectiveAssessment.setTag(currentSubjectiveQuestionId);
                questionContentType.setText("Subjective");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                // Looks the saved text up by the id just stored, the same key the watcher used
                // when saving it.
                if (subjectiveAnswers.containsKey(currentSubjectiveQuestionId)) {
                    subjectiveAssessment.setText(subjectiveAnswers.get(currentSubjectiveQuestionId));
                } else {
                    subjectiveAssessment.setText("");
                }
            } else if (contentType != null && (contentType.equalsIgnoreCase("ImageText") || contentType.equalsIgnoreCase("Image"))) {
                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);

                questionContentType.setText("Look at the Image and Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.category_placeholder)
                        .error(R.mipmap.category_placeholder);

                Glide
                        .with(OfflineAssessmentActivity.this)
                        .load(ApiClient.baseUrl + contentPath)
                        .apply(options)
                        .into(imageQuestion);

            } else if (contentType != null && contentType.equalsIgnoreCase("TextAudio")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                // Audio questions display a fixed audio icon; the play button is made visible next
                // to it.
                Glide.with(this).load(R.mipmap.ic_audio).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
                questionContentType.setText("Listen Audio & Answer");
            } else if (contentType != null && contentType.equalsIgnoreCase("TextVideo")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                questionContentType.setText("Watch Video & Answer");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }

                // Video path is baseUrl plus content path; playback is positioned 5 ms in.
                mVideoQuestionView.setVideoPath(ApiClient.baseUrl + contentPath);
                mVideoQuestionView.seekTo(5);
            } else {
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionNumber.setText(questionType.toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    mQuestionText.setText(Html.fromHtml(currentQuestion.getQuestionText()));
                }
            }
            mProgressBar.setVisibility(View.GONE);
            // Same first-visit caching as in showQuestion, which keeps selections across revisits.
            if (!optionsByQuestion.containsKey(currentQuestion.getId())) {
                optionsByQuestion.put(currentQuestion.getId(), currentQuestion.getOptionsList());
            }


            // Needs the cache entry above, since the adapter reads its list from
            // optionsByQuestion.
            OptionsAdapter adapter = new OptionsAdapter(currentQuestion.getId(), currentQuestion);
            mListOptions.setAdapter(adapter);
            // Recomputes isFirstQuestion and isLastQuestion, which bound the prev and next
            // handlers.
            if (questionList.size() != 1) {
                if (currentIndex == 0) {
                    isFirstQuestion = true;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                } else if (currentIndex == questionList.size() - 1) {
                    isFirstQuestion = false;
                    isLastQuestion = true;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                    mButtonSubmit.setVisibility(View.VISIBLE);
                } else {
                    isFirstQuestion = false;
                    isLastQuestion = false;

                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                }
            } else {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Only the progress bar is reset on failure; the exception is logged.
            mProgressBar.setVisibility(View.GONE);
            DebugLog.logException(e);
        }
    }

    /**
     * Runs on first start and on every return to the screen. While the timer runs, the countdown
     * receiver is registered; if it finished while the screen was away, the user is told and the
     * attempt is submitted.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (!CountdownTimerService.timerFinished) {
                // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts from this app and the
                // system.
                ContextCompat.registerReceiver(this, timerReceiver, new IntentFilter("com.zennenor.karnatak.countdown_br"), ContextCompat.RECEIVER_NOT_EXPORTED);
            } else {
                final Toast toast = Toast.makeText(OfflineAssessmentActivity.this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                submitAssessment();

            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    private HashMap<Integer, LinkedHashMap> selectedAnswer = new HashMap<>();
    /**
     * Insertion-ordered markers of answered questions, shared with the question models through
     * setQuestionStatusMap. The text watcher puts and removes entries keyed by question id; the
     * option listeners put entries keyed by the mQuestionText tag.
     */
    private LinkedHashMap<Integer, Boolean> questionStatusMap = new LinkedHashMap<>();

    /**
     * Renders the options of one question as radio buttons or check boxes. Its list is the same
     * object held in optionsByQuestion, so selection changes made here are what submitAssessment
     * later reads.
     */
    private class OptionsAdapter extends BaseAdapter {
        List<ModelOptions> options;
        private LayoutInflater inflater;
        ModelAssessmentQuestions question;

        /**
         * The question id must already be cached in optionsByQuestion, otherwise options is null.
         */
        public OptionsAdapter(int questionId, ModelAssessmentQuestions question) {
            this.options = optionsByQuestion.get(questionId);
            this.question = question;


            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One row per cached option.
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Views are looked up only when a row is first inflated; recycled rows reuse the
            // holder stored in their tag.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_options, parent, false);
                holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.checkOption);
                holder.radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.radioOption);
                holder.cardContainer = (CardView) convertView.findViewById(R.id.cardContainer);
                holder.imageView = (AppCompatImageView) convertView.findViewById(R.id.imgQueOption);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // The row style comes from the question at currentIndex, which is this adapter's
            // question because a new adapter is bound on every render.
            ModelAssessmentQuestions question = questionList.get(currentIndex);
            final ModelOptions option = options.get(position);

            // Case-insensitive "SingleSelection" shows a radio button; any other option type shows
            // a check box.
            if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {

                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);

                // Options with a content path show an image loaded from baseUrl plus that path
                // instead of text.
                if (option.getOptionContentPath() != null && !option.getOptionContentPath().isEmpty()) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.radioButton.setText("");
                    String fullImagePath = ApiClient.baseUrl + option.getOptionContentPath();
                    Glide
                            .with(OfflineAssessmentActivity.this)
                            .load(fullImagePath)
                            .into(holder.imageView);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.radioButton.setText(Html.fromHtml(option.getOptionText(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        holder.radioButton.setText(Html.fromHtml(option.getOptionText()));
                    }
                }

            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                if (option.getOptionContentPath() != null && !option.getOptionContentPath().isEmpty()) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.radioButton.setText("");
                    String fullImagePath = ApiClient.baseUrl + option.getOptionContentPath();
                    Glide
                            .with(OfflineAssessmentActivity.this)
                            .load(fullImagePath)
                            .into(holder.imageView);
                } else {
                    // Text goes on both controls, so whichever one is visible shows it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.checkBox.setText(Html.fromHtml(option.getOptionText(), Html.FROM_HTML_MODE_COMPACT));
                        holder.radioButton.setText(Html.fromHtml(option.getOptionText(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        holder.checkBox.setText(Html.fromHtml(option.getOptionText()));
                        holder.radioButton.setText(Html.fromHtml(option.getOptionText()));
                    }
                }

            }

            // Checked state is set from the model on every bind, because recycled rows may still
            // show a previous row's state.
            if (option.isSelected()) {
                holder.checkBox.setChecked(true);
                holder.radioButton.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
                holder.radioButton.setChecked(false);
            }


            // A new listener per bind captures this row's position.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelOptions options = OptionsAdapter.this.options.get(position);
                    // Single selection: only the tapped option becomes selected. With four options
                    // and a tap on position 2, the flags become false, false, true, false.
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {

                        for (int i = 0; i < OptionsAdapter.this.options.size(); i++) {

                            ModelOptions option = OptionsAdapter.this.options.get(i);

                            if (i == position)
                                option.setSelected(true);
                            else option.setSelected(false);

                            // Removing and re-adding the same object at index i leaves the list
                            // order and size unchanged.
                            OptionsAdapter.this.options.remove(i);
                            OptionsAdapter.this.options.add(i, option);

                        }
                    } else {
                        // Multiple selection toggles only the tapped option.
                        if (options.isSelected()) {
                            options.setSelected(false);
                        } else {
                            options.setSelected(true);
                        }
                        OptionsAdapter.this.options.remove(position);
                        OptionsAdapter.this.options.add(position, options);
                    }

                    // The tag is currentIndex, set by the render methods and unboxed from Integer;
                    // it is the key marked answered.
                    int currentQuestionId = (int) mQuestionText.getTag();
                    questionStatusMap.put(currentQuestionId, true);
                    OptionsAdapter.this.question.setQuestionStatusMap(questionStatusMap);
                    OptionsAdapter.this.question.setAnswered(true);

                    // Redraws every row so the other options' checks follow the new selection, for
                    // example clearing the previously chosen radio button.
                    notifyDataSetChanged();
                }
            });


            // Same selection rules as the radio listener, applied when the check box is tapped.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelOptions options = OptionsAdapter.this.options.get(position);
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {

                        for (int i = 0; i < OptionsAdapter.this.options.size(); i++) {

                            ModelOptions option = OptionsAdapter.this.options.get(i);

                            if (i == position) {
                                option.setSelected(true);
                            } else {
                                option.setSelected(false);
                            }
                            OptionsAdapter.this.options.remove(i);
                            OptionsAdapter.this.options.add(i, option);

                        }
                    } else {
                        if (options.isSelected()) {
                            options.setSelected(false);
                        } else {
                            options.setSelected(true);
                        }
                        OptionsAdapter.this.options.remove(position);
                        OptionsAdapter.this.options.add(position, options);
                    }

                    int currentQuestionId = (int) mQuestionText.getTag();
                    questionStatusMap.put(currentQuestionId, true);
                    OptionsAdapter.this.question.setAnswered(true);
                    OptionsAdapter.this.question.setQuestionStatusMap(questionStatusMap);
                    notifyDataSetChanged();
                }
            });

            // Tapping an option image opens OpenMediaActivity with the option's content path
            // behind a fixed prefix, marked as an online image.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    Intent intent = new Intent(OfflineAssessmentActivity.this, OpenMediaActivity.class);
                    intent.putExtra("OnLinePath", "AZURE" + option.getOptionContentPath());
                    intent.putExtra("Type", "image");
                    intent.putExtra("IsOnline", true);
                    startActivity(intent);
                }
            });


            return convertView;
        }

        /**
         * Cached row views, created once per inflated row and kept in the row's tag.
         */
        private class ViewHolder {
            private AppCompatCheckBox checkBox;
            private AppCompatRadioButton radioButton;
            private AppCompatImageView imageView;
            private CardView cardContainer;
        }
    }

    /**
     * Redraws the strip adapters on each "ass_que_index_refresh" broadcast; each is null-checked
     * because one may not exist, and failures only print a stack trace.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (questionIndexAdapter != null) {
                    questionIndexAdapter.refresh();
                }
                if (questionStatusAdapter != null) {
                    questionStatusAdapter.refresh();
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    };

}
