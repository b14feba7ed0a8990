/*
 * Runs an on-site process evaluation: it fetches a question list and a transaction id from the
 * server, groups the questions into sections by category, and shows one question at a time. The
 * Prev and Next buttons cross section boundaries, and a tab strip highlights the current section.
 * Taps handled by OptionsAdapter record selections in optionsByQuestion and mark the question
 * answered; radio taps also recompute per-question marks, the obtained total and the
 * extreme-violation count. The NA button takes a question out of scoring. Submit checks the
 * answered count, asks for confirmation, posts a ModelSubmitEvaluation with a star rating and, on
 * success, opens the preview screen.
 */
package com.zennenor.empoweredtls.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelEvalOptions;
import com.zennenor.empoweredtls.model.ModelEvalQuesMaster;
import com.zennenor.empoweredtls.model.ModelEvaluationPreview;
import com.zennenor.empoweredtls.model.ModelPostEvalResponse;
import com.zennenor.empoweredtls.model.ModelPreviewQnA;
import com.zennenor.empoweredtls.model.ModelProcessEvalInfo;
import com.zennenor.empoweredtls.model.ModelSubmitEvaluation;
import com.zennenor.empoweredtls.model.ModelSubmitEvaluationOption;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity holds all evaluation state in its own fields. Views are bound by ButterKnife in
 * onCreate, and the Retrofit callbacks run on the main thread, so every handler reads and writes
 * these fields on one thread.
 */
public class ActivityProcessEvalQuestions extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_que_details)
    RelativeLayout layoutQueDetails;
    @BindView(R.id.text_que_num)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.text_que)
    AppCompatTextView mQuestionText;
    /**
     * This is the free-text field for Subjective questions. Its tag holds the shown question's id,
     * which the TextWatcher in setupListeners reads to know where to store the text.
     */
    @BindView(R.id.subjectiveAnswer)
    AppCompatEditText subjectiveAnswer;
    /**
     * It is shown and hidden together with subjectiveAnswer, and only for Subjective questions.
     */
    @BindView(R.id.subjectivecountassessment)
    AppCompatTextView subjectivecountassessment;
    /**
     * It gets a fresh OptionsAdapter each time showQuestion runs, built over the current
     * question's option list.
     */
    @BindView(R.id.list_options)
    ListView mListOptions;
    /**
     * It shows obtainedMarks as a float string, for example "8.0", and is refreshed by
     * updateMarksDisplay.
     */
    @BindView(R.id.text_question_marks)
    AppCompatTextView textQuestionMarks;
    @BindView(R.id.text_question_total_marks)
    AppCompatTextView textQuestionTotalMarks;
    @BindView(R.id.tabsEvaluation)
    TabLayout tabLayout;
    /**
     * showQuestion sets its tag to the question id, but only for SingleSelection questions; the
     * skip dialog uses that tag to find the question to drop. It is visible only when the question
     * allows NA, and lockAnswerFields disables it.
     */
    @BindView(R.id.btn_na)
    AppCompatButton buttonNA;
    @BindView(R.id.btn_prev)
    AppCompatImageView mButtonPrev;
    /**
     * showQuestion sets its tag to the shown question's queIndex.
     */
    @BindView(R.id.btn_next)
    AppCompatImageView mButtonNext;
    @BindView(R.id.assessment)
    RecyclerView recyclerView;
    /**
     * This is the improvement note for SingleSelection questions. Its tag is the question id, and
     * every text change is saved under that id in answerReviews.
     */
    @BindView(R.id.edit_review)
    EditText editReview;
    @BindView(R.id.btn_submit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.layout_options)
    LinearLayout layoutOptions;
    /**
     * It is wired to the tab layout in setupTabs, and its adapter supplies no fragments.
     */
    @BindView(R.id.containerProcessEval)
    ViewPager mViewPager;
    @BindView(R.id.layout_list_container)
    RelativeLayout layoutListContainer;
    /**
     * This spinner is shown only while the question list loads; postEvaluation creates its own
     * separate dialog.
     */
    private ProgressDialog progressDialog;
    private APIInterface apiService;
    private ViewPagerAdapter pagerAdapter;
    /**
     * It is the question list exactly as the server returned it, holding the same objects as
     * allQuestions. Confirming NA removes the question from this list, which lowers the count that
     * Submit compares against and drops the question from the payload and the preview.
     */
    private List<ModelEvalQuesMaster> questions;
    /**
     * It holds every fetched question in server order, so a question's position here equals its
     * queIndex. Entries are added once, in fetchQuestions, and are never removed.
     */
    private List<ModelEvalQuesMaster> allQuestions;

    /**
     * It is built as token type, a space, then the access token from AppSession, and is sent with
     * each request.
     */
    private String authToken = "";
    /**
     * It is a fresh copy of the current section's list, rebuilt by loadSectionQuestions on every
     * navigation step; currentQuestionIndex counts positions within it.
     */
    private List<ModelEvalQuesMaster> currentSectionQuestions;
    /**
     * It maps a category name to that category's questions, in the order categories first appear.
     * A key's position in this order is the sectionIndex of that section.
     */
    private LinkedHashMap<String, List<ModelEvalQuesMaster>> sectionQuestions;
    /**
     * It is the position in sectionQuestions' key order, and the same position is used to select a
     * tab.
     */
    private int sectionIndex = 0;
    /**
     * It maps a question id to its subjective text. Only non-blank text is kept, because the
     * watcher removes the entry when the text becomes blank.
     */
    private LinkedHashMap<Integer, String> subjectiveAnswers = new LinkedHashMap<>();
    /**
     * It maps a question id to its review text. Every change is stored, including an empty string,
     * so an entry can exist with no content.
     */
    private LinkedHashMap<Integer, String> answerReviews = new LinkedHashMap<>();
    /**
     * It is the index within the current section's list, not within the whole question list.
     */
    private int currentQuestionIndex = 0;
    /**
     * showQuestion sets these two flags; Prev does nothing while isFirstQuestion is true, and Next
     * does nothing while isLastQuestion is true.
     */
    private boolean isFirstQuestion = false;
    private boolean isLastQuestion = false;
    /**
     * It maps a question id to the option list registered the first time that question is shown.
     * Selections live on these option objects, so they are still there when the question is shown
     * again.
     */
    private LinkedHashMap<Integer, List<ModelEvalOptions>> optionsByQuestion = new LinkedHashMap<>();
    /**
     * fetchQuestions maps every category to the whole question list; groupQuestionsBySection then
     * filters each list down to its own category.
     */
    private LinkedHashMap<String, List<ModelEvalQuesMaster>> categoryQuestions = new LinkedHashMap<>();
    /**
     * It holds the marks awarded per question, indexed by queIndex, and is allocated once the
     * question count is known. Its sum becomes obtainedMarks.
     */
    private float[] questionMarks;
    private int[] questionAttemptCounts;
    /**
     * It maps a question id to true once the question has an answer. Its size is compared with
     * questions.size() when Submit is pressed.
     */
    private LinkedHashMap<Integer, Boolean> answeredQuestions = new LinkedHashMap<>();
    /**
     * It maps a 1-based question number to true for every fetched question. Confirming NA removes
     * the question's number, and the skipped-questions dialog lists the remaining numbers that
     * have no answer.
     */
    private LinkedHashMap<Integer, Boolean> missedQuestionFlags;
    private String authName = "";
    private String evalDate = "";
    private String storeName = "";
    private String transactionId = "";
    private String auditType = "";
    /**
     * It is the sum of questionMarks, set only by updateMarksDisplay.
     */
    private float obtainedMarks = 0;
    private int branchId = 0;
    /**
     * It is the sum of extremeViolationFlags over the first questionMarks.length entries, set by
     * countExtremeViolations.
     */
    private int extremeViolationCount = 0;
    private int supervisorId = 0;
    /**
     * It holds a 0 or 1 per queIndex, with 1 meaning the Extreme Violation question was answered
     * with a non-answer option. Its length is fixed at 95, independent of the question count.
     */
    private int[] extremeViolationFlags = new int[95];
    private String auditDoneInPresence = "";
    /**
     * submitEvaluation sends this name through setSupervisorId, while the supervisorId field is
     * only logged.
     */
    private String supervisorName = "";
    /**
     * It is used only as loop scratch while fetchQuestions fills missedQuestionFlags.
     */
    private int missedIndex;
    //Holds total marks for all questions
    private int totalMarks;

    /**
     * It binds the views and sets up the toolbar's back arrow, then reads the session token and
     * the screen extras and prepares the loading spinner. If the device is online, it starts the
     * transaction-id and question requests; otherwise it shows a dialog that closes the screen.
     * Listeners are attached in both cases.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_eval_questions);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar; the resulting
        // exception is logged and the screen continues without the back arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        // This looks up the same view that ButterKnife already bound to this field.
        tabLayout = findViewById(R.id.tabsEvaluation);

        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName() + "manageViews");

        try {
            // If there is no login session, the exception is printed and apiService stays null.
            // The later request methods then fail inside their own try blocks, and fetchQuestions
            // answers that failure with a server-error toast.
            authToken = AppSession.loginResponse.getToken_type() + " " +
                    AppSession.loginResponse.getAccess_token();
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The extra keys must match the caller's spelling exactly, including "autherName" and
            // "supervisorname". A missing string extra leaves the field null.
            evalDate = intent.getStringExtra("evalDate");
            storeName = intent.getStringExtra("storeName");
            authName = intent.getStringExtra("autherName");
            auditDoneInPresence = intent.getStringExtra("auditDoneInPresence");
            auditType = intent.getStringExtra("auditType");
            // A missing branch or supervisor id defaults to 0.
            branchId = intent.getIntExtra("branchId", 0);
            supervisorId = intent.getIntExtra("supervisorId", 0);
            supervisorName = intent.getStringExtra("supervisorname");
            DebugLog.logDebug("ActivityProcessEvalQuestions", "Branch ID--> " + branchId);
            DebugLog.logDebug("ActivityProcessEvalQuestions", "SupervisorId " + supervisorId);
        }

        // This list must exist before the questions response arrives, because the callback appends
        // to it.
        allQuestions = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Getting Questions...");
        progressDialog.setCancelable(false);

        // Both requests are asynchronous and may complete in either order. The transaction id
        // lands in transactionId whenever its response arrives, independent of the questions.
        if (NetworkUtils.isConnected(this)) {
            fetchTransactionId();
            fetchQuestions();
        } else {
            showNoInternetDialog();
        }
        // The listeners are attached even when offline, although the no-connection dialog finishes
        // the screen as soon as OK is pressed.
        setupListeners();
    }

    /**
     * It shows a non-cancelable alert with one button, which dismisses the alert and finishes the
     * activity.
     */
    private void showNoInternetDialog() {
        final ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(false);
        dialog.setInfo(false);
        dialog.setAlertTitle(getResources().getString(R.string.noConnection));
        dialog.setAlertMsg(getResources().getString(R.string.noInternet));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(false);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(() -> {
            alertDialog.dismiss();
            finish();
        });
        alertDialog.show();
    }

    /**
     * It builds the submission from the current state and posts it. The percentage is a float
     * division: obtainedMarks 42.0 over totalMarks 50 gives 84.0. That percentage picks the star
     * rating, and the code then adds one option entry per remaining question. Any exception is
     * printed, and no request is sent.
     */
    public void submitEvaluation() {
        try {
            ModelSubmitEvaluation data = new ModelSubmitEvaluation();
            // With totalMarks at 0, the division gives NaN when obtainedMarks is also 0, and NaN
            // matches none of the rating branches below.
            float percentage = (obtainedMarks / totalMarks) * 100;
            DebugLog.logDebug("ActivityProcessEvalQuestions", "Percentage--> " + percentage);
            // fetchTransactionId enqueues another request and immediately returns the
            // transactionId field as it stands. So the value sent is whatever an earlier response
            // stored; if none has arrived, the field's initial value is sent.
            data.setTransactionId(fetchTransactionId());
            data.setManagementId(1);
            data.setNoOfAttempts(0);
            data.setUserId(null);
            data.setTotalMarks(totalMarks);
            data.setObtainedPercentage(percentage);
            data.setObtainedMarks(obtainedMarks);
            data.setBranchId(branchId);
            data.setCountOfExtremeViolation(extremeViolationCount);
            data.setEvaluationDate(evalDate);
            // The supervisor's name, not the numeric supervisorId, is what this setter receives.
            data.setSupervisorId(supervisorName);
            data.setAuditType(auditType);
            DebugLog.logDebug("ActivityProcessEvalQuestions", "Eval Date--> " + evalDate
                    + "SupervisorId--> " + supervisorName);
            // The rating bands are: 90 and above gives 5, the 80s give 4, the 70s give 3, the 60s
            // give 2, the 50s give 1, and below 50 gives 0. For example, 84.0 rates 4 and 49.9
            // rates 0.
            if (percentage >= 90) {
                data.setStarRating(5);
            } else if (percentage >= 80 && percentage <= 89.99) {
                data.setStarRating(4);
            } else if (percentage >= 70 && percentage <= 79.99) {
                data.setStarRating(3);
            } else if (percentage >= 60 && percentage <= 69.99) {
                data.setStarRating(2);
            } else if (percentage >= 50 && percentage <= 59.99) {
                data.setStarRating(1);
            } else if (percentage < 50) {
                data.setStarRating(0);
            }
            List<ModelSubmitEvaluationOption> dataList = new ArrayList<>();
            // This iterates the questions field, which no longer holds the questions removed
            // through NA.
            for (int i = 0; i < questions.size(); i++) {
                ModelEvalQuesMaster question = questions.get(i);
                ModelSubmitEvaluationOption modelEvaluationSubmitOption = new ModelSubmitEvaluationOption();
                List<Integer> optionId = new ArrayList<>();
                // A question appears in optionsByQuestion only after it has been shown once. A
                // question that was never shown falls to the outer else branch.
                if (optionsByQuestion.containsKey(question.getId())) {
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        // A SingleSelection question flagged as skipped is still added to the
                        // list, but with no fields set.
                        if (!question.isQuestionSkipped()) {
                            modelEvaluationSubmitOption.setReferenceQuestionID(question.getId());
                            modelEvaluationSubmitOption.setOptionType(question.getOptionType());
                            modelEvaluationSubmitOption.setMarks(question.getMarks());
                            List<ModelEvalOptions> modelEvaluationOptions = optionsByQuestion.get(question.getId());
                            // Every selected option id is collected. The radio handler keeps
                            // exactly one option selected, so this normally yields one id.
                            for (int j = 0; j < modelEvaluationOptions.size(); j++) {
                                ModelEvalOptions modelEvaluationOption = modelEvaluationOptions.get(j);
                                if (modelEvaluationOption.isSelected()) {
                                    optionId.add(modelEvaluationOption.getProcessQuestionOptionID());
                                }
                            }
                            // The loop copies this question's review, if any, from answerReviews.
                            // Keys are unique, so at most one entry matches.
                            for (Map.Entry<Integer, String> entry : answerReviews.entrySet()) {
                                int questionId = entry.getKey();
                                String review = entry.getValue();
                                if (questionId == question.getId()) {
                                    modelEvaluationSubmitOption.setImprovementAnswer(review);
                                }
                            }
                            modelEvaluationSubmitOption.setOptionAnswerId(optionId);
                        }
                    } else if (question.getOptionType().equalsIgnoreCase("Subjective")) {
                        // A Subjective question sends an empty option-id list and an empty
                        // improvement answer. The subjective text is set only if subjectiveAnswers
                        // has non-blank text for it.
                        modelEvaluationSubmitOption.setReferenceQuestionID(question.getId());
                        modelEvaluationSubmitOption.setOptionType(question.getOptionType());
                        modelEvaluationSubmitOption.setOptionAnswerId(optionId);
                        modelEvaluationSubmitOption.setImprovementAnswer("");
                        for (Map.Entry<Integer, String> entry : subjectiveAnswers.entrySet()) {
                            int questionId = entry.getKey();
                            String review = entry.getValue();
                            if (questionId == question.getId()) {
                                modelEvaluationSubmitOption.setSubjectiveAnswer(review);
                            }
                        }
                    } else {
                        // For any other option type, all selected option ids are sent, with no
                        // marks and no review.
                        modelEvaluationSubmitOption.setReferenceQuestionID(question.getId());
                        modelEvaluationSubmitOption.setOptionType(question.getOptionType());
                        for (ModelEvalOptions modelEvaluationOption : optionsByQuestion.get(question.getId())) {
                            if (modelEvaluationOption.isSelected()) {
                                optionId.add(modelEvaluationOption.getProcessQuestionOptionID());
                            }
                        }
                        modelEvaluationSubmitOption.setOptionAnswerId(optionId);
                    }
                } else {
                    // A question that was never shown sends an empty option list, plus its
                    // subjective text if any was recorded.
                    modelEvaluationSubmitOption.setReferenceQuestionID(question.getId());
                    modelEvaluationSubmitOption.setOptionType(question.getOptionType());
                    modelEvaluationSubmitOption.setOptionAnswerId(optionId);
                    for (Map.Entry<Integer, String> entry : subjectiveAnswers.entrySet()) {
                        int questionId = entry.getKey();
                        String review = entry.getValue();
                        if (questionId == question.getId()) {
                            modelEvaluationSubmitOption.setSubjectiveAnswer(review);
                        }
                    }
                }
                dataList.add(modelEvaluationSubmitOption);
            }
            data.setEvaluationOptionList(dataList);
            // Gson is used here only to log the payload as JSON.
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            DebugLog.logDebug("ActivityProcessEvalQuestions", "Prepared data--> " +
                    gson.create().toJson(data));


            postEvaluation(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * It adds up the 0/1 flags for the first questionMarks.length positions; flags [0, 1, 1] give
     * a count of 2.
     */
    private void countExtremeViolations() {
        int i = 0;
        int violationCounter = 0;
        while (i < questionMarks.length) {
            int tempMarks = extremeViolationFlags[i];
            violationCounter += tempMarks;
            DebugLog.logDebug("ActivityProcessEvalQuestions", "TempMarks--> " + tempMarks);
            i++;
        }
        extremeViolationCount = violationCounter;
        DebugLog.logDebug("ActivityProcessEvalQuestions", "countofExtremeViolation" +
                extremeViolationCount);
    }

    /**
     * It sums questionMarks into obtainedMarks and shows it as, for example, "8.0" next to "/ 20"
     * for the current totalMarks. Both the NA dialog and updateQuestionMarks call it after
     * changing an entry.
     */
    private void updateMarksDisplay() {
        float marks = 0;
        for (int i = 0; i < questionMarks.length; i++) {
            float tempMarks = questionMarks[i];
            marks = marks + tempMarks;
            DebugLog.logDebug("ActivityProcessEvalQuestions", "TempMarks--> " + marks);
        }
        obtainedMarks = marks;
        textQuestionMarks.setText(obtainedMarks + "");
        textQuestionTotalMarks.setText("/ " + totalMarks);
    }

    /**
     * It collects the map's value lists in key iteration order and returns a new list copied from
     * the one at position section. For sectionQuestions, that order is category first-appearance
     * order. If section is out of range, the exception is logged and an empty list is returned. If
     * the map itself is null, null is returned.
     */
    private List<ModelEvalQuesMaster> loadSectionQuestions(HashMap<String, List<ModelEvalQuesMaster>> list, int section) {
        List<ModelEvalQuesMaster> questions = null;
        try {
            List<List<ModelEvalQuesMaster>> lists = new ArrayList<>();
            Iterator<String> iterator = list.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                lists.add(list.get(key));
            }
            questions = new ArrayList<>();
            for (int j = 0; j < lists.get(section).size(); j++) {
                questions.add(lists.get(section).get(j));
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        return questions;
    }

    //Shows next question for evaluation
    //questionType = Subjective if user can write in   his own words
    //questionType = SingleSelection if user has to select a single answer
    //Other question types let the user select multiple answers
    private List<ModelEvalQuesMaster> showQuestion(List<ModelEvalQuesMaster> questions, List<ModelEvalQuesMaster> allQuestions) {
        // It renders the question at currentQuestionIndex in the given section list. It sets the
        // locked look from the question's skipped flag and fills the type-specific views. It
        // registers the options on first display, attaches a new adapter, and updates the
        // navigation flags and button images. Any exception, such as an index past the list end,
        // is logged, and the views stay as far as they got. The returned list is the one passed
        // in.
        try {
            //Getting all question details
            ModelEvalQuesMaster question = questions.get(currentQuestionIndex);
            String questionType = question.getOptionType();
            // The shown number is the 1-based position in the whole fetched list, so the twelfth
            // question fetched shows "12" even if it is third in its section.
            int queIndex = questions.get(currentQuestionIndex).getQueIndex() + 1;
            boolean allowNA = question.isAllowNA();
            editReview.clearFocus();
            mQuestionNumber.setText(queIndex + "");
            // The tag is set before the review text is restored below, so the watcher triggered by
            // setText stores that text under the new question's id rather than the previous one.
            editReview.setTag(questions.get(currentQuestionIndex).getId());
            // The question is matched by id against the full list, and the matched entry's skipped
            // flag decides between the locked and unlocked look.
            for (int i = 0; i < allQuestions.size(); i++) {
                DebugLog.logDebug("ActivityProcessEvalQuestions", "Current Index--> " +
                        questions.get(currentQuestionIndex).getId() + "ListIndex--> " +
                        allQuestions.get(i).getId());
                if (questions.get(currentQuestionIndex).getId() ==
                        allQuestions.get(i).getId()) {
                    if (allQuestions.get(i).isQuestionSkipped()) {
                        lockAnswerFields();
                    } else {
                        unlockAnswerFields();
                    }
                }
            }
            if (questionType != null && questionType.equalsIgnoreCase("SingleSelection")) {
                // Outside the Extreme Violation section the question's own marks are shown; inside
                // it, the fixed "(Score: -10)" text is shown instead.
                if (!question.getSection().equalsIgnoreCase("Extreme Violation")) {
                    mQuestionText.setText(question.getQuestionText() + " (Score: " + question.getMarks() + ")");
                } else {
                    mQuestionText.setText(question.getQuestionText() + " (Score: -10)");
                }
                // This tag is read by the radio handler to record the answer and by the NA dialog
                // to remove it.
                mQuestionText.setTag(question.getId());
                subjectiveAnswer.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);

                if (question.isQuestionSkipped()) {
                    mListOptions.setVisibility(View.GONE);
                } else {
                    mListOptions.setVisibility(View.VISIBLE);
                }
                editReview.setVisibility(View.VISIBLE);
                buttonNA.setTag(question.getId());
                // Restoring with setText also fires the review watcher. For a question with no
                // review yet, that stores an empty string in answerReviews.
                if (!answerReviews.containsKey(questions.get(currentQuestionIndex).getId())) {
                    editReview.setText("");
                } else {
                    editReview.setText(answerReviews.get(question.getId()));
                }
            } else if (questionType != null && questionType.equalsIgnoreCase("Subjective")) {
                subjectiveAnswer.setVisibility(View.VISIBLE);
                // The id is tagged before setText below, so the subjective watcher files the
                // restored text under this question.
                subjectiveAnswer.setTag(question.getId());
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                editReview.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);
                int id = question.getId();
                mQuestionText.setText(question.getQuestionText());
                // setText("") fires the watcher's blank branch, which removes any answered mark
                // and text for this id; both were absent anyway.
                if (!subjectiveAnswers.containsKey(question.getId())) {
                    subjectiveAnswer.setText("");
                } else {
                    subjectiveAnswer.setText(subjectiveAnswers.get(question.getId()));
                }
            } else {
                // Other types set only the number and text. They leave the visibility of the
                // subjective and review fields as the previous question set it.
                mQuestionNumber.setText(queIndex + "");
                mQuestionText.setText(question.getQuestionText());
            }
            if (allowNA) {
                buttonNA.setVisibility(View.VISIBLE);
            } else {
                buttonNA.setVisibility(View.GONE);
            }
            // The options are registered only once, so selections made on an earlier visit are
            // still shown and counted when the question comes back.
            if (!optionsByQuestion.containsKey(question.getId())) {
                optionsByQuestion.put(question.getId(), question.getEvalOptionList());
            }
            // The adapter reads its options from optionsByQuestion, so registration must happen
            // first.
            OptionsAdapter adapterOption = new OptionsAdapter(questions, question.getId());
            mListOptions.setAdapter(adapterOption);
            // Next reads this tag when it is pressed.
            mButtonNext.setTag(question.getQueIndex());
            DebugLog.logDebug("ActivityProcessEvalQuestions", "Radio Question Index--> " + question.getQueIndex());
            // The question counts as last when it is the final question of the final section. Only
            // then is Submit shown and Next stops advancing.
            if (sectionIndex == sectionQuestions.size() - 1 && currentQuestionIndex == questions.size() - 1) {
                isFirstQuestion = false;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_prev_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                // On the first question of the first section, Prev shows its disabled image and
                // isFirstQuestion blocks it.
                if (currentQuestionIndex == 0 && sectionIndex == 0) {
                    isFirstQuestion = true;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.ic_prev_disabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.ic_next_enabled));
                    mButtonSubmit.setVisibility(View.INVISIBLE);
                } else if (currentQuestionIndex == this.questions.size() - 1) {
                    isFirstQuestion = false;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.ic_prev_enabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.ic_next_enabled));
                    mButtonSubmit.setVisibility(View.INVISIBLE);
                } else {
                    isFirstQuestion = false;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.ic_prev_enabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.ic_next_enabled));
                    mButtonSubmit.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        return questions;
    }

    /**
     * It sets the marks for the question at global position queIndex in model, which callers pass
     * as allQuestions, then recomputes obtainedMarks and the violation count. A correct option in
     * an ordinary section earns the question's full marks, for example 5, and a wrong one earns 0.
     * In Extreme Violation, a correct option earns 0 and clears the flag; any other option takes
     * the option at position 1's divided marks and sets the flag to 1. An exception is logged and
     * the totals are left unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void updateQuestionMarks(int queIndex, List<ModelEvalQuesMaster> model, boolean isOptionSelected) {
        try {
            int marks = model.get(queIndex).getMarks();
            DebugLog.logDebug("ActivityProcessEvalQuestions", "QueIndex--> " + queIndex + " Marks--> "
                    + marks);
            DebugLog.logDebug("ActivityProcessEvalQuestions", "isOptionSelected--> " + isOptionSelected);
            if (model.get(queIndex).getSection().equalsIgnoreCase("Extreme Violation")) {
                if (isOptionSelected) {
                    //No Extreme Violation
                    questionMarks[queIndex] = 0;
                    extremeViolationFlags[queIndex] = 0;
                } else {
                    //Extreme Violation flagged
                    float tempMarks = model.get(queIndex)
                            .getEvalOptionList()
                            .get(1)
                            .getDevidedMarks();
                    questionMarks[queIndex] = tempMarks;
                    DebugLog.logDebug("ActivityProcessEvalQuestions", "--> " + questionMarks[queIndex]);
                    extremeViolationFlags[queIndex] = 1;
                    DebugLog.logDebug("ActivityProcessEvalQuestions", "Extreme Violation Count--> "
                            + extremeViolationCount);
                }
            } else {
                if (isOptionSelected) {
                    questionMarks[queIndex] = marks;
                } else {
                    questionMarks[queIndex] = 0;
                    DebugLog.logDebug("ActivityProcessEvalQuestions", "-->" +
                            " " + questionMarks[queIndex]);
                }
            }
            // Both totals are recomputed from the arrays, so the order of these two calls does not
            // affect the result.
            updateMarksDisplay();
            countExtremeViolations();
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * It posts the payload behind its own spinner. A 200 status with a body opens the preview and
     * finishes this screen; any other response shows a "Failure" toast, and a transport failure
     * shows the server-error toast. On either failure path the user stays on this screen.
     */
    private void postEvaluation(ModelSubmitEvaluation response) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Submitting Evaluation...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        Call<ModelPostEvalResponse> call =
                apiService.postProcessEvaluation(authToken, response);
        call.enqueue(new Callback<ModelPostEvalResponse>() {
            @Override
            public void onResponse(Call<ModelPostEvalResponse> call, Response<ModelPostEvalResponse> response) {
                progressDialog.dismiss();
                if (response.body() != null
                        && response.code() == 200) {
                    ModelPostEvalResponse data = response.body();
                    openEvaluationPreview();
                } else {
                    Toast.makeText(ActivityProcessEvalQuestions.this, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelPostEvalResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ActivityProcessEvalQuestions.this, getResources()
                        .getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                DebugLog.logException((Exception) t);
            }
        });
    }

    /**
     * For each category key, it keeps only the questions in that key's list whose category equals
     * the key, ignoring case. Because every value is the whole list, categories A, B, A for q1,
     * q2, q3 give A: [q1, q3] and B: [q2]. An exception is logged, and the sections found so far
     * are kept.
     */
    private void groupQuestionsBySection(LinkedHashMap<String, List<ModelEvalQuesMaster>> qusetions) {
        try {
            List<List<ModelEvalQuesMaster>> lists = new ArrayList<>();
            // The map is replaced, not merged, so each call starts the sections from empty.
            sectionQuestions = new LinkedHashMap<>();
            for (String key : qusetions.keySet()) {
                lists.add(qusetions.get(key));
            }
            List<String> groupList = new ArrayList<>(qusetions.keySet());
            for (int i = 0; i < groupList.size(); i++) {
                List<ModelEvalQuesMaster> modelEvaluationQuestion1 = new ArrayList<>();
                String groupName = groupList.get(i).toString();
                for (int j = 0; j < lists.get(i).size(); j++) {
                    ModelEvalQuesMaster modelEvaluationQuestion = lists.get(i).get(j);
                    if (lists.get(i).get(j).getCategory().equalsIgnoreCase(groupName)) {
                        modelEvaluationQuestion1.add(modelEvaluationQuestion);
                        // The same list is put again for each match. Re-putting an existing key
                        // keeps its first position in the LinkedHashMap, so section order stays
                        // the order of first appearance.
                        sectionQuestions.put(groupName, modelEvaluationQuestion1);
                    }
                }
            }
            DebugLog.logDebug("TAG", "--> " + sectionQuestions.size());
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * It asks the user to confirm marking the question not applicable. On OK, it locks the fields,
     * flags the question as skipped and removes it from questions and answeredQuestions. It also
     * zeroes its marks and flag, lowers totalMarks by its marks and drops its missed number; for
     * example, skipping a 5-mark question turns 100 into 95. lockAnswerFields disables the NA
     * button, so the same question cannot be subtracted twice.
     */
    private void showSkipQuestionDialog() {
        final ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(false);
        dialog.setInfo(true);
        dialog.setAlertTitle(getResources().getString(R.string.warning));
        dialog.setAlertMsg(getResources().getString(R.string.alertSkipQuestion));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(true);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        dialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(() -> {
            alertDialog.dismiss();
            lockAnswerFields();
            for (int i = 0; i < allQuestions.size(); i++) {
                DebugLog.logDebug("ActivityProcessEvalQuestions", "TAG ID--> " + buttonNA.getTag() +
                        " ListId--> " + allQuestions.get(i).getId());
                // The tag is an Integer, and the int id is boxed for the comparison. The tag comes
                // from the last SingleSelection question shown.
                if (buttonNA.getTag().equals(allQuestions.get(i).getId())) {
                    allQuestions.get(i).setQuestionSkipped(true);
                    // Removing the question from questions lowers the answered count needed by
                    // Submit by one and keeps the question out of the payload and preview.
                    questions.remove(allQuestions.get(i));
                    answeredQuestions.remove(mQuestionText.getTag());
                    // Position i in allQuestions equals queIndex, so it indexes the same entry
                    // that updateQuestionMarks wrote.
                    questionMarks[i] = 0;
                    extremeViolationFlags[i] = 0;
                    countExtremeViolations();
                    int intemediate = totalMarks - allQuestions.get(i).getMarks();
                    DebugLog.logDebug("ActivityProcessEvalQuestions", "Total Marks--> " + intemediate);
                    totalMarks = intemediate;
                    updateMarksDisplay();
                    // The int is boxed, so this removes the map key and not a position.
                    missedQuestionFlags.remove(allQuestions.get(i).getMissedQueIndex());
                }
            }
        });
        alertDialog.setNegativeListener(() -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * It asks for a final confirmation; only OK calls submitEvaluation, and Cancel just closes the
     * alert.
     */
    private void showSubmitConfirmDialog() {
        final ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(true);
        dialog.setInfo(true);
        dialog.setAlertMsg(getResources().getString(R.string.submit_confirmation_msg));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(true);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        dialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(() -> {
            alertDialog.dismiss();
            submitEvaluation();
        });
        alertDialog.setNegativeListener(() -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * It lists the 1-based numbers still in the missed map whose question has no answered entry.
     * With keys {1, 2, 3} and only question 2 answered, it shows "[1, 3]". Questions removed by NA
     * have no key, so they are never listed. An exception shows a generic toast instead of the
     * alert.
     */
    private void showSkippedQuestionsDialog(LinkedHashMap<Integer, Boolean> skippedQuestions) {
        try {
            List<Integer> answeredList = new ArrayList<>(answeredQuestions.keySet());
            List<Integer> skippedList = new ArrayList<>(skippedQuestions.keySet());
            List<Integer> queElements = new ArrayList<>();
            for (int i = 0; i < skippedList.size(); i++) {
                DebugLog.logDebug("ActivityProcessEvalQuestions", "SkippedQuestions--> " +
                        skippedList.get(i));
                // Keys still present in the missed map whose question id is absent from
                // answeredQuestions are listed to the user.
                if (!answeredList.contains(allQuestions.get(skippedList.get(i) - 1).getId())) {
                    queElements.add(skippedList.get(i));
                }
            }
            DebugLog.logDebug("ActivityProcessEvalQuestions", " ListElements--> " +
                    Arrays.toString(queElements.toArray()));

            final ModelAlertDialog dialog = new ModelAlertDialog();
            dialog.setSuccess(false);
            dialog.setInfo(false);
            dialog.setAlertTitle("");
            dialog.setAlertMsg("You have skipped some questions. \n" +
                    getResources().getString(R.string.answer_all_question) +
                    "\n\n" + Arrays.toString(queElements.toArray()));
            dialog.setPositiveEnabled(true);
            dialog.setNegativeEnabled(false);
            dialog.setNeutralEnabled(false);
            dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Unlike the other alerts here, this one can be dismissed by touching outside it.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            DebugLog.logVerbose("ActivityProcessEvalQuestions", "Exception" +
                    e.toString());
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * It loads the questions. On success it gives each question a 0-based queIndex and a 1-based
     * missed number, then sizes the per-question arrays and fills the missed map. It then builds
     * the tabs and sections, shows the first question of section 0, and totals the marks. Any
     * non-200 response, null body, transport failure or thrown exception ends in a server-error
     * toast with no questions loaded.
     */
    private void fetchQuestions() {
        try {
            progressDialog.show();
            final Call<List<ModelEvalQuesMaster>> call =
                    apiService.getProcessEvalQuestions(authToken);
            call.enqueue(new Callback<List<ModelEvalQuesMaster>>() {
                @Override
                public void onResponse(Call<List<ModelEvalQuesMaster>> call, Response<List<ModelEvalQuesMaster>> response) {
                    try {
                        progressDialog.dismiss();
                        int statusCode = response.code();
                        if (statusCode == 200 && response.body() != null) {
                            missedQuestionFlags = new LinkedHashMap<>();
                            questions = response.body();
                            int queIndex = 0, totalQues = 1;
                            for (ModelEvalQuesMaster model : questions) {
                                model.setQueIndex(queIndex);
                                model.setMissedQueIndex(totalQues);
                                allQuestions.add(model);
                                // Every category is mapped to the whole list;
                                // groupQuestionsBySection narrows each list afterwards.
                                categoryQuestions.put(model.getCategory(), questions);
                                queIndex++;
                                totalQues++;
                            }
                            // Both arrays start zeroed with one slot per question, indexed by
                            // queIndex.
                            questionMarks = new float[allQuestions.size()];
                            questionAttemptCounts = new int[allQuestions.size()];
                            for (int i = 0; i < questionMarks.length; i++) {
                                questionMarks[i] = 0;
                                missedIndex = allQuestions.get(i).getMissedQueIndex();
                                // The key is the number before the increment, and the increment is
                                // overwritten on the next pass, so three questions give keys 1, 2
                                // and 3.
                                missedQuestionFlags.put(missedIndex++, true);
                                DebugLog.logDebug("ActivityProcessEvalQuestions", "arr--> " +
                                        questionMarks.length + "QueIndex--> " + missedIndex);
                            }
                            // The order matters: tabs come from questions, the sections must exist
                            // before section 0 is loaded, and showQuestion reads sectionQuestions
                            // for its last-question check.
                            setupTabs();
                            groupQuestionsBySection(categoryQuestions);
                            currentSectionQuestions = loadSectionQuestions(sectionQuestions,
                                    sectionIndex);
                            showQuestion(currentSectionQuestions, allQuestions);

                            // totalMarks starts at 0 and is summed only here, after the first
                            // question is on screen; updateMarksDisplay then shows the real total.
                            for (int i = 0; i < questions.size(); i++) {
                                totalMarks = totalMarks + questions.get(i).getMarks();
                            }
                            updateMarksDisplay();
                        } else {
                            Toast.makeText(ActivityProcessEvalQuestions.this,
                                    getResources().getString(R.string.server_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelEvalQuesMaster>> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(ActivityProcessEvalQuestions.this,
                            getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            DebugLog.logVerbose("ActivityProcessEvalQuestions", "Exception--> " +
                    e.toString());
            Toast.makeText(this, getResources()
                    .getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * It requests a transaction id for the evaluation date, sending storeName as the region, and
     * returns the transactionId field at once. This request's result is stored later by its
     * callback. A 200 response with a null body stores null; other statuses and failures show a
     * toast and leave the field as it was.
     */
    private String fetchTransactionId() {
        try {
            ModelProcessEvalInfo info = new ModelProcessEvalInfo();
            info.setDateforEvaluation(evalDate);
            info.setRegion(storeName);
            final Call<String> call = apiService.geProcessTransactionID(authToken, info);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        int statusCode = response.code();
                        if (statusCode == 200) {
                            transactionId = response.body();
                        } else {
                            Toast.makeText(ActivityProcessEvalQuestions.this, "Failed to get Transaction Id",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                        Toast.makeText(ActivityProcessEvalQuestions.this, getResources()
                                .getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(ActivityProcessEvalQuestions.this, getResources()
                            .getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        return transactionId;
    }

    /**
     * It makes the review field accept no input and hides the options. It also disables NA and
     * repaints the header and review field. The review background is set three times, and the last
     * call, the leaderboard-rank color, is the one that remains.
     */
    private void lockAnswerFields() {
        editReview.setInputType(InputType.TYPE_NULL);
        editReview.setBackgroundColor(Color.TRANSPARENT);
        layoutListContainer.setClickable(false);
        editReview.setBackground(getDrawable(R.drawable.subjective_edit));
        buttonNA.setEnabled(false);
        layoutQueDetails.setBackgroundColor(getResources().getColor(R.color.colorLeaderBoardRank));
        editReview.setBackgroundColor(getResources().getColor(R.color.colorLeaderBoardRank));
        mListOptions.setVisibility(View.GONE);
    }

    /**
     * It undoes the lock: it shows the options, restores text input and the drawable background,
     * enables NA and returns the header to the primary dark color.
     */
    private void unlockAnswerFields() {
        mListOptions.setVisibility(View.VISIBLE);
        editReview.setInputType(InputType.TYPE_CLASS_TEXT);
        editReview.setBackground(getDrawable(R.drawable.subjective_edit));
        buttonNA.setEnabled(true);
        layoutQueDetails.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * It adds one tab per distinct section value, in the order first seen, and gives the pager
     * that many pages. Navigation selects tabs by sectionIndex, which counts category groups. The
     * highlight therefore matches only when section and category values split the questions the
     * same way.
     */
    private void setupTabs() {
        mViewPager = findViewById(R.id.containerProcessEval);
        LinkedHashSet<String> sections = new LinkedHashSet<>();
        for (ModelEvalQuesMaster model : questions) {
            sections.add(model.getSection());
        }
        ArrayList<String> arrSections = new ArrayList<>(sections);
        for (int i = 0; i < arrSections.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(arrSections.get(i));
            tabLayout.addTab(tab);
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        mViewPager.setAdapter(pagerAdapter);
        // Page changes still move the tab highlight, while tab taps cannot change pages after the
        // listeners are cleared below.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        tabLayout.setVisibility(View.VISIBLE);
        // This clears every selection listener, including the pager listener added just above.
        // After that, tab.select() from Prev and Next only moves the highlight.
        tabLayout.clearOnTabSelectedListeners();
        // Tabs only show the current section; switching is driven by the navigation buttons
        tabLayout.getTouchables().forEach(view -> view.setEnabled(false));
    }

    /**
     * It builds the preview from the remaining questions and starts the submit-result screen, then
     * finishes this one so Back does not return here. The total is summed from the current
     * questions list, matching the reduced totalMarks after NA. The percentage and star bands
     * follow the same rule as submitEvaluation. An exception is logged and the user stays here.
     */
    private void openEvaluationPreview() {
        try {
            ModelEvaluationPreview preview = new ModelEvaluationPreview();
            List<ModelPreviewQnA> questionList = new ArrayList<>();
            int totalAssignedMarks = 0;
            // The loop variable named marks is only the list index.
            for (int marks = 0; marks < questions.size(); marks++) {
                totalAssignedMarks = totalAssignedMarks + questions.get(marks).getMarks();
            }
            float percentage = (obtainedMarks / totalAssignedMarks) * 100;
            preview.setTotalMarks(String.valueOf(totalAssignedMarks));
            preview.setPercentage(String.valueOf(percentage));
            preview.setMarksObtained(String.valueOf(obtainedMarks));
            preview.setEvalDate(evalDate);
            preview.setStoreName(storeName);
            preview.setAuthName(authName);
            preview.setAuditType(auditType);
            preview.setCountOfExtremeViolation(extremeViolationCount);
            if (percentage >= 90) {
                preview.setStarRating(5);
            } else if (percentage >= 80 && percentage <= 89.99) {
                preview.setStarRating(4);
            } else if (percentage >= 70 && percentage <= 79.99) {
                preview.setStarRating(3);
            } else if (percentage >= 60 && percentage <= 69.99) {
                preview.setStarRating(2);
            } else if (percentage >= 50 && percentage <= 59.99) {
                preview.setStarRating(1);
            } else if (percentage < 50) {
                preview.setStarRating(0);
            }
            for (int i = 0; i < questions.size(); i++) {
                ModelPreviewQnA qIns = new ModelPreviewQnA();
                ModelEvalQuesMaster model = questions.get(i);
                qIns.setQuestionText(model.getQuestionText());
                qIns.setQuestionType(model.getOptionType());
                if (optionsByQuestion.containsKey(model.getId())) {
                    if (model.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        if (!model.isQuestionSkipped()) {
                            List<ModelEvalOptions> options = optionsByQuestion.get(model.getId());
                            // If several options are selected, the last one in list order becomes
                            // the given answer.
                            for (int k = 0; k < options.size(); k++) {
                                ModelEvalOptions optionModel = options.get(k);
                                if (optionModel.isSelected()) {
                                    qIns.setGivenAnswer(optionModel.getOptionText());
                                }
                            }
                            for (Map.Entry<Integer, String> entry : answerReviews.entrySet()) {
                                int questionId = entry.getKey();
                                String review = entry.getValue();
                                if (questionId == model.getId()) {
                                    qIns.setAnswerReview(review);
                                }
                            }
                        }
                    } else if (model.getOptionType().equalsIgnoreCase("Subjective")) {
                        // Subjective questions get an empty review and their stored text; other
                        // option types carry only the question text and type.
                        qIns.setAnswerReview("");
                        for (Map.Entry<Integer, String> entry : subjectiveAnswers.entrySet()) {
                            int questionId = entry.getKey();
                            String review = entry.getValue();
                            if (questionId == model.getId()) {
                                qIns.setSubjectiveAnswer(review);
                            }
                        }
                    }
                }
                questionList.add(qIns);
            }
            preview.setPreviewQnAList(questionList);
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            DebugLog.logDebug("ActivityProcessEvalQuestions", "Review Data--> " +
                    gson.create().toJson(preview));
            Intent reviewIntent =
                    new Intent(ActivityProcessEvalQuestions.this,
                            ActivityPostEvalSubmit.class);
            // The whole preview object travels as an extra, together with the presence name read
            // in onCreate.
            reviewIntent.putExtra("previewData", preview);
            reviewIntent.putExtra("auditDoneInPresence", auditDoneInPresence);
            startActivity(reviewIntent);
            finish();
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    private void setupListeners() {
        // When the index is 0, Prev moves sectionIndex back and selects that tab but leaves the
        // index at 0, so it shows the first question of the previous section. Otherwise it steps
        // back within the current section.
        mButtonPrev.setOnClickListener(view -> {
            try {
                if (!isFirstQuestion) {
                    if (currentQuestionIndex == 0) {
                        TabLayout.Tab firstTab = tabLayout.getTabAt(--sectionIndex);
                        firstTab.select();
                        currentSectionQuestions = loadSectionQuestions(sectionQuestions,
                                sectionIndex);
                        showQuestion(currentSectionQuestions, allQuestions);
                    } else {
                        --currentQuestionIndex;
                        currentSectionQuestions = loadSectionQuestions(sectionQuestions,
                                sectionIndex);
                        // The section is reloaded first, so this compares the decremented index
                        // against the current section's fresh size.
                        if (currentQuestionIndex == currentSectionQuestions.size()) {
                            TabLayout.Tab firstTab = tabLayout.getTabAt(--sectionIndex);
                            firstTab.select();
                            currentSectionQuestions = loadSectionQuestions(sectionQuestions,
                                    sectionIndex);
                            showQuestion(currentSectionQuestions, allQuestions);
                        } else {
                            showQuestion(currentSectionQuestions, allQuestions);
                        }
                    }
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        });
        // Next steps forward within the section. Stepping past the last question moves to the next
        // section's first question: with four questions in section 0, pressing Next at index 3
        // gives 4, which equals the size, so sectionIndex becomes 1 and the index becomes 0.
        // isLastQuestion stops it on the final question.
        mButtonNext.setOnClickListener(view -> {
            try {
                if (!isLastQuestion) {
                    //Getting next questions tag
                    int queIndex = (int) mButtonNext.getTag();
                    ++currentQuestionIndex;
                    currentSectionQuestions = loadSectionQuestions(sectionQuestions,
                            sectionIndex);
                    if (currentQuestionIndex == currentSectionQuestions.size()) {
                        TabLayout.Tab firstTab = tabLayout.getTabAt(++sectionIndex);
                        firstTab.select();
                        currentQuestionIndex = 0;
                        currentSectionQuestions = loadSectionQuestions(sectionQuestions,
                                sectionIndex);
                        showQuestion(currentSectionQuestions, allQuestions);
                    } else {
                        showQuestion(currentSectionQuestions, allQuestions);
                    }
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        });
        // NA only opens the confirmation; nothing changes until OK is pressed.
        buttonNA.setOnClickListener(view -> showSkipQuestionDialog());
        subjectiveAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag holds the question id set by showQuestion for subjective questions.
                // Blank or whitespace-only text removes the question from the answered set and
                // its last text from subjectiveAnswers.
                int questionId = (int) subjectiveAnswer.getTag();
                if (subjectiveAnswer.getText().toString().trim().length() > 0) {
                    ModelEvalQuesMaster model = questions.get(currentQuestionIndex);
                    subjectiveAnswers.put(questionId, subjectiveAnswer.getText().toString());
                    answeredQuestions.put(questionId, true);
                } else {
                    answeredQuestions.remove(questionId);
                    subjectiveAnswers.remove(questionId);
                }
            }
        });
        // The answered count is compared with the current questions size, which shrinks with each
        // NA. With 20 questions and one NA, 19 answers are enough. A lower count lists the
        // unanswered numbers; otherwise the confirm dialog opens.
        mButtonSubmit.setOnClickListener(view -> {
            DebugLog.logDebug("ActivityProcessEvalQuestions", "Attempted ques--:> "
                    + answeredQuestions.size());
            if (answeredQuestions == null || answeredQuestions.size() < questions.size()) {
                //Questions are skipped
                showSkippedQuestionsDialog(missedQuestionFlags);
            } else {
                //all questions attended
                showSubmitConfirmDialog();
            }
        });
        editReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Before the first SingleSelection question is shown, the tag is null and the
                    // cast throws. The exception is logged, and nothing is stored.
                    int questionId = (int) editReview.getTag();
                    answerReviews.put(questionId, editReview.getText().toString());
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * The page count is the tab count, so the pager's positions stay within the tab range for the
     * page-change listener. The pager itself hosts no fragments.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter
    {
        int pageCount;
        public ViewPagerAdapter(FragmentManager fm, int pageCount)
        {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    /**
     * It shows one question's options from optionsByQuestion, with radios for SingleSelection and
     * checkboxes for other types. The tap handlers change the option objects in that shared list,
     * so selections persist in the map across navigation and are read later by submission and
     * preview.
     */
    private class OptionsAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        List<ModelEvalQuesMaster> questions;
        List<ModelEvalOptions> options;

        public OptionsAdapter(List<ModelEvalQuesMaster> question, int questionId) {
            // The list comes from optionsByQuestion, so showQuestion must register the question
            // before building the adapter.
            this.options = optionsByQuestion.get(questionId);
            this.questions = question;
            inflater = (LayoutInflater) ActivityProcessEvalQuestions.this.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            return i;
        }

        @Override
        public View getView(final int pos, View itemView, ViewGroup viewGroup) {
            OptionViewHolder holder = new OptionViewHolder();
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.item_options,
                        viewGroup, false);
                holder.checkBox = itemView.findViewById(R.id.checkOption);
                holder.radioButton = itemView.findViewById(R.id.radioOption);
                holder.cardContainer = itemView.findViewById(R.id.cardContainer);
                itemView.setTag(holder);
            } else {
                // A recycled row reuses its holder, so the holder created above is replaced.
                holder = (OptionViewHolder) itemView.getTag();
            }
            // The current question is read from this adapter's section list, the list
            // currentQuestionIndex counts in.
            ModelEvalQuesMaster question = questions.get(currentQuestionIndex);
            ModelEvalOptions option = options.get(pos);
            String questionType = question.getOptionType();
            if (questionType.equalsIgnoreCase("SingleSelection")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.radioButton.setText(option.getOptionText());
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                holder.checkBox.setText(option.getOptionText());
            }
            // Both widgets get the selection state; only the one visible for this question type
            // matters.
            if (option.isSelected()) {
                holder.checkBox.setChecked(true);
                holder.radioButton.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
                holder.radioButton.setChecked(false);
            }
            // A radio tap selects exactly this option and clears the rest. It then scores the
            // question by whether the tapped option is marked as the answer, marks the question
            // answered under mQuestionText's tag, and redraws. Redrawing unchecks the other
            // radios.
            holder.radioButton.setOnClickListener(view -> {
                ModelEvalOptions optionsList = options.get(pos);
                String section = questions.get(currentQuestionIndex).getSection();
                if (questionType.equalsIgnoreCase("SingleSelection")) {
                    for (int i = 0; i < options.size(); i++) {
                        ModelEvalOptions optionModel = options.get(i);
                        if (i == pos) {
                            optionModel.setSelected(true);
                        } else {
                            optionModel.setSelected(false);
                        }
                        // Removing and reinserting the same object at the same index leaves the
                        // list's contents and order unchanged.
                        options.remove(i);
                        options.add(i, optionModel);
                    }
                    DebugLog.logDebug("ActivityProcessEvalQuestions", "isSelected--> " + option.isAnswer());
                    // The question's global queIndex and allQuestions are passed, so marks land in
                    // the questionMarks slot for this question, not its section position.
                    updateQuestionMarks(questions.get(currentQuestionIndex).getQueIndex(), allQuestions,
                            option.isAnswer());
                } else {
                    if (optionsList.isSelected()) {
                        optionsList.setSelected(false);
                    } else {
                        optionsList.setSelected(true);
                    }
                    options.remove(pos);
                    options.add(pos, optionsList);
                }
                int questionId = (int) mQuestionText.getTag();
                answeredQuestions.put(questionId, true);
                // Redrawing reapplies the checked state from each option's selected flag.
                notifyDataSetChanged();
            });
            // The checkbox path changes selection and marks the question answered; it does not
            // update marks.
            holder.checkBox.setOnClickListener(view -> {
                ModelEvalOptions optionsList = options.get(pos);
                if (questionType.equalsIgnoreCase("SingleSelection")) {
                    for (int i = 0; i < options.size(); i++) {
                        ModelEvalOptions optionModel = options.get(i);
                        if (i == pos) {
                            optionModel.setSelected(true);
                        } else {
                            optionModel.setSelected(false);
                        }
                        options.remove(i);
                        options.add(i, optionModel);
                    }

                } else {
                    if (optionsList.isSelected()) {
                        optionsList.setSelected(false);
                    } else {
                        optionsList.setSelected(true);
                    }
                    options.remove(pos);
                    options.add(pos, optionsList);
                }
                // The answered mark uses the id of the section question at currentQuestionIndex.
                answeredQuestions.put(questions.get(currentQuestionIndex).getId(), true);
                notifyDataSetChanged();
            });

            return itemView;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        /**
         * Only one of the two buttons is visible per row, depending on the question type.
         */
        private class OptionViewHolder {
            private AppCompatRadioButton radioButton;
            private AppCompatCheckBox checkBox;
            private CardView cardContainer;
        }
    }

}
