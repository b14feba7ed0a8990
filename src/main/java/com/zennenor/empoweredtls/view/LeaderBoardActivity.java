/*
 * Shows the overall leaderboard, fetching PAGE_SIZE rows per request, with a card for the user's
 * own rank filled by a separate request. Choosing a subject in the filter dialog sets isFiltered,
 * clears the list and fills it with that subject's top ranks. From then on, replies to page
 * requests still in flight and load-more callbacks are ignored. The subjects offered in the filter
 * come from the intent, the session, or a request started in onCreate, in that order.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.ActionCallback;
import com.zennenor.empoweredtls.adapter.LeaderBoardAdapter2;
import com.zennenor.empoweredtls.dialog.LeadershipFilterDialog;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.model.ModelMasterSubjects;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the leaderboard page by page, shows the user's own rank in a card, and lets the filter
 * dialog replace the list with the top ranks for a subject.
 */
public class LeaderBoardActivity extends ActivityBase {

    private static final String TAG = "LeaderBoardActivity";
    /**
     * This is the number of rows asked for per page, and also the test for the last page: a reply
     * with fewer rows stops paging.
     */
    private static final int PAGE_SIZE = 10;

    Toolbar toolbar;
    ProgressBar mProgressBar;
    AppCompatTextView mNoLeaderBoardList;
    RecyclerView mRecycleLeaderBoardList;
    CircleImageView mMyProfileImage;
    AppCompatTextView mMyRankVal;
    AppCompatTextView mMyName;
    AppCompatTextView mMyPoints;
    RelativeLayout mMyRankLayout;
    AppCompatImageView mActionFilterLeadership;

    private APIInterface apiService;
    /**
     * Stays empty if the session has no login response; requests are then sent with a blank
     * authorization value.
     */
    private String authToken = "";
    private List<ModelLeaderBoard> leaders = new ArrayList<>();
    private LeaderBoardAdapter2 leaderBoardAdapter;
    /**
     * Pages are numbered from 1, and the number advances only after a full page arrives.
     */
    private int pageIndex = 1;
    /**
     * Set once a filter is applied: the filtered list is one response, so paging stops.
     */
    private boolean isFiltered = false;
    private List<ModelMasterSubjects> subjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        ButterKnife.bind(this);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setTitle("Leaderboard");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            // If AppSession.loginResponse is null, the exception skips the rest of this block and
            // apiService stays null. Each later request then throws inside its own try, and only
            // the progress bar is reset.
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            // The header value is the token type, a space, and the access token.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        mRecycleLeaderBoardList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mMyRankLayout.setVisibility(View.GONE);
        mNoLeaderBoardList.setVisibility(View.GONE);

        // The home dashboard passes its subjects; the other callers pass none, so they are taken
        // from the session or loaded here.
        List<ModelMasterSubjects> passedSubjects = null;
        try {
            // The unchecked cast takes whatever list was passed; an extra of another type throws
            // here and is logged.
            passedSubjects = (List<ModelMasterSubjects>) getIntent().getSerializableExtra("allSubjectsList");
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        // An empty passed list counts as none and falls through to the session list.
        if (passedSubjects != null && passedSubjects.size() > 0) {
            subjects = passedSubjects;
        } else if (AppSession.masterSubjects != null && AppSession.masterSubjects.size() > 0) {
            subjects = AppSession.masterSubjects;
        } else {
            // The load is asynchronous. Until its reply arrives, subjects is empty and tapping the
            // filter does nothing.
            loadSubjects();
        }

        mActionFilterLeadership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });

        // These two requests are independent and may complete in either order.
        loadMyRank();
        loadLeaders();
    }

    private void showFilterDialog() {
        // With no subjects, the tap is ignored and no dialog is shown.
        if (subjects.size() == 0)
            return;
        LeadershipFilterDialog dialog = new LeadershipFilterDialog(this, subjects);
        dialog.setListener(new LeadershipFilterDialog.OnSubjectSelectedListener() {
            @Override
            public void onSubjectSelected(ModelMasterSubjects subject, int leaders) {
                // The dialog's second value is the number of top ranks to request.
                loadTopRanks(subject, leaders);
            }
        });
        dialog.show();
    }

    private void loadLeaders() {
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            // Each call asks for page pageIndex of PAGE_SIZE rows. pageIndex changes only in the
            // reply handler, so a second call made before the reply asks for the same page.
            apiService.getOverAllLeaderBoard(authToken, "null", false, pageIndex, PAGE_SIZE).enqueue(new Callback<List<ModelLeaderBoard>>() {
                @Override
                public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                    try {
                        mProgressBar.setVisibility(View.GONE);
                        new AppUtils<List<ModelLeaderBoard>>().handleUnauthorized(response, LeaderBoardActivity.this);
                        // A page reply that arrives after a filter was applied is dropped, so it
                        // is not appended to the filtered list.
                        if (isFiltered)
                            return;
                        if (response.code() == 200 && response.body() != null) {
                            leaders.addAll(response.body());
                            showLeaders();
                            // A short page is the last one, so loading stays blocked after it.
                            if (leaderBoardAdapter != null && response.body().size() == PAGE_SIZE) {
                                pageIndex++;
                                leaderBoardAdapter.resetLoading();
                            }
                        } else if (leaders.size() == 0) {
                            showLeaders();
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                    DebugLog.logError(TAG, "getOverAllLeaderBoard failed: " + t);
                    if (leaders.size() == 0)
                        showLeaders();
                }
            });
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            DebugLog.logException(e);
        }
    }

    /**
     * Builds the adapter once the first non-empty page is there (it adds its load-more listener
     * only then), and refreshes it afterwards.
     */
    private void showLeaders() {
        if (leaders.size() == 0) {
            mNoLeaderBoardList.setVisibility(View.VISIBLE);
            mRecycleLeaderBoardList.setVisibility(View.GONE);
            return;
        }
        mNoLeaderBoardList.setVisibility(View.GONE);
        mRecycleLeaderBoardList.setVisibility(View.VISIBLE);
        // The adapter wraps the same leaders list that loadLeaders and loadTopRanks change in
        // place, so refreshing it is enough after the first build.
        if (leaderBoardAdapter == null) {
            leaderBoardAdapter = new LeaderBoardAdapter2(this, mRecycleLeaderBoardList, leaders);
            leaderBoardAdapter.setLoadMoreListener(new ActionCallback() {
                @Override
                public void onAction() {
                    // Once a filter is applied, scrolling to the end no longer loads pages.
                    if (!isFiltered)
                        loadLeaders();
                }
            });
            mRecycleLeaderBoardList.setAdapter(leaderBoardAdapter);
        } else {
            leaderBoardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list with the top ranks for the chosen subject and count.
     */
    private void loadTopRanks(final ModelMasterSubjects subject, int ranks) {
        try {
            // This is set before the request is sent, so a page reply already in flight is dropped
            // even if this request fails. Nothing in this class sets it back to false.
            isFiltered = true;
            mProgressBar.setVisibility(View.VISIBLE);
            ModelLeaderBoardRequest<Object> request = new ModelLeaderBoardRequest<>();
            request.setRanks(ranks);
            request.setConfiguredColumnName(subject.getName());
            request.setHouseCode("");
            apiService.getTopRanks(authToken, request).enqueue(new Callback<List<ModelLeaderBoard>>() {
                @Override
                public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                    try {
                        mProgressBar.setVisibility(View.GONE);
                        new AppUtils<List<ModelLeaderBoard>>().handleUnauthorized(response, LeaderBoardActivity.this);
                        // The list is cleared even when the status is not 200, so a failed filter
                        // leaves the list empty and shows the empty-state text.
                        leaders.clear();
                        if (response.code() == 200 && response.body() != null)
                            leaders.addAll(response.body());
                        getSupportActionBar().setSubtitle(subject.getName());
                        showLeaders();
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                    // On a network failure the previous list stays on screen, but paging remains
                    // off because isFiltered is already true.
                    mProgressBar.setVisibility(View.GONE);
                    DebugLog.logError(TAG, "getTopRanks failed: " + t);
                }
            });
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            DebugLog.logException(e);
        }
    }

    private void loadMyRank() {
        try {
            ModelLeaderBoardRequest<Object> request = new ModelLeaderBoardRequest<>();
            // One rank with blank column and house code is requested, and only the first returned
            // row is used.
            request.setRanks(1);
            request.setConfiguredColumnName("");
            request.setHouseCode("");
            apiService.getMyRank(authToken, request).enqueue(new Callback<List<ModelLeaderBoard>>() {
                @Override
                public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                    try {
                        if (response.code() == 200 && response.body() != null && response.body().size() > 0) {
                            ModelLeaderBoard myRank = response.body().get(0);
                            mMyRankVal.setText(String.valueOf(myRank.getRoWNUM()));
                            mMyName.setText(myRank.getStudentName());
                            mMyPoints.setText(String.valueOf(myRank.getPoints()));
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.ic_leader_avtar)
                                    .error(R.mipmap.ic_leader_avtar);
                            // The profile picture path is relative and gets appended to
                            // ApiClient.baseUrl. The leader avatar is shown while the image loads
                            // and if loading fails.
                            Glide.with(LeaderBoardActivity.this).load(ApiClient.baseUrl + myRank.getProfilePicture())
                                    .apply(options).into(mMyProfileImage);
                            // The card appears only after a 200 reply with at least one row;
                            // otherwise it stays hidden as set in onCreate.
                            mMyRankLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                    DebugLog.logError(TAG, "getMyRank failed: " + t);
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    private void loadSubjects() {
        try {
            apiService.getSuperSubjects(authToken).enqueue(new Callback<List<ModelMasterSubjects>>() {
                @Override
                public void onResponse(Call<List<ModelMasterSubjects>> call, Response<List<ModelMasterSubjects>> response) {
                    try {
                        // This replaces the empty list. On failure, subjects stays empty and the
                        // filter tap keeps doing nothing.
                        if (response.code() == 200 && response.body() != null)
                            subjects = response.body();
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMasterSubjects>> call, Throwable t) {
                    DebugLog.logError(TAG, "getSuperSubjects failed: " + t);
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }
}
