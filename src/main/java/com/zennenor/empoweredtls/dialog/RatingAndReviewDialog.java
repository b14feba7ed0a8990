/*
 * A full-screen dialog where the user rates a course with a RatingBar, writes a review and posts
 * it to the server through Retrofit. onCreate inflates and binds the views, builds the API service
 * and the authorization header from AppSession, then wires the listeners. The submit button checks
 * connectivity and a nonzero rating before submitReview builds a ModelPostRating and enqueues it.
 * A 200 response swaps the review form for the success layout. Closing notifies the
 * OnCloseListener supplied by the owning ActivityRatingsAndReviews and then dismisses the dialog.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPostRating;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.ActivityRatingsAndReviews;
import com.zennenor.karnatak.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingAndReviewDialog extends Dialog {

    AppCompatTextView textCourseName;

    AppCompatTextView textRatingCount;

    RatingBar ratingBar;

    AppCompatEditText editReviewComment;

    AppCompatButton btnSubmitReview;

    LinearLayout layoutReview;

    LinearLayout layoutSuccess;

    LinearLayout closeReview;

    private int courseId;

    private String courseName;

    /**
     * Held as the concrete activity so the no-internet alert can finish it; it is also the context
     * for toasts and for hiding the keyboard.
     */
    private ActivityRatingsAndReviews activity;

    private APIInterface apiService;

    /**
     * Set in onCreate as the token type and the access token joined by one space.
     */
    private String authToken;

    OnCloseListener closeListener;

    public RatingAndReviewDialog(ActivityRatingsAndReviews activity, int courseId, String courseName, OnCloseListener closeListener) {
        super(activity);
        this.activity = activity;
        this.courseId = courseId;
        this.courseName = courseName;
        this.closeListener = closeListener;
    }

    private void submitReview() {
        // Casting truncates the float rating, so 3.5 stars is sent as 3.
        int rating = (int) ratingBar.getRating();

        // Integer division gives 1 only for 5 stars and 0 for 1 to 4 (for example 4 / 5 = 0); this
        // value is sent as the average.
        int firstDigit = rating / 5;

        ModelPostRating reviewItem = new ModelPostRating();

        reviewItem.setCourseId(courseId);
        reviewItem.setReviewRating(rating);

        // Exactly one star counter is set to 1 for the chosen whole rating. A rating between 0 and
        // 1, such as 0.5, passes the click check but truncates to 0 and matches no branch, so no
        // star setter is called.
        if (rating == 1) {
            reviewItem.setOneStar(1);
            reviewItem.setTwoStar(0);
            reviewItem.setThreeStar(0);
            reviewItem.setFourStar(0);
            reviewItem.setFiveStar(0);
        } else if (rating == 2) {
            reviewItem.setOneStar(0);
            reviewItem.setTwoStar(1);
            reviewItem.setThreeStar(0);
            reviewItem.setFourStar(0);
            reviewItem.setFiveStar(0);
        } else if (rating == 3) {
            reviewItem.setOneStar(0);
            reviewItem.setTwoStar(0);
            reviewItem.setThreeStar(1);
            reviewItem.setFourStar(0);
            reviewItem.setFiveStar(0);
        } else if (rating == 4) {
            reviewItem.setOneStar(0);
            reviewItem.setTwoStar(0);
            reviewItem.setThreeStar(0);
            reviewItem.setFourStar(1);
            reviewItem.setFiveStar(0);
        } else if (rating == 5) {
            reviewItem.setOneStar(0);
            reviewItem.setTwoStar(0);
            reviewItem.setThreeStar(0);
            reviewItem.setFourStar(0);
            reviewItem.setFiveStar(1);
        }

        reviewItem.setRatingId(0);
        reviewItem.setAverage(firstDigit);
        reviewItem.setReviewText(editReviewComment.getText().toString());

        // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, which the view and toast calls below need.
        apiService.postRatingAndReview(authToken, reviewItem).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only code 200 counts as success. Any other status, including other 2xx
                    // codes, keeps the form visible so the user can submit again.
                    if (response.code() == 200) {
                        layoutReview.setVisibility(View.GONE);
                        layoutSuccess.setVisibility(View.VISIBLE);
                    } else {
                        layoutSuccess.setVisibility(View.GONE);
                        layoutReview.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                    AppUtils.hideKeyboard(activity);
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setupListeners() {
        btnSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(activity)) {
                    // A zero rating is rejected before any request is made. Connectivity is
                    // checked first, so an offline user sees the alert even without a rating.
                    if (ratingBar.getRating() == 0) {
                        Toast.makeText(activity, "Please give rating.", Toast.LENGTH_SHORT).show();
                    } else {
                        submitReview();
                    }
                } else {
                    showNoInternetDialog();
                }
            }
        });

        closeReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the owner is notified while the dialog is
                // still showing.
                closeListener.onClose();
                dismiss();
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float is concatenated directly, so 4 stars shows as "4.0  Star", with two
                // spaces.
                textRatingCount.setText(rating + "  Star");
            }
        });
    }

    /**
     * The alert's only enabled button dismisses it and then finishes the owning activity, so going
     * offline closes the whole screen, not just this dialog.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog alertModel = new ModelAlertDialog();

        alertModel.setSuccess(false);
        alertModel.setInfo(false);
        alertModel.setAlertTitle(activity.getResources().getString(R.string.noConnection));
        alertModel.setAlertMsg(activity.getResources().getString(R.string.noInternet));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(false);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(activity.getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(activity, alertModel);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                activity.finish();
            }
        });
        alertDialog.show();
    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * setContentView must come before ButterKnife.bind, and bind must come before setupListeners
     * and setText, because those use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating_n_review);
        // Stretches the dialog window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);

        // If AppSession holds no login, the exception is only logged. apiService is created first,
        // so a failure there also leaves authToken unset.
        try {
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }

        textCourseName.setText(courseName);
        setupListeners();
    }
}
