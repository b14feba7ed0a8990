/*
 * Shows the reviews for one course: either the learners' ratings and reviews or, when the intent
 * asks for it, the teacher's reviews. onCreate reads the intent extras and builds the toolbar,
 * auth header and API client. Each onResume checks connectivity and then asks the server whether a
 * review already exists. That answer, together with the course status, decides whether the review
 * list is fetched and whether the write-review button shows. Retrofit callbacks share the view
 * fields and flags, and closing the write-review dialog runs the learner status check again.
 */
package com.zennenor.empoweredtls.view;

import android.content.DialogInterface;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.ReviewAdapter;
import com.zennenor.empoweredtls.adapter.TeacherReviewsAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.RatingAndReviewDialog;
import com.zennenor.empoweredtls.dialog.ErrorResponse;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelRatingNReviewMaster;
import com.zennenor.empoweredtls.model.ModelTeacherRatingReviewMaster;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields so that the asynchronous Retrofit callbacks can update it; the view
 * fields are filled by ButterKnife.bind in onCreate.
 */
public class ActivityRatingsAndReviews extends ActivityBase {
    RecyclerView recyclerReviewsList;
    Toolbar toolbar;
    ProgressBar reviewProgressbar;
    AppCompatButton btnWriteReview;
    AppCompatTextView textNoReviews;
    AppCompatTextView textCourseTitle;
    AppCompatButton buttonTotalRating;
    LinearLayout layoutHeader;
    /**
     * Set once in onCreate and used by every request; if the setup in that try block throws, this
     * stays unset.
     */
    private APIInterface apiService;
    /**
     * Authorization header value shared by all four API calls.
     */
    private String authToken;
    private ReviewAdapter reviewAdapter;
    private TeacherReviewsAdapter teacherReviewAdapter;
    /**
     * Stays 0 when the intent has no courseId extra, and is sent as is to every endpoint.
     */
    private int courseId = 0;
    /**
     * Written by both status checks, so it holds the last answer from whichever flow ran.
     */
    private boolean ratingExists = false;
    private boolean courseCompleted = false;
    /**
     * Compared with "completed" in loadRatingStatus; only the learner flow reads it.
     */
    private String courseStatus;
    /**
     * Defaults to empty so the header title shows blank rather than null when the extra is absent.
     */
    private String courseTitle = "";
    /**
     * Picks the flow on every onResume: false means learner ratings, true means teacher reviews.
     */
    private boolean isTeacherReview=false;
    /**
     * Kept as a field so the dismiss listener created in the click handler can reach the dialog.
     */
    private RatingAndReviewDialog ratingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratings_and_reviews);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view; it
        // is only applied when SubjectIcons.cacheEnabled is true.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        try {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            // Joins token type and access token with a space, e.g. type "Bearer" and token "abc"
            // give "Bearer abc".
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiService = ApiClient.getPlainRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        // Each extra is checked separately, so a missing key leaves that field at its default
        // instead of overwriting it.
        if (getIntent().getExtras().containsKey("courseId")) {
            courseId = getIntent().getIntExtra("courseId", 0);
        }
        if (getIntent().getExtras().containsKey("courseStatus")) {
            courseStatus = getIntent().getStringExtra("courseStatus");
        }
        if (getIntent().getExtras().containsKey("courseTitle")) {
            courseTitle = getIntent().getStringExtra("courseTitle");
        }
        if (getIntent().getExtras().containsKey("isTeacherReview")) {
            isTeacherReview = getIntent().getBooleanExtra("isTeacherReview",false);
        }
        // The click listener is attached once here, while the button's visibility is changed later
        // by the status callbacks.
        setupWriteReviewButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen, for example after writing a review,
        // fetches fresh data.
        if (NetworkUtils.isConnected(this)) {
            if(!isTeacherReview)
                loadRatingStatus();
            else
                loadTeacherReviewStatus();
        } else {
            // When offline no request is made; the dialog's OK button closes the screen.
            showNoConnectionDialog();
        }
    }

    /**
     * Shows the spinner and asks whether the user has already rated this course. The boolean
     * answer is then combined with the course status to pick one of four cases. Rated and
     * completed hides the button and loads reviews. Not rated and not completed also loads reviews
     * and hides the button. Not rated but completed shows the button and loads reviews. Rated but
     * not completed loads nothing.
     */
    private void loadRatingStatus() {
        reviewProgressbar.setVisibility(View.VISIBLE);
        apiService.getIsRatingExist(authToken,
                courseId)
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                        try {
                            reviewProgressbar.setVisibility(View.GONE);
                            if (response.code() == 200 &&
                                    response.body() != null) {
                                // Unboxes the Boolean body, which the check just above has made
                                // sure is not null.
                                ratingExists = response.body();
                                // Case-insensitive match, so "Completed" or "COMPLETED" also
                                // count; any other status counts as not completed.
                                if (courseStatus.equalsIgnoreCase("completed")) {
                                    courseCompleted = true;
                                } else {
                                    courseCompleted = false;
                                }

                                if (ratingExists && courseCompleted) {
                                    btnWriteReview.setVisibility(View.GONE);
                                } else if (!ratingExists && !courseCompleted) {
                                    loadRatingAndReviews();
                                    btnWriteReview.setVisibility(View.GONE);
                                    // Returns early because the shared load call below would
                                    // otherwise fetch the reviews a second time.
                                    return;
                                } else if (!ratingExists && courseCompleted) {
                                    // The header stays hidden until the reviews request succeeds
                                    // and loadRatingAndReviews makes it visible again.
                                    layoutHeader.setVisibility(View.GONE);
                                    btnWriteReview.setVisibility(View.VISIBLE);
                                } else {
                                    // Rated but course not completed: reviews are not loaded
                                    return;
                                }
                                // Reached only in the two cases that did not return: rated and
                                // completed, or completed but not yet rated.
                                loadRatingAndReviews();
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {
                    }
                });
    }

    /**
     * Teacher flow: asks whether a teacher review exists for the course and fetches the reviews
     * only if it does. Otherwise it replaces the list and header with a no-teacher-review message.
     */
    private void loadTeacherReviewStatus() {
        reviewProgressbar.setVisibility(View.VISIBLE);
        apiService.isTeacherReviewExist(authToken,
                courseId)
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                        try {
                            reviewProgressbar.setVisibility(View.GONE);
                            if (response.code() == 200 &&
                                    response.body() != null) {
                                ratingExists = response.body();

                                if (ratingExists) {
                                     loadTeacherReviews();
                                } else {
                                    recyclerReviewsList.setVisibility(View.GONE);
                                    layoutHeader.setVisibility(View.GONE);
                                    // Sets the teacher-specific text before showing the view,
                                    // which is otherwise also used for the empty learner list.
                                    textNoReviews.setText(R.string.msg_no_teacher_review);
                                    textNoReviews.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            DebugLog.logException(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {
                        // Covers network failures and unexpected errors while making the call.
                        Toast.makeText(ActivityRatingsAndReviews.this, getResources().getString(R.string.err_something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the course's reviews and turns the HTTP status into screen state. 200 fills the
     * header and list. 404, or a 400 whose error message is "NotFound", shows the empty-reviews
     * text. Any other 400 only shows a toast. Every remaining status hides all content, including
     * the write-review button, and shows a toast.
     */
    private void loadRatingAndReviews() {
        try {
            apiService.getRatingAndReviews(authToken, courseId).
                    enqueue(new Callback<ModelRatingNReviewMaster>() {
                        @Override
                        public void onResponse(Call<ModelRatingNReviewMaster> call,
                                               Response<ModelRatingNReviewMaster> response) {
                            try {
                                reviewProgressbar.setVisibility(View.GONE);
                                if (response.code() == 200 && response.body() != null) {
                                    textNoReviews.setVisibility(View.GONE);
                                    layoutHeader.setVisibility(View.VISIBLE);
                                    textCourseTitle.setText(courseTitle);
                                    // The average is printed as returned, e.g. an average of 4.5
                                    // gives "★4.5 " followed by the localized average label.
                                    buttonTotalRating.setText("★" + response.body().getAverage() + " " + getResources().getString(R.string.star_average));
                                    recyclerReviewsList.setVisibility(View.VISIBLE);
                                    // A new layout manager and adapter are built on each success,
                                    // replacing whatever list was shown before.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityRatingsAndReviews.this, RecyclerView.VERTICAL, false);
                                    reviewAdapter = new ReviewAdapter(ActivityRatingsAndReviews.this, response.body());
                                    recyclerReviewsList.setLayoutManager(linearLayoutManager);
                                    recyclerReviewsList.setAdapter(reviewAdapter);
                                } else if (response.code() == 400) {
                                    reviewProgressbar.setVisibility(View.GONE);
                                    ResponseBody errorBody = response.errorBody();
                                    Gson gson = new Gson();
                                    // Non-2xx bodies come through errorBody, not body(), so the
                                    // JSON is parsed here with Gson into ErrorResponse to read its
                                    // message.
                                    ErrorResponse error = gson.fromJson(errorBody.charStream(), ErrorResponse.class);
                                    // Case-insensitive check, so "notfound" is handled the same
                                    // way as a 404.
                                    if (error.getMessage().equalsIgnoreCase("NotFound")) {
                                        recyclerReviewsList.setVisibility(View.GONE);
                                        layoutHeader.setVisibility(View.GONE);
                                        textNoReviews.setVisibility(View.VISIBLE);
                                    } else if (error.getMessage().equalsIgnoreCase("InvalidData")) {
                                        reviewProgressbar.setVisibility(View.GONE);
                                        Toast.makeText(ActivityRatingsAndReviews.this,
                                                R.string.server_error,
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        Toast.makeText(ActivityRatingsAndReviews.this,
                                                R.string.server_error,
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                } else if (response.code() == 404) {
                                    recyclerReviewsList.setVisibility(View.GONE);
                                    layoutHeader.setVisibility(View.GONE);
                                    textNoReviews.setVisibility(View.VISIBLE);
                                } else {
                                    // Falls through here for any status other than 200, 400 or
                                    // 404, e.g. 401 or 500, and clears the whole screen.
                                    layoutHeader.setVisibility(View.GONE);
                                    reviewProgressbar.setVisibility(View.GONE);
                                    recyclerReviewsList.setVisibility(View.GONE);
                                    btnWriteReview.setVisibility(View.GONE);
                                    textNoReviews.setVisibility(View.GONE);
                                    Toast.makeText(ActivityRatingsAndReviews.this,
                                            R.string.server_error,
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                            } catch (Exception e) {
                                DebugLog.logException(e);
                                Toast.makeText(ActivityRatingsAndReviews.this,
                                        R.string.server_error, Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<ModelRatingNReviewMaster> call, Throwable t) {
                            // Retrofit calls this for network failures and for responses it could
                            // not convert.
                            Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            DebugLog.logVerbose("ActivityRatingsAndReviews", "Exception" + "--> " + e.toString());
        }
    }

    /**
     * Same status handling as loadRatingAndReviews, but calls the teacher reviews endpoint and
     * binds the body through TeacherReviewsAdapter; it is only called once a teacher review is
     * known to exist.
     */
    private void loadTeacherReviews() {
        try {
            apiService.getTeacherReviews(authToken, courseId).
                    enqueue(new Callback<ModelTeacherRatingReviewMaster>() {
                        @Override
                        public void onResponse(Call<ModelTeacherRatingReviewMaster> call,
                                               Response<ModelTeacherRatingReviewMaster> response) {
                            try {
                                reviewProgressbar.setVisibility(View.GONE);
                                if (response.code() == 200 && response.body() != null) {
                                    textNoReviews.setVisibility(View.GONE);
                                    layoutHeader.setVisibility(View.VISIBLE);
                                    textCourseTitle.setText(courseTitle);
                                    buttonTotalRating.setText("★" + response.body().getAverage() + " " + getResources().getString(R.string.star_average));
                                    recyclerReviewsList.setVisibility(View.VISIBLE);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityRatingsAndReviews.this, RecyclerView.VERTICAL, false);
                                    teacherReviewAdapter = new TeacherReviewsAdapter(ActivityRatingsAndReviews.this, response.body());
                                    recyclerReviewsList.setLayoutManager(linearLayoutManager);
                                    recyclerReviewsList.setAdapter(teacherReviewAdapter);
                                } else if (response.code() == 400) {
                                    reviewProgressbar.setVisibility(View.GONE);
                                    ResponseBody errorBody = response.errorBody();
                                    Gson gson = new Gson();
                                    ErrorResponse error = gson.fromJson(errorBody.charStream(), ErrorResponse.class);
                                    if (error.getMessage().equalsIgnoreCase("NotFound")) {
                                        recyclerReviewsList.setVisibility(View.GONE);
                                        layoutHeader.setVisibility(View.GONE);
                                        textNoReviews.setVisibility(View.VISIBLE);
                                    } else if (error.getMessage().equalsIgnoreCase("InvalidData")) {
                                        reviewProgressbar.setVisibility(View.GONE);
                                        Toast.makeText(ActivityRatingsAndReviews.this,
                                                R.string.server_error,
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        Toast.makeText(ActivityRatingsAndReviews.this,
                                                R.string.server_error,
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                } else if (response.code() == 404) {
                                    recyclerReviewsList.setVisibility(View.GONE);
                                    layoutHeader.setVisibility(View.GONE);
                                    textNoReviews.setVisibility(View.VISIBLE);
                                } else {
                                    layoutHeader.setVisibility(View.GONE);
                                    reviewProgressbar.setVisibility(View.GONE);
                                    recyclerReviewsList.setVisibility(View.GONE);
                                    // Hides the write-review button here too, even though it is
                                    // mainly tied to the learner flow.
                                    btnWriteReview.setVisibility(View.GONE);
                                    textNoReviews.setVisibility(View.GONE);
                                    Toast.makeText(ActivityRatingsAndReviews.this,
                                            R.string.server_error,
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                            } catch (Exception e) {
                                DebugLog.logException(e);
                                Toast.makeText(ActivityRatingsAndReviews.this,
                                        R.string.server_error, Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<ModelTeacherRatingReviewMaster> call, Throwable t) {
                            Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            DebugLog.logVerbose("ActivityRatingsAndReviews", "Exception" + "--> " + e.toString());
        }
    }

    /**
     * Each click builds a new dialog for the current course. Its close callback reruns
     * loadRatingStatus, which always refreshes the learner flow, so the button and list reflect
     * the review just written.
     */
    private void setupWriteReviewButton() {
        btnWriteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingDialog = new RatingAndReviewDialog(ActivityRatingsAndReviews.this, courseId, courseTitle, new RatingAndReviewDialog.OnCloseListener() {
                    @Override
                    public void onClose() {
                        loadRatingStatus();
                    }
                });
                // Full-screen size and a transparent window background let the dialog's own layout
                // define everything that is visible.
                ratingDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ratingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ratingDialog.dismiss();
                    }
                });
                // The dialog is shown only after its size, background and listeners are set.
                ratingDialog.show();

            }
        });
    }

    /**
     * Builds an alert model with only the positive button enabled and the no-connection title and
     * message. Pressing OK dismisses the dialog and finishes the activity. Back or a touch outside
     * only cancels the dialog, because it is cancelable, and leaves the screen open.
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
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(ActivityRatingsAndReviews.this, modelAlertDialog);
        // Wrap-content size and a transparent background let the custom dialog layout draw its own
        // frame.
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                customAlertDialog.dismiss();
                ActivityRatingsAndReviews.this.finish();
            }
        });
        customAlertDialog.show();
    }

}
