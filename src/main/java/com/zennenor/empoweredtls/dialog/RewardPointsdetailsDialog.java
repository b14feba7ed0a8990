/*
 * A dialog that lists a member's reward point entries fetched from the server. onCreate inflates
 * and binds the views, builds the API service and the authorization header from AppSession, then
 * either requests the list or, when offline, shows a no-connection alert. loadPointsDetails fills
 * the RecyclerView with a RewardPointsAdapter, or shows the empty-state text when the list has no
 * items. The close row dismisses the dialog.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.RewardPointsAdapter;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelRewardPointDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardPointsdetailsDialog extends Dialog {

    /**
     * Defaults to an empty string, but the constructor always overwrites it with the caller's
     * value.
     */
    private String memberId = "";

    RecyclerView usersPositionList;

    LinearLayout layoutCloseDialog;

    TextView txtnoposition;

    /**
     * Replaced with a new adapter on each successful, non-empty response.
     */
    private RewardPointsAdapter pointsAdapter;

    private APIInterface apiService;

    private String authToken;

    public RewardPointsdetailsDialog(Context context, String memberId) {
        super(context);

        // The cast requires the context to be an ActivityMyProfile; any other Context makes the
        // constructor throw ClassCastException.
        ActivityMyProfile activityMyProfile = (ActivityMyProfile) context;
        this.memberId = memberId;
    }

    private void loadPointsDetails() {
        try {
            apiService.getRewardPointsDetails(authToken, memberId).enqueue(new Callback<List<ModelRewardPointDetails>>() {
                @Override
                public void onResponse(Call<List<ModelRewardPointDetails>> call, final Response<List<ModelRewardPointDetails>> response) {

                    try {
                        // A non-200 status or a null body changes nothing, so both views stay as
                        // the layout defines them.
                        if (response.code() == 200 && response.body() != null) {
                            // An empty list shows the no-entries text and hides the list instead
                            // of attaching an empty adapter.
                            if (response.body().size() == 0) {
                                txtnoposition.setVisibility(View.VISIBLE);
                                usersPositionList.setVisibility(View.GONE);
                            } else {
                                txtnoposition.setVisibility(View.GONE);
                                usersPositionList.setVisibility(View.VISIBLE);

                                // A fresh vertical layout manager and a new adapter are set each
                                // time, replacing any earlier ones on the same RecyclerView.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

                                pointsAdapter = new RewardPointsAdapter(getContext(), response.body());

                                usersPositionList.setLayoutManager(layoutManager);
                                usersPositionList.setAdapter(pointsAdapter);
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.logVerbose("Constraints", "Exception--> " + e.toString());
                    }
                }

                // A failed request shows nothing to the user.
                @Override
                public void onFailure(Call<List<ModelRewardPointDetails>> call, Throwable t) {
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Unlike the rating dialog's version, the OK button only dismisses the alert, so this dialog
     * stays open behind it with its list not loaded.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog alertModel = new ModelAlertDialog();

        alertModel.setSuccess(false);
        alertModel.setInfo(false);
        alertModel.setAlertTitle(getContext().getResources().getString(R.string.noConnection));
        alertModel.setAlertMsg(getContext().getResources().getString(R.string.noInternet));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(false);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getContext().getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext(), alertModel);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window layout is left as the theme sets it; it is not stretched the way
        // RatingAndReviewDialog's window is.
        setContentView(R.layout.view_reward_points_details_dialog);
        ButterKnife.bind(this);

        try {
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }

        // Connectivity is checked only here, so the list loads only if the device is online when
        // the dialog is created.
        if (NetworkUtils.isConnected(getContext())) {
            loadPointsDetails();
        } else {
            showNoInternetDialog();
        }

        layoutCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
