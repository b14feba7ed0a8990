/*
 * Shows the details of one offline assessment and starts it only when its checks pass. onCreate
 * reads the course id, module id and content label from the intent. It loads the assessment header
 * from AssessmentRepository with those values and fills the text views that
 * ActivityOfflineAssessmentDetails_ViewBinding assigns. The Start button checks, in order, that
 * the header has questions, a positive duration and attempts left, and that the repository's
 * submit status for the course and module is "NO". Only then does it open
 * OfflineAssessmentActivity with the header's values as extras. When a check fails, the button
 * instead shows a one-button alert with that check's message.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lxp.db.AssessmentRepository;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentHeader;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

public class ActivityOfflineAssessmentDetails extends AppCompatActivity {


    /**
     * Holds the course id as a decimal string converted from the int extra in onCreate. It stays
     * null when the COURSE_ID extra is absent.
     */
    private String courseId;
    private String moduleId;
    private boolean isPreAssessment, isContentAssessment, isAdaptiveLearning;
    private String contentLabel;
    /**
     * onCreate copies noOfAttempts from the header, and the Start button tests it. configurationId
     * is forwarded as the assessmentConfigurationID extra.
     */
    private int noOfAttempts = 0, configurationId;
    /**
     * Used twice: onCreate loads the header with it, and each Start click reads the submit status
     * with it.
     */
    private AssessmentRepository assessmentRepository;

    /**
     * These fields are filled by ButterKnife.bind through
     * ActivityOfflineAssessmentDetails_ViewBinding. They stay null until that call.
     */
    AppCompatTextView mPassingPercentage;
    AppCompatTextView mNumberOfQues;
    AppCompatTextView mCourseDuration;
    AppCompatTextView mCourseAttempts;
    AppCompatButton mButtonStart;
    Toolbar toolbar;
    LinearLayout mTotalLayout;
    ConstraintLayout mDetail_content;
    AppCompatTextView textIsNegativeMarking;
    AppCompatTextView sessionName;
    AppCompatTextView moduleName;
    AppCompatTextView sessionNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityoffline_assessment_details);
        // Must come after setContentView, which inflates the layout the binding searches, and
        // before any view field is used below.
        ButterKnife.bind(this);
        assessmentRepository = new AssessmentRepository(this);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // SubjectIcons.cacheEnabled is set.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null. The catch logs that failure, or any other, so that
        // onCreate continues and still loads the header.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // Get Intent data
        if (this.getIntent().hasExtra("COURSE_ID")) {
            // Bundle.getInt returns the default 0 when the extra is not an int, so the id becomes
            // "0" rather than null.
            courseId = String.valueOf(this.getIntent().getExtras().getInt("COURSE_ID", 0));
        }
        if (this.getIntent().hasExtra("MODULE_ID")) {
            moduleId = String.valueOf(this.getIntent().getExtras().getInt("MODULE_ID", 0));
        }
        if (this.getIntent().hasExtra("CONTENT_LABEL")) {
            // With a default given, getString returns "" when the key maps to null, so a present
            // extra never leaves contentLabel null.
            contentLabel = String.valueOf(this.getIntent().getExtras().getString("CONTENT_LABEL", ""));
        }
        // The lookup runs with whatever was read above, so a missing extra passes null here. The
        // listener below keeps this final reference for every click.
        final ModelAssessmentHeader assessmentHeader = assessmentRepository.getAssessmentHeader(courseId, moduleId, contentLabel);

        configurationId = assessmentHeader.getConfigurationId();
        mPassingPercentage.setText(String.valueOf(assessmentHeader.getPassingPercentage()));
        // A value of zero or less makes the Start button show the no-attempts alert.
        noOfAttempts = assessmentHeader.getNoOfAttempts();
        mCourseAttempts.setText(String.valueOf(noOfAttempts));
        mCourseDuration.setText(String.valueOf(assessmentHeader.getDurationInMins()));
        mNumberOfQues.setText(String.valueOf(assessmentHeader.getNoOfQuestion()));
        moduleName.setText(String.valueOf(assessmentHeader.getModuleTitle()));
        String courseTitle = assessmentHeader.getCourseTitle();
        sessionName.setText(courseTitle);
        moduleName.setText(assessmentHeader.getModuleTitle());
        // Takes the second whitespace-separated word of the course title, so "Session 3" shows
        // "3"; a title with no space leaves the session number unset.
        if (courseTitle != null) {
            String[] words = courseTitle.split("\\s");
            if (words.length > 1) {
                sessionNumber.setText(words[1]);
            }
        }

        // The checks nest from outer to inner: questions, then duration, then attempts, then
        // submit status. The first check that fails chooses the alert. For example, a header with
        // 10 questions and 0 minutes shows the noTime message, and the submit status is never
        // read.
        mButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (assessmentHeader.getNoOfQuestion() > 0) {
                    if (assessmentHeader.getDurationInMins() > 0) {
                        if (noOfAttempts > 0) {
                            // Only a status equal to "NO", ignoring case, lets the assessment
                            // start; any other value shows the already-attempted alert. The ids
                            // are already strings, so String.valueOf passes them through, except
                            // that a null becomes "null".
                            if (assessmentRepository.getSubmitStatus(String.valueOf(courseId), String.valueOf(moduleId), "stateLevel").equalsIgnoreCase("NO")) {
                                Intent intent = new Intent(ActivityOfflineAssessmentDetails.this, OfflineAssessmentActivity.class);
                                // The key names here must match what OfflineAssessmentActivity
                                // reads. The ids go as strings, while attempts and duration go as
                                // ints.
                                intent.putExtra("assessmentConfigurationID", String.valueOf(configurationId));
                                intent.putExtra("isPreAssessment", isPreAssessment);
                                intent.putExtra("isContentAssessment", isContentAssessment);
                                intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                                intent.putExtra("moduleID", String.valueOf(moduleId));
                                intent.putExtra("courseID", String.valueOf(courseId));
                                intent.putExtra("attempts", noOfAttempts);
                                intent.putExtra("CONTENT_LABEL", contentLabel);
                                intent.putExtra("duration", assessmentHeader.getDurationInMins());

                                startActivity(intent);

                            } else {

                                // The alert has an empty title and only the positive button, whose
                                // listener just dismisses it. The three alerts below differ only
                                // in their message.
                                ModelAlertDialog alertModel = new ModelAlertDialog();
                                alertModel.setSuccess(false);
                                alertModel.setInfo(false);
                                alertModel.setAlertTitle("");
                                alertModel.setAlertMsg(getResources().getString(R.string.already_attempt_test));
                                alertModel.setPositiveEnabled(true);
                                alertModel.setNegativeEnabled(false);
                                alertModel.setNeutralEnabled(false);
                                alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                                CustomAlertDialog dialog = new CustomAlertDialog(ActivityOfflineAssessmentDetails.this, alertModel);
                                // Wrap-content size and a transparent window background leave the
                                // dialog's own layout to define its visible shape.
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setCancelable(true);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setPositiveListener(() -> dialog.dismiss());
                                dialog.show();
                            }

                        } else {

                            // Reached when the header has questions and a duration but no attempts
                            // left.
                            ModelAlertDialog alertModel = new ModelAlertDialog();
                            alertModel.setSuccess(false);
                            alertModel.setInfo(false);
                            alertModel.setAlertTitle("");
                            alertModel.setAlertMsg(getResources().getString(R.string.noAttempts));
                            alertModel.setPositiveEnabled(true);
                            alertModel.setNegativeEnabled(false);
                            alertModel.setNeutralEnabled(false);
                            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));


                            CustomAlertDialog dialog = new CustomAlertDialog(ActivityOfflineAssessmentDetails.this, alertModel);
                            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setPositiveListener(() -> dialog.dismiss());
                            dialog.show();

                        }
                    } else {

                        // Reached when the header has questions but a duration of zero or less
                        // minutes.
                        ModelAlertDialog alertModel = new ModelAlertDialog();
                        alertModel.setSuccess(false);
                        alertModel.setInfo(false);
                        alertModel.setAlertTitle("");
                        alertModel.setAlertMsg(getResources().getString(R.string.noTime));
                        alertModel.setPositiveEnabled(true);
                        alertModel.setNegativeEnabled(false);
                        alertModel.setNeutralEnabled(false);
                        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));


                        CustomAlertDialog dialog = new CustomAlertDialog(ActivityOfflineAssessmentDetails.this, alertModel);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setPositiveListener(() -> dialog.dismiss());
                        dialog.show();
                    }

                } else {

                    // Reached first when the header reports no questions, before duration or
                    // attempts are looked at.
                    ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(false);
                    alertModel.setInfo(false);
                    alertModel.setAlertTitle("");
                    alertModel.setAlertMsg(getResources().getString(R.string.noQuestions));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(false);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                    CustomAlertDialog dialog = new CustomAlertDialog(ActivityOfflineAssessmentDetails.this, alertModel);
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setPositiveListener(() -> dialog.dismiss());
                    dialog.show();
                }
            }
        });
    }
}
