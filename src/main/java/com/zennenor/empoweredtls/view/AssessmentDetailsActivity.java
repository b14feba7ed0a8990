/*
 * Shows either the setup details or the outcome of one assessment, and starts or reviews it.
 * onCreate reads course and module ids and mode flags from the launching intent, then builds the
 * Retrofit interface and the authorization value. onResume checks connectivity each time the
 * screen becomes visible, then runs one of two asynchronous chains. In adaptive mode it fetches
 * the adaptive header directly; otherwise it first fetches a configuration id and only then the
 * assessment header. Both panes start hidden, and the bind methods reveal one of them by header
 * status: details with a Start button, or results with marks, percentage and navigation buttons.
 * The ids, flags, assessmentConfigurationId and attempts are shared fields that are forwarded to
 * the next screens as intent extras.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAdaptiveHeader;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentHeader;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentDetailsActivity extends ActivityBase {

    /**
     * Pre-attempt pane. onCreate hides it, and only bindAssessmentHeader or bindAdaptiveHeader
     * make it visible again.
     */
    @BindView(R.id.content_detail)
    ConstraintLayout mDetail_content;
    /**
     * Result pane with marks and pass or fail layouts. It is likewise hidden until a header
     * response chooses it.
     */
    @BindView(R.id.content_result)
    RelativeLayout mResult_content;
    /**
     * Stays visible while the requests run, and is hidden by whichever show method fills a pane.
     */
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.detail_text_course_name)
    AppCompatTextView sessionName;
    @BindView(R.id.detail_text_module_name)
    AppCompatTextView moduleName;
    /**
     * Receives the second word of the course title, and only in assessment mode; the adaptive
     * details path never sets it.
     */
    @BindView(R.id.detail_text_course_no)
    AppCompatTextView sessionNumber;
    @BindView(R.id.detail_text_total_passing_percentage)
    AppCompatTextView mPassingPercentage;
    @BindView(R.id.detail_text_number_of_ques)
    AppCompatTextView mNumberOfQues;
    @BindView(R.id.detail_text_course_duration)
    AppCompatTextView mCourseDuration;
    /**
     * Shows the remaining attempts in assessment mode, falling back to the total when the
     * remaining count is 0.
     */
    @BindView(R.id.detail_text_course_attempts)
    AppCompatTextView mCourseAttempts;
    @BindView(R.id.text_isNegativeMarking)
    AppCompatTextView textIsNegativeMarking;
    /**
     * Filled from a float, so whole marks appear with a trailing ".0", for example 7 shows as
     * "7.0".
     */
    @BindView(R.id.total_correct)
    AppCompatTextView mObtainedMarks;
    @BindView(R.id.total_marks)
    AppCompatTextView mTotalMarks;
    @BindView(R.id.total_percentage)
    AppCompatTextView mPercentage;

    LinearLayout mPassLayout;
    LinearLayout mFailLayout;
    LinearLayout mTotalLayout;
    @BindView(R.id.btn_review_answer)
    AppCompatButton mButtonReviewAnswer;
    AppCompatButton mButtonBackToCourse;
    AppCompatButton mButtonStart;
    Toolbar toolbar;
    /**
     * Taken from the "CourseId" extra, or the literal string "null" when that key is absent; it is
     * sent unchanged to the API and to later screens.
     */
    private String courseId;
    /**
     * Defaults to "0" when the "moduleId" extra is missing; showAdaptiveDetails compares against
     * that same "0".
     */
    private String moduleId;
    private boolean isPreAssessment;
    private boolean isContentAssessment;
    private boolean isAdaptiveLearning;
    /**
     * Attempt count forwarded to AssessmentActivity. Only showAssessmentDetails assigns it; the
     * adaptive Start button reads the header's count directly instead.
     */
    private int attempts = 0;
    /**
     * Assigned only by fetchAssessmentConfigId when the server returns a nonzero id. In the
     * adaptive flow nothing sets it, so the extras carry "0".
     */
    private int assessmentConfigurationId;
    /**
     * Token type and access token joined by one space, and passed as the first argument of every
     * API call.
     */
    private String authToken;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_details);
        // Must run after setContentView, because the bindings look the views up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        // When SubjectIcons.cacheEnabled is set, FLAG_SECURE blocks screenshots and hides the
        // window content in the recent-apps view.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so any exception here is logged and setup continues
        // without the back arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        // Both panes stay hidden until a header response decides which one to show; until then
        // only the progress bar is visible.
        mResult_content.setVisibility(View.GONE);
        mDetail_content.setVisibility(View.GONE);
        // Every lookup assumes getExtras() is non-null, so the launching intent must carry a
        // Bundle. Each absent key falls back to a default: "null" for the course id, "0" for the
        // module id, false for each flag.
        courseId = getIntent().getExtras().containsKey("CourseId") ? getIntent().getExtras().getString("CourseId") : "null";
        moduleId = getIntent().getExtras().containsKey("moduleId") ? getIntent().getExtras().getString("moduleId") : "0";
        isPreAssessment = getIntent().getExtras().containsKey("isPreAssessment") ? getIntent().getExtras().getBoolean("isPreAssessment") : false;
        isContentAssessment = getIntent().getExtras().containsKey("isContentAssessment") ? getIntent().getExtras().getBoolean("isContentAssessment") : false;
        isAdaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning") ? getIntent().getExtras().getBoolean("isAdaptiveLearning") : false;
        String thumbnailPath = getIntent().getExtras().containsKey("ThumbnailPath") ? getIntent().getExtras().getString("ThumbnailPath") : "";

        // If Retrofit setup throws, only the stack trace is printed and apiInterface keeps its
        // previous value.
        try {
            this.apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the shared login response, so a login must have filled AppSession.loginResponse
        // before this screen opens.
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
    }

    @Override
    protected void onResume() {
        // Runs on first display and again on returning from AssessmentActivity. The header is
        // fetched anew each time, so a finished attempt switches the screen to the result pane.
        super.onResume();
        // checking internet connection availability
        if (NetworkUtils.isConnected(AssessmentDetailsActivity.this)) {

            // Adaptive mode needs no configuration id, so it skips straight to its own header
            // request.
            if (isAdaptiveLearning) fetchAdaptiveHeader();
            else fetchAssessmentConfigId();

        } else { // No Internet Connection
            // Offline dialog for the initial load. Its OK button also finishes the activity, since
            // nothing can be shown without the header.
            final ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        }

    }

    /**
     * Reduces to: show details when the status is null or neither "Passed" nor "Failed"
     * (case-insensitive), or when it is "Failed" with NoOfAttempts above 0; otherwise show
     * results. For example, "Failed" with 2 attempts gives details, "Failed" with 0 gives results,
     * and "Passed" gives results at any count.
     */
    private void bindAssessmentHeader(final ModelAssessmentHeader header) {
        // a failed attempt with attempts left shows the details again so it can be retried
        if ((header.getStatus() != null && header.getNoOfAttempts() > 0 && header.getStatus().equalsIgnoreCase("Failed")) ||
                (!(header.getStatus() != null && header.getNoOfAttempts() > 0 &&
                        header.getStatus().equalsIgnoreCase("Passed")) && !(header.getStatus() != null &&
                        (header.getStatus().equalsIgnoreCase("Failed") || header.getStatus().equalsIgnoreCase("Passed"))))) {
            mDetail_content.setVisibility(View.VISIBLE);
            mResult_content.setVisibility(View.GONE);

            showAssessmentDetails(header);
        } else {
            // Reached only for "Passed" at any attempt count, or "Failed" with NoOfAttempts of 0
            // or below, so the status is non-null inside showAssessmentResult.
            mResult_content.setVisibility(View.VISIBLE);
            mDetail_content.setVisibility(View.GONE);
            showAssessmentResult(header);
        }
    }

    /**
     * Unlike the assessment flow, there is no attempts check: any "Passed" or "Failed" status goes
     * to the results. Exceptions thrown while filling either pane are logged here.
     */
    private void bindAdaptiveHeader(final ModelAdaptiveHeader header) {
        try {
            if (header.getStatus() != null && (header.getStatus().equalsIgnoreCase("Failed")
                    || header.getStatus().equalsIgnoreCase("Passed"))) {
                mResult_content.setVisibility(View.VISIBLE);
                mDetail_content.setVisibility(View.GONE);

                showAdaptiveResult(header);
            } else {
                mDetail_content.setVisibility(View.VISIBLE);
                mResult_content.setVisibility(View.GONE);

                showAdaptiveDetails(header);
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    // Assessment/s
    private void fetchAssessmentHeader() {
        // Runs only after fetchAssessmentConfigId has stored a nonzero id. Retrofit on Android
        // delivers these callbacks on the main thread, so the views can be updated directly.
        apiInterface.getAssessmentHeader(authToken, courseId, moduleId, isPreAssessment, isContentAssessment, isAdaptiveLearning)
                .enqueue(new Callback<ModelAssessmentHeader>() {
                    @Override
                    public void onResponse(Call<ModelAssessmentHeader> call, Response<ModelAssessmentHeader> response) {
                        try {
                            if (response.body() != null) {
                                final ModelAssessmentHeader header = response.body();
                                bindAssessmentHeader(header);
                            } else {
                                // A 204 No Content reply has no body; it and any other bodiless
                                // reply, such as an error status, close the screen after a short
                                // toast.
                                if (response.code() == 204) {
                                    Toast.makeText(AssessmentDetailsActivity.this, "Unable to fetch information...!!!", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(AssessmentDetailsActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions raised while binding, such as a null course title, end up
                            // here, leaving the panes as far as binding got.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelAssessmentHeader> call, Throwable t) {
                        // A transport failure is only logged, so the progress bar stays up and
                        // both panes remain hidden.
                        DebugLog.logVerbose("Error", "e");
                    }
                });
    }

    /**
     * Fills the details pane and arms the Start button. The header is captured so the button
     * checks its values at click time.
     */
    private void showAssessmentDetails(final ModelAssessmentHeader header) {
        toolbar.setVisibility(View.GONE);
        String courseTitle = header.getCourseTitle();
        sessionName.setText(courseTitle);
        moduleName.setText(header.getModuleTitle());

        // Splits the course title on whitespace and shows the second word as the session number.
        // For example, "Session 4 Basics" gives "4". A one-word title leaves it empty.
        String[] strArray = courseTitle.split("\\s");
        // "\\s" matches a single whitespace character, so a double space produces an empty token:
        // "Session  4" splits into ["Session", "", "4"] and shows an empty session number.
        sessionNumber.setText(strArray.length > 1 ? strArray[1] : "");

        mPassingPercentage.setText(header.getPassingPercentage() + "");
        mNumberOfQues.setText(String.valueOf(header.getNoOfQuestion()));
        mCourseDuration.setText(String.valueOf(header.getDurationInMins()));

        // Picks the attempt count to show and forward. For example, NoOfAttempts 0 with a total of
        // 3 shows 3 and stores 3, while NoOfAttempts 2 shows and stores 2 whatever the total is.
        int numberOfAttempts = header.getNoOfAttempts();
        int totalNumberOfAttempts = header.getTotalNumberOfAttempts();

        if (numberOfAttempts == 0) {
            mCourseAttempts.setText(String.valueOf(header.getTotalNumberOfAttempts()));
            attempts = totalNumberOfAttempts;
        } else {
            mCourseAttempts.setText(String.valueOf(header.getNoOfAttempts()));
            attempts = numberOfAttempts;
        }

        if (header.isNegativeMarking()) textIsNegativeMarking.setVisibility(View.VISIBLE);
        else textIsNegativeMarking.setVisibility(View.GONE);

        mProgressBar.setVisibility(View.GONE);
        mTotalLayout.setVisibility(View.VISIBLE);
        // Checks run in order: connectivity, question count above 0, duration above 0, then
        // attempts above 0. The first failing check shows a one-button dialog that only dismisses,
        // so the details stay on screen.
        mButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checking internet connection availability
                if (NetworkUtils.isConnected(AssessmentDetailsActivity.this)) {
                    // validate number of questions to start assessment
                    if (header.getNoOfQuestion() > 0) {
                        // validate minutes for start assessment
                        if (header.getDurationInMins() > 0) {
                            if (attempts > 0) {
                                // Process Assessment View
                                Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentActivity.class);
                                // The configuration id is sent as a String. These keys and types
                                // must match what AssessmentActivity reads.
                                intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigurationId));
                                intent.putExtra("isPreAssessment", isPreAssessment);
                                intent.putExtra("isContentAssessment", isContentAssessment);
                                intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                                intent.putExtra("moduleID", String.valueOf(moduleId));
                                intent.putExtra("courseID", String.valueOf(courseId));
                                intent.putExtra("attempts", attempts);
                                intent.putExtra("duration", header.getDurationInMins());
                                startActivity(intent);
                            } else {
                                // Reached when the stored attempts are 0 or negative, including
                                // when both the remaining and total counts were 0.
                                final ModelAlertDialog alertModel = new ModelAlertDialog();
                                alertModel.setSuccess(false);
                                alertModel.setInfo(false);
                                alertModel.setAlertTitle("");
                                alertModel.setAlertMsg(getResources().getString(R.string.noAttempts));
                                alertModel.setPositiveEnabled(true);
                                alertModel.setNegativeEnabled(false);
                                alertModel.setNeutralEnabled(false);
                                alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                                final CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);
                                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                        } else {
                            // Reached when the question count is positive but the duration in
                            // minutes is 0 or below.
                            final ModelAlertDialog alertModel = new ModelAlertDialog();
                            alertModel.setSuccess(false);
                            alertModel.setInfo(false);
                            alertModel.setAlertTitle("");
                            alertModel.setAlertMsg(getResources().getString(R.string.noTime));
                            alertModel.setPositiveEnabled(true);
                            alertModel.setNegativeEnabled(false);
                            alertModel.setNeutralEnabled(false);
                            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                            final CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);
                            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                    } else {
                        // Reached when the header reports no questions; the later duration and
                        // attempts checks are not reached.
                        final ModelAlertDialog alertModel = new ModelAlertDialog();
                        alertModel.setSuccess(false);
                        alertModel.setInfo(false);
                        alertModel.setAlertTitle("");
                        alertModel.setAlertMsg(getResources().getString(R.string.noQuestions));
                        alertModel.setPositiveEnabled(true);
                        alertModel.setNegativeEnabled(false);
                        alertModel.setNeutralEnabled(false);
                        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);
                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                } else { // No Internet Connection
                    // Offline at click time. Unlike the onResume dialog, OK only dismisses,
                    // keeping the details visible for a retry.
                    final ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(false);
                    alertModel.setInfo(false);
                    alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
                    alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(false);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
            }
        });
    }

    /**
     * Called only for a "Passed" or "Failed" status. The case-insensitive checks pick the pass or
     * the fail layout, and toolbar title and colour switch to the progress style.
     */
    private void showAssessmentResult(ModelAssessmentHeader header) {
        mProgressBar.setVisibility(View.GONE);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        toolbar.setTitle(getResources().getString(R.string.myProgressTitle));
        if (header.getStatus().equalsIgnoreCase("passed")) {
            mFailLayout.setVisibility(View.GONE);
            mPassLayout.setVisibility(View.VISIBLE);
        } else if (header.getStatus().equalsIgnoreCase("failed")) {
            mPassLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
        }
        float obtainedMarks = header.getObtainedMarks();
        int totalMarks = header.getTotalMarks();

        mObtainedMarks.setText(String.valueOf(obtainedMarks));
        mTotalMarks.setText(String.valueOf(totalMarks));
        // Float division, with the int total promoted, for example 7.5 of 10 gives 75.0. A total
        // of 0 yields Infinity or NaN instead of an exception.
        float f_markPercent = obtainedMarks * 100 / totalMarks;
        // Keeps at most two decimals and drops trailing zeros: 75.0 becomes "75" and 66.666664
        // becomes "66.67". It rounds half-even and uses the default locale's decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String value = decimalFormat.format(f_markPercent);
        mPercentage.setText(value);

        // navigateUpTo brings the course details activity forward, clearing activities above it in
        // the task; finish then closes this screen explicitly.
        mButtonBackToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssessmentDetailsActivity.this, CourseDetailsNewActivity.class);
                NavUtils.navigateUpTo(AssessmentDetailsActivity.this, intent);
                finish();
            }
        });

        // These keys differ in case from those sent to AssessmentActivity ("ModuleID",
        // "IsPreAssessment", "isAdaptive"), and AssessmentReviewActivity reads these exact names.
        // Finishing afterwards keeps Back from returning to this result.
        mButtonReviewAnswer.setOnClickListener(view -> {
            Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentReviewActivity.class);
            intent.putExtra("courseID", courseId);
            intent.putExtra("ModuleID", moduleId);
            intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigurationId));
            intent.putExtra("IsPreAssessment", isPreAssessment);
            intent.putExtra("IsContentAssessment", isContentAssessment);
            intent.putExtra("isAdaptive", isAdaptiveLearning);
            startActivity(intent);
            finish();
        });
    }

    /**
     * The body is a numeric string parsed as int. A null or non-numeric body throws
     * NumberFormatException, which is caught and logged. A value of 0 stops the chain, so for "0"
     * the header is never requested, while for "15" the id is stored and the header fetch starts.
     */
    private void fetchAssessmentConfigId() {
        apiInterface.getAssessmentConfigID(authToken, courseId, moduleId, isPreAssessment, isContentAssessment)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            String stringValue = response.body();
                            int value = Integer.parseInt(stringValue);
                            if (value != 0) {
                                assessmentConfigurationId = value;
                                fetchAssessmentHeader(); // Fetch Assessment Information
                            }
                        } catch (Exception e) {
                            DebugLog.logException(e);
                        }
                    }

                    // Nothing is done on failure, so the screen keeps only the progress bar.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
    }

    // Adaptive Learning/s
    private void fetchAdaptiveHeader() {
        // Sends only the course id; the module id and mode flags are not part of this request.
        apiInterface.getAdaptiveHeader(authToken, courseId)
                .enqueue(new Callback<ModelAdaptiveHeader>() {
                    @Override
                    public void onResponse(Call<ModelAdaptiveHeader> call, Response<ModelAdaptiveHeader> response) {
                        if (response.body() != null) {
                            final ModelAdaptiveHeader header = response.body();
                            bindAdaptiveHeader(header);
                        } else {
                            // A reply without a body closes the screen after a toast.
                            Toast.makeText(AssessmentDetailsActivity.this, R.string.noData, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    // Failures are ignored here as well, leaving both panes hidden.
                    @Override
                    public void onFailure(Call<ModelAdaptiveHeader> call, Throwable t) {
                    }
                });
    }

    /**
     * Adaptive counterpart of showAssessmentDetails. It reads the attempts straight from the
     * header with no fallback to a total, and sets neither the session number nor the
     * negative-marking notice. The whole body is wrapped in try, so a failure part-way leaves the
     * pane partly filled.
     */
    private void showAdaptiveDetails(final ModelAdaptiveHeader header) {
        try {
            toolbar.setVisibility(View.GONE);

            String courseTitle = header.getCourseTitle();
            sessionName.setText(courseTitle);
            moduleName.setText(header.getModuleTitle());
            mPassingPercentage.setText(header.getPassingPercentage() + "");
            mNumberOfQues.setText(String.valueOf(header.getNoofQuestion()));
            mCourseDuration.setText(String.valueOf(header.getDurationInMins()));
            mCourseAttempts.setText(String.valueOf(header.getNoOfAttempts()));


            if(!moduleId.equalsIgnoreCase("0")){
                moduleName.setText(header.getModuleTitle());
            }

            mProgressBar.setVisibility(View.GONE);
            mTotalLayout.setVisibility(View.VISIBLE);
            // Reads header.getNoOfAttempts() at click time; the shared attempts field is not
            // updated in this flow.
            mButtonStart.setOnClickListener(view -> {
                // checking internet connection availability
                if (NetworkUtils.isConnected(AssessmentDetailsActivity.this)) {
                    // validate number of questions to start assessment
                    if (header.getNoofQuestion() > 0) {
                        // validate minutes for start assessment
                        if (header.getDurationInMins() > 0) {
                            // Zero or negative attempts from the adaptive header lead to the
                            // no-attempts dialog below.
                            if (header.getNoOfAttempts() > 0) {
                                // Process Assessment View
                                Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentActivity.class);
                                // In adaptive mode assessmentConfigurationId is never assigned, so
                                // this carries "0".
                                intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigurationId));
                                intent.putExtra("isPreAssessment", isPreAssessment);
                                intent.putExtra("isContentAssessment", isContentAssessment);
                                intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                                intent.putExtra("moduleID", String.valueOf(moduleId));
                                intent.putExtra("courseID", String.valueOf(courseId));
                                // Forwards the header's own count, unlike the assessment flow,
                                // which forwards the field after the total fallback.
                                intent.putExtra("attempts", header.getNoOfAttempts());
                                intent.putExtra("duration", header.getDurationInMins());
                                startActivity(intent);
                            } else {
                                final ModelAlertDialog alertModel = new ModelAlertDialog();
                                alertModel.setSuccess(false);
                                alertModel.setInfo(false);
                                alertModel.setAlertTitle("");
                                alertModel.setAlertMsg(getResources().getString(R.string.noAttempts));
                                alertModel.setPositiveEnabled(true);
                                alertModel.setNegativeEnabled(false);
                                alertModel.setNeutralEnabled(false);
                                alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                                final CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);
                                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                        } else {
                            // Duration of 0 or less minutes blocks the start, as in the assessment
                            // flow.
                            final ModelAlertDialog alertModel = new ModelAlertDialog();
                            alertModel.setSuccess(false);
                            alertModel.setInfo(false);
                            alertModel.setAlertTitle("");
                            alertModel.setAlertMsg(getResources().getString(R.string.noTime));
                            alertModel.setPositiveEnabled(true);
                            alertModel.setNegativeEnabled(false);
                            alertModel.setNeutralEnabled(false);
                            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                            final CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);
                            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                    } else {
                        // Shown when the adaptive header reports no questions.
                        final ModelAlertDialog alertModel = new ModelAlertDialog();
                        alertModel.setSuccess(false);
                        alertModel.setInfo(false);
                        alertModel.setAlertTitle("");
                        alertModel.setAlertMsg(getResources().getString(R.string.noQuestions));
                        alertModel.setPositiveEnabled(true);
                        alertModel.setNegativeEnabled(false);
                        alertModel.setNeutralEnabled(false);
                        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);
                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                } else { // No Internet Connection
                    // Offline at click time: dismissing keeps the details pane visible.
                    final ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(false);
                    alertModel.setInfo(false);
                    alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
                    alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(false);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Same layout switching as showAssessmentResult, but the percentage is shortened by string
     * length instead of DecimalFormat.
     */
    private void showAdaptiveResult(ModelAdaptiveHeader header) {
        mProgressBar.setVisibility(View.GONE);
        toolbar.setTitle(getResources().getString(R.string.myProgressTitle));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        if (header.getStatus().equalsIgnoreCase("Passed")) {
            mFailLayout.setVisibility(View.GONE);
            mPassLayout.setVisibility(View.VISIBLE);
        } else if (header.getStatus().equalsIgnoreCase("failed")) {
            mPassLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
        }
        float obtainedMarks = header.getObtainedMarks();
        int totalMarks = header.getTotalMarks();

        mObtainedMarks.setText(String.valueOf(obtainedMarks));
        mTotalMarks.setText(String.valueOf(totalMarks));
        float f_markPercent = obtainedMarks * 100 / totalMarks;

        // keep at most five characters of the percentage
        String percentText = String.valueOf(f_markPercent);
        // Truncates rather than rounds: 66.666664 shows "66.66", 75.0 stays "75.0", and 100.0
        // stays "100.0".
        mPercentage.setText(percentText.length() > 5 ? percentText.substring(0, 5) : percentText);

        mButtonBackToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the course details activity, clearing the activities above it, then
                // closes this screen.
                Intent intent = new Intent(AssessmentDetailsActivity.this, CourseDetailsNewActivity.class);
                NavUtils.navigateUpTo(AssessmentDetailsActivity.this, intent);
                finish();
            }
        });

        // Uses the same extra keys as the assessment result's review button, so both flows reach
        // AssessmentReviewActivity the same way.
        mButtonReviewAnswer.setOnClickListener(view -> {
            Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentReviewActivity.class);
            intent.putExtra("courseID", courseId);
            intent.putExtra("ModuleID", moduleId);
            intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigurationId));
            intent.putExtra("IsPreAssessment", isPreAssessment);
            intent.putExtra("IsContentAssessment", isContentAssessment);
            intent.putExtra("isAdaptive", isAdaptiveLearning);
            startActivity(intent);
            finish();
        });
    }
}
