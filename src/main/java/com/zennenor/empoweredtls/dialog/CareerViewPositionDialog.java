/*
 * Shows a dialog listing the signed-in user's job roles, fetched from the server. onCreate
 * inflates and binds the views, builds the API client and an authorization header from the
 * session, then either starts the fetch or, with no connection, shows an alert whose OK button
 * also finishes the host activity. The fetch runs asynchronously, and its callback switches
 * between the role list and the empty-list message. The close control only dismisses this dialog.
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

import com.zennenor.empoweredtls.adapter.JobRoleAdapter;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.ActivityCompetencyManagement;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CareerViewPositionDialog extends Dialog {



    RecyclerView usersPositionList;

    LinearLayout layoutCloseDialog;
    TextView txtnoposition;


    private ActivityCompetencyManagement activity;
    private APIInterface apiInterface;
    private String authHeader;

    private JobRoleAdapter adapter;

    /**
     * The context must be an ActivityCompetencyManagement, or this cast throws ClassCastException;
     * the cast activity is later used for the layout manager, the adapter and finish().
     */
    public CareerViewPositionDialog(Context context) {
        super(context);
        activity = (ActivityCompetencyManagement)context;
    }

    /**
     * Only an HTTP 200 with a non-null body changes the views; other codes and network failures
     * leave the list and the empty message as the layout defines them. If apiInterface was never
     * built, the call throws inside the outer try and nothing is requested.
     */
    private void loadUserPositions(){
        try {
            Call<List<ModelUserJobRoles>> call = apiInterface.getUserPositions(authHeader);
            call.enqueue(new Callback<List<ModelUserJobRoles>>() {
                @Override
                public void onResponse(Call<List<ModelUserJobRoles>> call, Response<List<ModelUserJobRoles>> response) {
                    try {
                        int responseCode = response.code();
                        if (responseCode == 200) {
                            if (response.body() != null) {
                                List<ModelUserJobRoles> jobRoleList = response.body();
                                // An empty body, such as [], hides the RecyclerView and shows the
                                // no-position text instead.
                                if(jobRoleList.size() == 0){
                                    txtnoposition.setVisibility(View.VISIBLE);
                                    usersPositionList.setVisibility(View.GONE);
                                }else {
                                    txtnoposition.setVisibility(View.GONE);
                                    usersPositionList.setVisibility(View.VISIBLE);
                                    // Each successful response builds a new layout manager and
                                    // adapter, replacing any earlier ones.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                    adapter = new JobRoleAdapter(activity, jobRoleList);
                                    usersPositionList.setLayoutManager(linearLayoutManager);
                                    usersPositionList.setAdapter(adapter);
                                }

                            }
                        }
                    } catch (Exception e) {
                        DebugLog.logVerbose("TAG","Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelUserJobRoles>> call, Throwable t) {

                }
            });
        }
        catch (Exception ignored){}
    }


    private void showNoInternetDialog() {
        final ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(getContext().getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(getContext().getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getContext().getResources().getString(R.string.ok));

        final CustomAlertDialog failureDialog = new CustomAlertDialog(getContext(), alertDialog);
        // Wrap-content size and a transparent window background mean only the alert layout's own
        // background is drawn.
        failureDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        failureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // CustomAlertDialog overrides both setters to pass false, so this alert closes only
        // through its OK button.
        failureDialog.setCancelable(true);
        failureDialog.setCanceledOnTouchOutside(true);
        failureDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                failureDialog.dismiss();
                // OK also finishes the host activity, closing the screen behind this dialog as
                // well.
                activity.finish();
            }
        });

        failureDialog.show();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_position_dialog);
        // ButterKnife.bind must follow setContentView so the bound ids already exist in the
        // dialog's window.
        ButterKnife.bind(this);

        try {
            apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            // Joins the token type and access token with a space, e.g. "Bearer" and "abc" give
            // "Bearer abc". If the session data is missing, the exception is logged and
            // apiInterface or authHeader stays null.
            authHeader = AppSession.loginResponse.getToken_type()+" "+AppSession.loginResponse.getAccess_token();

        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // Connectivity is checked once, when the dialog is created; the list is not fetched again
        // later.
        if (NetworkUtils.isConnected(getContext())) {
            loadUserPositions();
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
