/*
 * Shows the training schedules of one course module and lets the user either request a schedule or
 * confirm availability for the schedule they are registered on. onCreate reads the module and
 * course ids and texts from the launching intent and builds the auth header from the session
 * login. When online, it calls loadSchedule. loadSchedule fetches a ModelILTSchedule, and
 * showScheduleDetails then fills either the registered-schedule card or the schedule list,
 * recording any requested, rejected or waiting ids. Both buttons post a ModelPostAvailability
 * through submitAvailability, which calls loadSchedule again on a nonzero reply so the screen
 * redraws from the server's state.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.ScheduleAdapter2;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelILTSchedule;
import com.zennenor.empoweredtls.model.ModelPostAvailability;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetails;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetailsForRegistered;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.NonScrollListView;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ILTCourseActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.moduleTitle)
    AppCompatTextView mModuleTitle;
    @BindView(R.id.moduleDescription)
    AppCompatTextView mModuleDescription;
    @BindView(R.id.progressSchedules)
    ProgressBar mProgressSchedules;
    @BindView(R.id.listSchedules)
    NonScrollListView mListSchedules;
    @BindView(R.id.cardApproved)
    CardView mCardApproved;
    @BindView(R.id.academy)
    AppCompatTextView mAcademy;
    @BindView(R.id.scheduleCode)
    AppCompatTextView mScheduleCode;
    @BindView(R.id.scheduleTime)
    AppCompatTextView mScheduleTime;
    @BindView(R.id.scheduleDate)
    AppCompatTextView mScheduleDate;
    @BindView(R.id.venueDetails)
    AppCompatTextView mVenueDetails;
    @BindView(R.id.availabilityGroup)
    RadioGroup mAvailabilityGroup;
    @BindView(R.id.radioAvailable)
    AppCompatRadioButton mRadioAvailable;
    @BindView(R.id.radioNotAvailable)
    AppCompatRadioButton mRadioNotAvailable;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.availabilityConfirmationLayout)
    LinearLayout mAvailabilityConfirmationLayout;
    @BindView(R.id.availabilityConfirmation)
    AppCompatTextView mAvailabilityConfirmation;

    /**
     * Taken from the "CourseID" and "ModuleID" intent extras, or 0 when an extra is absent; both
     * go into every schedule fetch and every post.
     */
    int courseId, moduleId;
    String moduleTitle, moduleDescription;
    /**
     * Retrofit proxy created once in onCreate and shared by loadSchedule and submitAvailability.
     */
    private APIInterface apiService;
    private ScheduleAdapter2 adapter;
    /**
     * Authorization value: the login's token type and access token joined by a single space, sent
     * with each request.
     */
    private String token;

    /**
     * Hidden by showScheduleDetails once any listed schedule is in the requested or rejected
     * state.
     */
    @BindView(R.id.buttonRequest)
    public AppCompatButton mButtonRequest;
    /**
     * Id of the schedule the request button posts; 0 means none is chosen, and the button ignores
     * clicks while it stays 0. It is only read in this class.
     */
    public int selectedScheduleId = 0;

    /**
     * Last body returned by loadSchedule, null until the first successful response; the submit
     * button reads the registered schedule id from it.
     */
    private ModelILTSchedule scheduleDetails;

    /**
     * These flags are only ever set to true in this class, by showScheduleDetails, so after a
     * reload they keep any earlier true value.
     */
    public boolean hasRequested = false;
    public boolean hasRejected = false;
    public boolean hasWaiting = false;

    /**
     * Hold the id of the last listed schedule found with each status; 0 when none was found.
     */
    public int requestedScheduleId = 0;
    public int rejectedScheduleId = 0;
    public int waitingScheduleId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilt_course);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout; before this call every @BindView field is null.
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // view.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Any exception while configuring the action bar, such as a null bar, is only logged and
        // setup continues.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }

        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
        // Reads AppSession.loginResponse once, so a login must be stored before this screen opens.
        token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();

        // A missing title or description extra is shown as the text "0".
        if (getIntent().getExtras().containsKey("ModuleTitle")) {
            moduleTitle = getIntent().getStringExtra("ModuleTitle");
        } else {
            moduleTitle = "0";
        }

        if (getIntent().getExtras().containsKey("ModuleDescription")) {
            moduleDescription = getIntent().getStringExtra("ModuleDescription");
        } else {
            moduleDescription = "0";
        }

        if (getIntent().getExtras().containsKey("CourseID")) {
            courseId = getIntent().getIntExtra("CourseID", 0);
        } else {
            courseId = 0;
        }

        if (getIntent().getExtras().containsKey("ModuleID")) {
            moduleId = getIntent().getIntExtra("ModuleID", 0);
        } else {
            moduleId = 0;
        }

        mModuleTitle.setText(moduleTitle);
        mModuleDescription.setText(moduleDescription);

        // When offline, no fetch happens; the dialog's OK button closes the screen.
        if (NetworkUtils.isConnected(this)) {
            loadSchedule();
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
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    customAlertDialog.dismiss();
                    finish();
                }
            });
            customAlertDialog.show();
        }

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The post is made only when one of the two radio buttons is checked; otherwise a
                // toast asks the user to pick one.
                if (mRadioAvailable.isChecked() || mRadioNotAvailable.isChecked()) {
                    if (NetworkUtils.isConnected(ILTCourseActivity.this)) {
                        ModelPostAvailability availability = new ModelPostAvailability();
                        availability.setCourseID(courseId);
                        availability.setModuleID(moduleId);
                        // Uses the registered schedule of the last loaded response, which is
                        // present whenever the approved card was filled.
                        availability.setScheduleID(scheduleDetails.getRequestScheduleDetailsForRegistered().getId());
                        // These two strings are the same ones showScheduleDetails matches, so
                        // after the reload the card shows the confirmation text instead of the
                        // radio group.
                        availability.setTrainingRequesStatus(mRadioAvailable.isChecked() ? "Availability"
                                : "Unavailability");
                        availability.setReason("");
                        submitAvailability(availability);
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
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ILTCourseActivity.this, alertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setCancelable(true);
                        customAlertDialog.setCanceledOnTouchOutside(true);
                        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                customAlertDialog.dismiss();
                                // Closing the screen on OK also applies here, so losing the
                                // connection at submit time ends this screen.
                                finish();
                            }
                        });
                        customAlertDialog.show();
                    }
                } else {
                    Toast.makeText(ILTCourseActivity.this,
                            getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
                }
            }
        });

        mButtonRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is posted once a schedule is requested or rejected, or while no schedule
                // is selected.
                if (hasRejected || hasRequested || selectedScheduleId == 0) return;

                if (NetworkUtils.isConnected(ILTCourseActivity.this)) {
                    ModelPostAvailability availability = new ModelPostAvailability();
                    availability.setCourseID(courseId);
                    availability.setModuleID(moduleId);
                    availability.setScheduleID(selectedScheduleId);
                    // "Requested" is the status showScheduleDetails looks for, so after the reload
                    // this schedule sets hasRequested and the request button hides.
                    availability.setTrainingRequesStatus("Requested");
                    availability.setReason("");
                    submitAvailability(availability);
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
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(ILTCourseActivity.this, alertDialog);
                    customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            customAlertDialog.dismiss();
                            finish();
                        }
                    });
                    customAlertDialog.show();
                }
            }
        });

    }

    /**
     * Fetches the schedule state for moduleId and courseId asynchronously. On a non-null body it
     * stores the body and treats the module as approved when a registered schedule is present. On
     * a network failure it hides the spinner and shows a load-failed toast.
     */
    private void loadSchedule() {
        apiService.getScheduleDetails(token, moduleId, courseId).enqueue(new Callback<ModelILTSchedule>() {
            @Override
            public void onResponse(Call<ModelILTSchedule> call, Response<ModelILTSchedule> response) {
                if (response.body() != null) {
                    scheduleDetails = response.body();
                    boolean approved = (scheduleDetails.getRequestScheduleDetailsForRegistered() != null);

                    mProgressSchedules.setVisibility(View.GONE);
                    // The spinner is hidden only on the non-null-body path; a null body leaves the
                    // screen as it was.
                    showScheduleDetails(approved);
                }
            }

            @Override
            public void onFailure(Call<ModelILTSchedule> call, Throwable t) {
                mProgressSchedules.setVisibility(View.GONE);
                Toast.makeText(ILTCourseActivity.this,
                        getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills one of two mutually exclusive views. approved shows the registered schedule card and
     * hides the list; otherwise the list of candidate schedules is shown through ScheduleAdapter2
     * and the card is hidden. In both cases the request button is hidden afterwards if any
     * requested or rejected flag is set.
     */
    private void showScheduleDetails(boolean approved) {

        if (approved) {
            // This local shadows the field of the same name; the field is reached through this.
            ModelRequestScheduleDetailsForRegistered scheduleDetails = this.scheduleDetails.getRequestScheduleDetailsForRegistered();
            mScheduleCode.setText(scheduleDetails.getScheduleCode());
            mAcademy.setText(scheduleDetails.getAcademyAgencyName());
            mScheduleTime.setText(scheduleDetails.getStartTime());
            // Times are joined as "start - end", and dates the same way below.
            mScheduleTime.append(" - ");
            mScheduleTime.append(scheduleDetails.getEndTime());
            // Both dates are parsed with the "yyyy-MM-dd HH:mm:ss" pattern and shown with "MMM dd
            // yyyy", that is, a month abbreviation, the day and the year.
            mScheduleDate.setText(AppUtils.convertDateFormat(scheduleDetails.getStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
            mScheduleDate.append(" - ");
            mScheduleDate.append(AppUtils.convertDateFormat(scheduleDetails.getEndDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
            mVenueDetails.setText(scheduleDetails.getPostalAddress());

            // Status matching ignores case. "Unavailability" and "Availability" each show a fixed
            // confirmation text and hide the radio group and the submit button.
            if (scheduleDetails.getTrainingRequesStatus().equalsIgnoreCase("Unavailability")) {
                mAvailabilityConfirmation.setText(getResources().getString(R.string.notAvailable));
                mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                mAvailabilityGroup.setVisibility(View.GONE);
                mButtonSubmit.setVisibility(View.GONE);
            } else if (scheduleDetails.getTrainingRequesStatus().equalsIgnoreCase("Availability")) {
                mAvailabilityConfirmation.setText(getResources().getString(R.string.available));
                mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                mAvailabilityGroup.setVisibility(View.GONE);
                mButtonSubmit.setVisibility(View.GONE);
            } else {
                mAvailabilityConfirmation.setText(getResources().getString(R.string.notAvailable));
                mAvailabilityConfirmationLayout.setVisibility(View.GONE);
                mAvailabilityGroup.setVisibility(View.VISIBLE);
                mButtonSubmit.setVisibility(View.VISIBLE);
            }

            mCardApproved.setVisibility(View.VISIBLE);
            mListSchedules.setVisibility(View.GONE);
        } else {
            List<ModelRequestScheduleDetails> list = this.scheduleDetails.getRequestScheduleDetailsList();

            // Each item is checked against three statuses. When several items share a status, the
            // id of the last one wins, and items with other statuses set no flag.
            for (ModelRequestScheduleDetails details : list) {
                if (details.getTrainingRequesStatus().equalsIgnoreCase("Requested")) {
                    hasRequested = true;
                    requestedScheduleId = details.getId();
                } else if (details.getTrainingRequesStatus().equalsIgnoreCase("Rejected")) {
                    hasRejected = true;
                    rejectedScheduleId = details.getId();
                } else if (details.getTrainingRequesStatus().equalsIgnoreCase("Waiting")) {
                    hasWaiting = true;
                    waitingScheduleId = details.getId();
                }
            }

            // A new adapter is built on every call, replacing the previous one with the fresh
            // list.
            adapter = new ScheduleAdapter2(this, list);
            mListSchedules.setAdapter(adapter);
            mCardApproved.setVisibility(View.GONE);
            mListSchedules.setVisibility(View.VISIBLE);
        }

        if (hasRequested || hasRejected) {
            mButtonRequest.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the availability or request, then decides by the integer body. A nonzero value
     * triggers loadSchedule, a zero shows the load-failed toast, and a null body does nothing. A
     * network failure hides the spinner and shows the same toast.
     */
    private void submitAvailability(ModelPostAvailability postAvailability) {
        apiService.postAvailability(token, postAvailability).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.body() != null) {
                    // The second null test repeats the outer one, so only the nonzero check
                    // decides the branch.
                    if (response.body() != null && response.body() != 0) {
                        loadSchedule();
                    } else {
                        Toast.makeText(ILTCourseActivity.this,
                                getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                mProgressSchedules.setVisibility(View.GONE);
                Toast.makeText(ILTCourseActivity.this,
                        getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
