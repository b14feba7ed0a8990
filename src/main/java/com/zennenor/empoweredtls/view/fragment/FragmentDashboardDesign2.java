/*
 * Builds a dashboard screen: on view creation it binds its views, then, when online, starts three
 * independent server requests that draw a pie chart of the user's course counts, keep a list of
 * mobile feature permissions, and show a horizontal top-ten leaderboard; when offline it shows a
 * non-cancelable alert instead. Each request's callback updates only its own views and hides its
 * own part of the screen on failure. Card taps route to other screens, and the attendance card
 * reads the permission list fetched earlier, so its outcome depends on that request having
 * succeeded.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.LeaderBoardAdapter3;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.view.ActivityCategorization;
import com.zennenor.empoweredtls.view.ActivitySocial;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.ILTCourseList;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.empoweredtls.view.SurveyActivity;
import com.zennenor.empoweredtls.view.TODOListActivity;
import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentDashboardDesign2 extends Fragment implements View.OnClickListener {
    /**
     * leaderBoardAdapter and leaderBoardList are replaced together whenever a non-empty
     * leaderboard arrives; nothing else in this class reads them.
     */
    LeaderBoardAdapter3 leaderBoardAdapter;
    List<ModelLeaderBoard> leaderBoardList;
    ProgressBar mProgressBarUserProgress;
    PieChart mUserProgressPieChart;
    ProgressBar mProgressLeaderBoard;
    RecyclerView mRecyclerLeaderBoard;
    RelativeLayout mLayout1;
    LinearLayout mLayout2;
    LinearLayout mLayout3;
    AppCompatTextView mNoUser;
    /**
     * Header value built in onCreateView as token type, a space, then access token; the chart and
     * leaderboard requests send it.
     */
    String authToken;
    APIInterface apiService;
    View rootView;
    /**
     * Starts empty and is swapped for the server list only on an HTTP 200, so until then the
     * attendance card finds no entry and refuses access.
     */
    List<ModelMobilePermissions> mobilePermissions = new ArrayList<>();
    CardView cardMyTeam;
    CardView cardCategorization;
    CardView cardMyCourses;
    CardView cardOpinionPoll;
    CardView cardAttendance;
    CardView cardSurvey;
    CardView cardSocial;
    CardView cardLeaderBoard;
    CardView cardCatelogue;
    CardView cardToDoList;
    AppCompatTextView viewall;
    /**
     * Asks the server for the top 10 ranks with an empty column name and house code, then shows
     * the list, a no-user message, or a server-error toast. Retrofit delivers these callbacks on
     * the main thread, so they may touch views directly.
     */
    private void loadLeaderBoard() {

        ModelLeaderBoardRequest<Object> leaderboardobject1 = new ModelLeaderBoardRequest<>();
        leaderboardobject1.setRanks(10);
        leaderboardobject1.setConfiguredColumnName("");
        leaderboardobject1.setHouseCode("");
        Call<List<ModelLeaderBoard>> call = apiService.getTopRanks(authToken, leaderboardobject1);
        call.enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                // The try catches throws such as getResources failing when the callback arrives
                // after the fragment has left its activity; the exception is only printed.
                try {
                    if (response.body() != null) {
                        // The spinner is hidden here for both a filled and an empty list; the
                        // null-body path below hides it separately.
                        mProgressLeaderBoard.setVisibility(View.GONE);
                        if (response.body().size() > 0) {
                            mNoUser.setVisibility(View.GONE);
                            mRecyclerLeaderBoard.setVisibility(View.VISIBLE);
                            leaderBoardList = response.body();
                            // A fresh horizontal layout manager and adapter are set on each
                            // success, so a repeated load replaces the old rows instead of adding
                            // to them.
                            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            mRecyclerLeaderBoard.setLayoutManager(llm);
                            leaderBoardAdapter = new LeaderBoardAdapter3(getActivity(), leaderBoardList);
                            mRecyclerLeaderBoard.setAdapter(leaderBoardAdapter);
                        } else {
                            // An empty list shows the no-user text without any toast.
                            mRecyclerLeaderBoard.setVisibility(View.GONE);
                            mNoUser.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Retrofit leaves the body null for a non-2xx status, so that case lands
                        // here and is shown as a server error.
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        mProgressLeaderBoard.setVisibility(View.GONE);
                        mRecyclerLeaderBoard.setVisibility(View.GONE);
                        mNoUser.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                try {
                    // A network or parse failure ends in the same on-screen state as a null body.
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    mProgressLeaderBoard.setVisibility(View.GONE);
                    mRecyclerLeaderBoard.setVisibility(View.GONE);
                    mNoUser.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the permission list that the attendance card consults; nothing on screen changes
     * when it completes.
     */
    private void loadMobilePermissions() {

        // A local token with the same format shadows the field, so this request does not rely on
        // authToken having been set.
        String authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        Call<List<ModelMobilePermissions>> call1 = apiService.getMobilePermissions(authToken);
        call1.enqueue(new Callback<List<ModelMobilePermissions>>() {
            @Override
            public void onResponse(Call<List<ModelMobilePermissions>> call, Response<List<ModelMobilePermissions>> response) {

                try {

                    // Any status other than 200 keeps the previous list, which on first load is
                    // the empty one.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        mobilePermissions = response.body();
                    }

                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelMobilePermissions>> call, Throwable t) {
                // Failures are only logged, and the attendance card then keeps refusing access.
                DebugLog.logVerbose("TAG", "onFailure--> " + t.toString());
            }
        });
    }


    /**
     * Requests the user's course counts and hands a non-null body to showUserProgressChart; a null
     * body or a failure shows a load-failed toast and hides mLayout1.
     */
    private void loadUserProgress() {
        Call<ModelUserProgress> call = apiService.getRefreshedChartStatus(authToken);
        call.enqueue(new Callback<ModelUserProgress>() {
            @Override
            public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                try {
                    if (response.body() != null) {
                        showUserProgressChart(response.body());
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        mLayout1.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // The exception may come from showUserProgressChart itself; the nested try
                    // repeats the failure UI while guarding against getResources throwing again.
                    e.printStackTrace();
                    try {
                        Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        mLayout1.setVisibility(View.GONE);
                    } catch (Exception e1) {
                        DebugLog.logException(e1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    mLayout1.setVisibility(View.GONE);
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * Turns the three counts into pie slices, skipping zero counts so no empty slice is drawn, and
     * keeps colors parallel to values by adding exactly one color per entry. Example: in progress
     * 2, completed 0, not started 3 gives entries [2, 3] with colors rgb(255,206,69) then
     * rgb(221,79,67).
     */
    private void showUserProgressChart(ModelUserProgress progress) {

        // mLayout1 is made visible first and is hidden again below only if the chart ends up with
        // no entries.
        mLayout1.setVisibility(View.VISIBLE);
        mProgressBarUserProgress.setVisibility(View.GONE);

        ArrayList<PieEntry> values = new ArrayList<PieEntry>();
        List<Integer> colors = new ArrayList<>();

        // With all three counts zero, a single slice of 1 fills the whole circle in the
        // not-started color, so a user with no courses still sees a full chart.
        if (progress.getInprogressCount() == 0 && progress.getCompletedCount() == 0 && progress.getNotStartedCount() == 0) {
            values.add(new PieEntry(1));
            colors.add(Color.rgb(221, 79, 67));
        } else {
            if (progress.getInprogressCount() > 0) {
                values.add(new PieEntry(progress.getInprogressCount()));
                colors.add(Color.rgb(255, 206, 69));
            }
            if (progress.getCompletedCount() > 0) {
                values.add(new PieEntry(progress.getCompletedCount()));
                colors.add(Color.rgb(19, 158, 91));
            }
            if (progress.getNotStartedCount() > 0) {
                values.add(new PieEntry(progress.getNotStartedCount()));
                colors.add(Color.rgb(221, 79, 67));
            }
        }

        // The empty label, together with the legend and description turned off below, leaves the
        // slice values as the only chart text.
        PieDataSet pieDataSet = new PieDataSet(values, "");
        PieData pieData1 = new PieData(pieDataSet);
        pieDataSet.setColors(colors);
        mUserProgressPieChart.setDescription(null);
        pieData1.setValueTextSize(14f);
        pieData1.setValueTextColor(Color.BLACK);
        mUserProgressPieChart.setData(pieData1);
        mUserProgressPieChart.getLegend().setEnabled(false);
        // animateY takes milliseconds, so the slices grow in over one second.
        mUserProgressPieChart.animateY(1000);
        mUserProgressPieChart.setHoleColor(android.R.color.transparent);

        // isEmpty is true when the data has no entries; that happens only if no count is positive
        // yet not all are zero, that is, some count is negative.
        if (mUserProgressPieChart.isEmpty()) {
            mUserProgressPieChart.setVisibility(View.GONE);
            mLayout1.setVisibility(View.GONE);
        } else {
            mUserProgressPieChart.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Must run right after inflation and before any view field is used; ButterKnife fills the
        // fields through FragmentDashboardDesign2_ViewBinding.
        ButterKnife.bind(this, rootView);
        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);

        // The chart is shown and its spinner hidden at once, so no loading indicator appears for
        // the chart while its request runs.
        mUserProgressPieChart.setVisibility(View.VISIBLE);
        mProgressBarUserProgress.setVisibility(View.GONE);

        // Needs AppSession.loginResponse to be set; if it is null this line throws before any
        // request starts.
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        // Connectivity is checked once; the three requests then run concurrently and may finish in
        // any order.
        if (NetworkUtils.isConnected(getActivity())) {
            loadUserProgress();
            loadMobilePermissions();
            loadLeaderBoard();
        } else {
            // The offline alert has only a positive button and cannot be dismissed by Back or an
            // outside tap, so the user must press OK.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);

            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    // Pressing OK hides both content areas and shows mLayout3 in their place.
                    mLayout1.setVisibility(View.GONE);
                    mLayout2.setVisibility(View.GONE);
                    mLayout3.setVisibility(View.VISIBLE);
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }

        // Listeners are attached whether or not the device is online, so the cards still navigate
        // offline.
        cardMyTeam.setOnClickListener(this);
        cardCategorization.setOnClickListener(this);
        cardMyCourses.setOnClickListener(this);
        cardOpinionPoll.setOnClickListener(this);
        cardSurvey.setOnClickListener(this);
        cardSocial.setOnClickListener(this);
        cardCatelogue.setOnClickListener(this);
        cardToDoList.setOnClickListener(this);
        cardLeaderBoard.setOnClickListener(this);
        cardAttendance.setOnClickListener(this);
        viewall.setOnClickListener(this);
        return rootView;
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // cardMyTeam has no body of its own and falls through to open the categorization screen,
        // the same as cardCategorization. intent is declared in that case and reused by later
        // cases, since a switch shares one scope.
        switch (v.getId()) {
            case R.id.cardMyTeam:
            case R.id.cardCategorization:
                Intent intent = new Intent(getActivity(), ActivityCategorization.class);
                startActivity(intent);
                break;

            case R.id.cardMyCourses:
                intent = new Intent(getActivity(), AllCoursesActivity.class);
                // This card passes only a PageTitle; the catalogue card below opens the same
                // activity with the literal string "null" as status and a different title.
                intent.putExtra("PageTitle", "My courses");
                startActivity(intent);
                break;

            case R.id.cardOpinionPoll:
                // Replaces the host activity's container view with the poll list and records the
                // step on the back stack, so Back returns to this dashboard.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new FragmentPollList());
                transaction.addToBackStack("OPINION_POLL_LIST");
                transaction.commit();
                break;

            case R.id.cardAttendance:
                // Attendance opens only when the "ilta" permission grants access
                boolean access = false;

                // The loop does not stop at a match, so if several entries carry the code the last
                // one decides; with no match, or before the permissions load, access stays false.
                for (ModelMobilePermissions permissions : mobilePermissions) {
                    if (permissions.getCode().equalsIgnoreCase("ilta"))
                        access = permissions.getAccess();
                }

                if (access) {
                    intent = new Intent(getContext(), ILTCourseList.class);
                    startActivity(intent);
                } else
                    Toast.makeText(getContext(), getResources().getString(R.string.attendance_feature), Toast.LENGTH_SHORT).show();

                break;

            case R.id.cardSurvey:
                intent = new Intent(getActivity(), SurveyActivity.class);
                startActivity(intent);
                break;

            case R.id.cardSocial:
                intent = new Intent(getActivity(), ActivitySocial.class);
                startActivity(intent);
                break;

            case R.id.cardLeaderBoard:
                intent = new Intent(getActivity(), LeaderBoardActivity.class);
                startActivity(intent);
                break;

            case R.id.cardCatelogue:
                intent = new Intent(getActivity(), AllCoursesActivity.class);
                intent.putExtra("status", "null");
                intent.putExtra("PageTitle", "catalogue");
                startActivity(intent);
                break;

            case R.id.cardToDoList:
                intent = new Intent(getActivity(), TODOListActivity.class);
                startActivity(intent);
                break;

            // The view-all link opens the same leaderboard screen as cardLeaderBoard.
            case R.id.viewAllid:
                intent = new Intent(getActivity(), LeaderBoardActivity.class);
                startActivity(intent);
                break;


        }
    }

}
