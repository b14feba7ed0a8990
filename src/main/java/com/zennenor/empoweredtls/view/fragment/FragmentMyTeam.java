/*
 * Lists the signed-in user's team and links to the leaderboard. onCreateView binds the views and
 * prepares the API client and authorization header. If a connection is reported it fetches the
 * team, and otherwise it shows a modal offline dialog whose OK button closes the host activity.
 * The leaderboard button opens LeaderBoardActivity in either case. fetchTeam fills a RecyclerView
 * through MyTeamAdapter with this fragment as the row click listener, and onTeamClick opens
 * TeamUserActivity for the tapped member.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.MyTeamAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMyTeam;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click interface so row taps come back to onTeamClick.
 */
public class FragmentMyTeam extends Fragment implements MyTeamAdapter.OnTeamClickListener {
    View rootView;
    RecyclerView recyclerMyTeam;
    ProgressBar progressBar;
    AppCompatTextView noTeam;

    RelativeLayout showDetails;

    /**
     * Keeps the list from the latest non-null response; the adapter is handed this same list
     * object.
     */
    private List<ModelMyTeam> teamList;
    private APIInterface apiInterface;
    private String authToken;

    public FragmentMyTeam() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_team, container, false);
        ButterKnife.bind(this, rootView);
        // An exception here, for example when AppSession.loginResponse is null, is only printed,
        // and view creation continues.
        try {
            apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            // The header value is the token type, one space, then the access token.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (NetworkUtils.isConnected(getActivity())) {
            fetchTeam();
        } else {
            final ModelAlertDialog alertDialogModel = new ModelAlertDialog();
            alertDialogModel.setSuccess(false);
            alertDialogModel.setInfo(false);
            alertDialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialogModel.setPositiveEnabled(true);
            alertDialogModel.setNegativeEnabled(false);
            alertDialogModel.setNeutralEnabled(false);
            alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alertDialogModel);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither Back nor a tap outside closes this dialog; only OK does, and OK also
            // finishes the activity.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    getActivity().finish();
                }
            });
            alertDialog.show();
        }


        // Wired after the network check, so the leaderboard link works whether or not the fetch
        // was started.
        showDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentLeaderBoard = new Intent(getActivity(), LeaderBoardActivity.class);
                startActivity(intentLeaderBoard);
            }
        });

        return rootView;
    }

    private void fetchTeam() {
        // Runs asynchronously; the callback arrives later on the main thread, possibly after the
        // user has left the screen.
        apiInterface.getMyTeam(authToken).enqueue(new Callback<List<ModelMyTeam>>() {
            @Override
            public void onResponse(Call<List<ModelMyTeam>> call, Response<List<ModelMyTeam>> response) {
                // Runs for every response, whatever its status code.
                progressBar.setVisibility(View.GONE);
                try {
                    // Any response without a body, including error codes, changes nothing but the
                    // progress bar.
                    if (response.body() != null) {
                        teamList = response.body();
                        // Example: a body of three members builds the adapter and a vertical,
                        // non-reversed layout manager, then hides noTeam; an empty list shows
                        // noTeam and leaves the RecyclerView without an adapter.
                        if (teamList.size() > 0) {
                            MyTeamAdapter teamAdapter = new MyTeamAdapter(getActivity(), teamList, FragmentMyTeam.this);
                            recyclerMyTeam.setAdapter(teamAdapter);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerMyTeam.setLayoutManager(layoutManager);

                            noTeam.setVisibility(View.GONE);
                        } else {
                            noTeam.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (Exception e) {
                    // Any exception while building the list ends the screen with a server error
                    // toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelMyTeam>> call, Throwable t) {
                // Once the screen is left there is nothing to tell or close.
                if (getActivity() == null) {
                    return;
                }
                // A failed call shows a server error toast and closes the host activity.
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        });
    }


    /**
     * Sends the member's user ID and changed user role under the keys "UserID" and "UserRole"; the
     * receiving activity must use these same strings.
     */
    @Override
    public void onTeamClick(ModelMyTeam model) {
        Intent intent = new Intent(getActivity(), TeamUserActivity.class);
        intent.putExtra("UserID", model.getUserId());
        intent.putExtra("UserRole", model.getChangedUserRole());
        startActivity(intent);
    }
}
