/*
 * Fetches every opinion poll from the server on each resume and lists them in a RecyclerView, or
 * shows the "no polls" text when the call fails, returns no body or returns an empty list.
 * onCreate builds the authorization header and the Retrofit service once, and loadPolls reuses
 * both. Tapping a row opens OpinionPollActivity with the chosen poll and a flag telling whether
 * its completion status is "completed". When there is no connection, a dialog is shown instead,
 * and its OK button closes this screen.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.OpinionPollAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpinionPollListActivity extends ActivityBase {

    private APIInterface apiInterface;
    /**
     * Header value sent with every request, built once in onCreate from the logged-in session.
     */
    private String token;
    private DividerItemDecoration divider;
    private List<ModelOpinionPoll> polls; // Polls returned by the server

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.noPolls)
    AppCompatTextView mNoPolls;

    @BindView(R.id.recyclerPollList)
    RecyclerView mRecyclerPollList;

    /**
     * Rebuilt on every non-empty response, so it always wraps the latest list from the server.
     */
    private OpinionPollAdapter pollAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_list_poll);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, but only while
        // SubjectIcons.cacheEnabled is true.
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so a failed setup is logged and the screen still
        // opens without the back arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white); // Back button icon
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // Joins the token type and access token with one space, so type "T" and token "X" give "T
        // X"; a null AppSession.loginResponse throws here.
        token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so coming back to this screen reloads the list from the
        // server.
        if (NetworkUtils.isConnected(this)) {
            loadPolls();
        } else {
            showNoInternetDialog();
        }
    }

    private void loadPolls() {
        // The request runs off the main thread, and Retrofit on Android delivers both callbacks on
        // the main thread, so they can touch the views directly.
        apiInterface.getAllPolls(token).enqueue(new Callback<List<ModelOpinionPoll>>() {
            @Override
            public void onFailure(Call<List<ModelOpinionPoll>> call, Throwable t) {
                // Network or parsing failures end the same way as an empty list: the spinner is
                // hidden and the "no polls" text is shown.
                mProgressBar.setVisibility(View.GONE);
                mNoPolls.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<List<ModelOpinionPoll>> call, Response<List<ModelOpinionPoll>> response) {
                mProgressBar.setVisibility(View.GONE);
                // Retrofit leaves body() null for non-2xx responses, so server errors also fall
                // through to the "no polls" branch.
                if (response.body() != null) {
                    OpinionPollListActivity.this.polls = response.body();
                    if (!polls.isEmpty()) {
                        // The divider, layout manager and adapter are only created once there is
                        // at least one poll to show.
                        divider = new DividerItemDecoration(OpinionPollListActivity.this, DividerItemDecoration.VERTICAL);
                        divider.setDrawable(ContextCompat.getDrawable(OpinionPollListActivity.this, R.drawable.divider));

                        LinearLayoutManager layoutManager = new LinearLayoutManager(OpinionPollListActivity.this,
                                LinearLayoutManager.VERTICAL, false);

                        // The adapter gets the same list object that was just stored in polls.
                        pollAdapter = new OpinionPollAdapter(OpinionPollListActivity.this, response.body());
                        mRecyclerPollList.setLayoutManager(layoutManager);
                        mRecyclerPollList.addItemDecoration(divider);
                        mRecyclerPollList.setAdapter(pollAdapter);

                        if (pollAdapter != null) {
                            pollAdapter.setListener(new OpinionPollAdapter.PollClickListener() {
                                @Override
                                public void onPollClick(ModelOpinionPoll poll, int position) {
                                    // Pass the selected poll to OpinionPollActivity
                                    Intent intent = new Intent(OpinionPollListActivity.this, OpinionPollActivity.class);
                                    // A null completion status counts as not completed; the match
                                    // ignores case, so "Completed" also sets the flag.
                                    if (poll.getCompletionStatus() != null &&
                                            poll.getCompletionStatus().equalsIgnoreCase("completed")) {
                                        intent.putExtra("isCompleted", true);
                                    } else {
                                        intent.putExtra("isCompleted", false);
                                    }
                                    // The poll object itself is carried in the intent, so
                                    // OpinionPollActivity needs no second fetch to show it.
                                    intent.putExtra("modelOpinionPoll", poll);
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        mNoPolls.setVisibility(View.VISIBLE);
                    }
                } else {
                    mNoPolls.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showNoInternetDialog() {
        ModelAlertDialog dialogModel = new ModelAlertDialog();
        dialogModel.setSuccess(false);
        dialogModel.setInfo(false);
        dialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
        dialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
        dialogModel.setPositiveEnabled(true);
        dialogModel.setNegativeEnabled(false);
        dialogModel.setNeutralEnabled(false);
        dialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, dialogModel);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or an outside tap only dismisses the dialog and leaves the empty list on screen;
        // only the OK button finishes the activity.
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
