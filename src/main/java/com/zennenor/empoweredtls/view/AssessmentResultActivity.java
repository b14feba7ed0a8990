/*
 * Shows the outcome of a finished assessment: marks, a percentage, a pass or fail panel, and
 * buttons to go back to the course, retake or review answers. onCreate reads the result and
 * identifiers from the launching intent's extras, wires the three buttons and, when online, asks
 * the server whether answer review is allowed. Only once that request returns does
 * fetchReviewStatus call showResult. showResult picks the visible panels and buttons from
 * isAdaptive, assessmentResult, attempts and reviewStatus, then fills in the numbers. The review
 * button forwards the course, module and configuration identifiers to AssessmentReviewActivity.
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
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentResultActivity extends ActivityBase {
    private APIInterface apiService;
    private String authToken;
    /**
     * Marks scored, possibly fractional; showResult divides them by totalMarks to get the
     * percentage.
     */
    float marksObtained;
    /**
     * In the non-adaptive case, attempts above zero together with a non-passed result selects the
     * retake path in showResult.
     */
    int totalMarks, attempts;

    /**
     * reviewStatus holds the server's answer from isAssessmentReview, or "no" after a failed
     * request; it stays null until a callback sets it, so showResult must not run before
     * fetchReviewStatus has answered.
     */
    String courseId,moduleId,assessmentConfigurationId,assessmentResult,reviewStatus;
    private boolean isPreAssessment,isContentAssessment;
    /**
     * Selects the adaptive branch of showResult, which offers neither retake nor review.
     */
    boolean isAdaptive = false;

    Toolbar toolbar;
    LinearLayout mPassLayout;
    LinearLayout mFailLayout;
    AppCompatTextView mObtainedMarks;
    AppCompatTextView mTotalMarks;
    AppCompatTextView mPercentage;
    AppCompatButton mButtonBackToCourse;
    AppCompatButton mButtonRetake;
    AppCompatButton mButtonReviewAnswer;
    AppCompatTextView mFailResultText;
    AppCompatTextView mPassResultText;
    ProgressBar mProgressBar;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent backIntent = new Intent(AssessmentResultActivity.this, CourseDetailsNewActivity.class);
        NavUtils.navigateUpTo(AssessmentResultActivity.this, backIntent);
        finish();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_result);

        ButterKnife.bind(this);
        // When this global flag is on, FLAG_SECURE keeps the window out of screenshots, screen
        // recordings and the recent-apps preview.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
        // Authorization value built as token type, one space, then access token;
        // AppSession.loginResponse must already be set because it is dereferenced here.
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and the catch logs that case instead of letting the
        // screen crash.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        // Each extra falls back to a default when absent: "failed" for the result, 0 for numbers,
        // "0" for identifiers and false for flags. getExtras() itself is assumed non-null. The
        // adaptive flag is read under the key "IsAdaptive".
        assessmentResult = getIntent().getExtras().containsKey("assessmentResult") ? getIntent().getExtras().getString("assessmentResult") : "failed";
        String postAssessmentStatus = getIntent().getExtras().containsKey("postAssessmentStatus") ? getIntent().getExtras().getString("postAssessmentStatus") : "";
        marksObtained = getIntent().getExtras().containsKey("marksObtained") ? getIntent().getExtras().getFloat("marksObtained") : 0;
        totalMarks = getIntent().getExtras().containsKey("totalMarks") ? getIntent().getExtras().getInt("totalMarks") : 0;
        attempts = getIntent().getExtras().containsKey("attempts") ? getIntent().getExtras().getInt("attempts") : 0;
        int adaptiveAttemptCount = getIntent().getExtras().containsKey("newattempts") ? getIntent().getExtras().getInt("newattempts") : 0;
        isAdaptive = getIntent().getExtras().containsKey("IsAdaptive") ? getIntent().getExtras().getBoolean("IsAdaptive") : false;
        courseId = getIntent().getExtras().containsKey("courseID") ? getIntent().getExtras().getString("courseID") : "0";
        moduleId = getIntent().getExtras().containsKey("ModuleID") ? getIntent().getExtras().getString("ModuleID") : "0";
        assessmentConfigurationId = getIntent().getExtras().containsKey("assessmentConfigurationID") ? getIntent().getExtras().getString("assessmentConfigurationID") : "0";
        isPreAssessment = getIntent().getExtras().containsKey("IsPreAssessment") ? getIntent().getExtras().getBoolean("IsPreAssessment") : false;
        isContentAssessment = getIntent().getExtras().containsKey("IsContentAssessment") ? getIntent().getExtras().getBoolean("IsContentAssessment") : false;

        mButtonBackToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent backToCourse = new Intent(AssessmentResultActivity.this, CourseDetailsNewActivity.class);
                NavUtils.navigateUpTo(AssessmentResultActivity.this, backToCourse);
                finish();
            }
        });
        // Retake only closes this screen, which returns to whatever activity lies below it in the
        // back stack.
        mButtonRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Passes identifiers and flags on to the review screen. The adaptive flag goes out under
        // "isAdaptive", which is the key AssessmentReviewActivity reads.
        mButtonReviewAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssessmentResultActivity.this, AssessmentReviewActivity.class);
                intent.putExtra("courseID",courseId);
                intent.putExtra("ModuleID",moduleId);
                intent.putExtra("assessmentConfigurationID",assessmentConfigurationId);
                intent.putExtra("IsPreAssessment",isPreAssessment);
                intent.putExtra("IsContentAssessment",isContentAssessment);
                intent.putExtra("isAdaptive", isAdaptive);

                startActivity(intent);

                // This screen is finished, so leaving the review does not come back to it.
                finish();
            }
        });

        // Offline, only the dialog appears. showResult never runs, so marks, percentage and panels
        // keep their layout defaults and the progress bar is not hidden.
        if (NetworkUtils.isConnected(this)) {
            fetchReviewStatus();
        } else {
            ModelAlertDialog alertDialog = new ModelAlertDialog();
            alertDialog.setSuccess(false);
            alertDialog.setInfo(false);
            alertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialog.setPositiveEnabled(true);
            alertDialog.setNegativeEnabled(false);
            alertDialog.setNeutralEnabled(false);
            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alertDialog);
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
     * Asks the server whether answer review is enabled and then renders the result. Retrofit's
     * enqueue delivers callbacks on the Android main thread by default, so views are touched
     * directly.
     */
    private void fetchReviewStatus() {
        Call<String> listCall = apiService.isAssessmentReview(authToken);
        listCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // A null body hides the progress bar but skips showResult, leaving the result
                    // unrendered.
                    if (response.body() != null) {
                        reviewStatus = response.body();
                        showResult();
                    }
                } catch (Exception exe) {
                    DebugLog.logException(exe);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // A failed request counts as review disabled, so the result can still be
                    // shown.
                    reviewStatus = "no";
                    showResult();

                    Toast.makeText(AssessmentResultActivity.this, "fail :" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    DebugLog.logException((Exception) t);
                } catch (Exception exe) {
                    DebugLog.logException(exe);
                }
            }
        });
    }

    /**
     * Three cases. Non-adaptive with a non-passed result and at least one attempt: retake shown,
     * review hidden. Any other non-adaptive case: retake hidden, review shown only when
     * reviewStatus is "yes". Adaptive: both hidden. All comparisons ignore case, and a result that
     * is neither "passed" nor "failed" changes neither panel.
     */
    public void showResult() {
        if (!isAdaptive) {
            // For example, "failed" with attempts 2 lands here, while "failed" with attempts 0
            // falls to the else branch.
            if (!assessmentResult.equalsIgnoreCase("passed") && attempts > 0) {
                mButtonReviewAnswer.setVisibility(View.GONE);
                mButtonRetake.setVisibility(View.VISIBLE);
                if (assessmentResult.equalsIgnoreCase("passed")) {
                    mPassLayout.setVisibility(View.VISIBLE);
                    mFailLayout.setVisibility(View.GONE);
                    mPassResultText.setText(R.string.adaptive_passed);
                } else if (assessmentResult.equalsIgnoreCase("failed")) {
                    mPassLayout.setVisibility(View.GONE);
                    mFailLayout.setVisibility(View.VISIBLE);
                    mFailResultText.setText(R.string.assessment_failed);
                }
            }else {
                mButtonRetake.setVisibility(View.GONE);
                if (reviewStatus.equalsIgnoreCase("yes")) {
                    mButtonReviewAnswer.setVisibility(View.VISIBLE);
                } else {
                    mButtonReviewAnswer.setVisibility(View.GONE);
                }

                if (assessmentResult.equalsIgnoreCase("passed")) {
                    mPassLayout.setVisibility(View.VISIBLE);
                    mFailLayout.setVisibility(View.GONE);
                    mPassResultText.setText(R.string.adaptive_passed);
                } else if (assessmentResult.equalsIgnoreCase("failed")) {
                    mPassLayout.setVisibility(View.GONE);
                    mFailLayout.setVisibility(View.VISIBLE);
                    mFailResultText.setText(R.string.assessment_fail_result);
                }
            }
        } else {
            // In adaptive mode the review button is hidden whatever reviewStatus holds.
            mButtonRetake.setVisibility(View.GONE);
            if (reviewStatus.equalsIgnoreCase("yes")) {
                mButtonReviewAnswer.setVisibility(View.GONE);
            } else {
                mButtonReviewAnswer.setVisibility(View.GONE);
            }

            if (assessmentResult.equalsIgnoreCase("passed")) {
                mPassLayout.setVisibility(View.VISIBLE);
                mFailLayout.setVisibility(View.GONE);
            } else if (assessmentResult.equalsIgnoreCase("failed")) {
                mPassLayout.setVisibility(View.GONE);
                mFailLayout.setVisibility(View.VISIBLE);
                mFailResultText.setText(R.string.adaptive_fails);
            }
        }

        mObtainedMarks.setText(String.valueOf(marksObtained));
        mTotalMarks.setText(String.valueOf(totalMarks));

        // Float division: 7 out of 9 gives 77.77778. With totalMarks 0 it yields NaN or Infinity
        // instead of throwing.
        float percentObtained = (marksObtained * 100) / totalMarks;
        // show at most five characters of the percentage
        String percentText = String.valueOf(percentObtained);
        // This truncates without rounding: 77.77778 becomes "77.77", 100.0 stays "100.0" and 50.0
        // shows as "50.0".
        mPercentage.setText(percentText.substring(0, Math.min(5, percentText.length())));
    }
}
