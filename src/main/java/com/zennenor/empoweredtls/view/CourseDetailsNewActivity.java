/*
 * Shows a course's modules. It reads a course id from the launch intent, fetches ModelSessionInfo
 * via getCourseModules with the token from AppSession, and hosts the result in
 * FragmentCourseDetails inside courseContainer. onCreate fetches once and places a fresh fragment.
 * onResume registers a receiver for "CourseApplicableReceiver", which onPause unregisters, and
 * fetches again in refresh mode. In refresh mode an existing fragment is told to update through a
 * "value_changed_refresh" broadcast. onDestroy broadcasts the last received status as
 * "course_list_refresh".
 */
package com.zennenor.empoweredtls.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelSessionInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.fragment.FragmentCourseDetails;
import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseDetailsNewActivity extends ActivityBase {

    Toolbar toolbar;

    TabLayout tabLayout;

    ViewPager mViewPager;

    /**
     * The progress bar is shown before each fetch and hidden in both callbacks.
     */
    ProgressBar mProgressBar;

    AppCompatTextView mCourseNotAvailable;

    FrameLayout courseContainer;

    /**
     * This holds the last successful response body and is read in onDestroy. It stays null until a
     * response arrives, unless onCreate found existing tabs and reset it to an empty object.
     */
    public ModelSessionInfo sessionInfo;
    /**
     * For notification launches this comes from the "CourseID" string, and otherwise from the
     * "CourseId" int extra, which defaults to 0 when absent.
     */
    private int courseId;
    /**
     * It is overwritten from preferences at each fetch, and its current value is the default used
     * when the key is missing.
     */
    public boolean isCourseApplicable = false;

    APIInterface apiService;
    String authToken;
    SharedPreferences applicabilityPreferences;
    /**
     * It keeps "" for notification launches, and it becomes null if the other launch path lacks
     * the extra.
     */
    public String courseConfigType = "";

    /**
     * The receiver is only registered between onResume and onPause. Each broadcast refetches with
     * refresh off, replacing the shown fragment.
     */
    private BroadcastReceiver applicabilityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                fetchCourseDetails(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * replace keeps at most one fragment in the container. The data goes in as the parcelable
     * "courseDetails" argument. A commit after state is saved throws IllegalStateException, which
     * the caller's catch absorbs.
     */
    private void showCourseFragment(ModelSessionInfo sessionInfo) {
        Bundle args = new Bundle();
        Fragment f = new FragmentCourseDetails();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        args.putParcelable("courseDetails", sessionInfo);
        f.setArguments(args);
        transaction.replace(R.id.courseContainer, f);
        transaction.commit();
    }

    /**
     * isCourseRefresh false replaces the fragment with fresh data; true only broadcasts
     * "value_changed_refresh" so the existing fragment can update itself, unless no fragment
     * is shown yet, in which case it is created.
     */
    private void fetchCourseDetails(boolean isCourseRefresh) throws Exception {
        // This relies on onCreate having opened applicabilityPreferences before any fetch or
        // broadcast.
        isCourseApplicable = applicabilityPreferences.getBoolean("isCourseApplicable", this.isCourseApplicable);

        Call<ModelSessionInfo> call = apiService.getCourseModules(authToken, courseId);
        call.enqueue(new Callback<ModelSessionInfo>() {
            @Override
            public void onResponse(Call<ModelSessionInfo> call, Response<ModelSessionInfo> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    AppUtils appUtils = new AppUtils();
                    appUtils.handleUnauthorized(response, CourseDetailsNewActivity.this);
                    // The body must be non-null and the HTTP code exactly 200, so a 201 or 204
                    // still shows the "not available" text.
                    if (response.body() != null && response.raw().code() == 200) {
                        sessionInfo = response.body();
                        mCourseNotAvailable.setVisibility(View.GONE);
                        // A fragment committed by an answer just before is in place first.
                        getSupportFragmentManager().executePendingTransactions();
                        // The requests from onCreate and from onResume can both be in flight. If
                        // the refresh one returns first and finds no fragment, it creates one, and
                        // the later non-refresh reply then replaces it.
                        if (!isCourseRefresh || getSupportFragmentManager().findFragmentById(R.id.courseContainer) == null) {
                            showCourseFragment(sessionInfo);
                        } else {
                            Intent intent = new Intent("value_changed_refresh");
                            sendBroadcast(intent);
                        }
                    } else {
                        // Any fragment already shown is left in place beneath the message.
                        mCourseNotAvailable.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelSessionInfo> call, Throwable t) {
                try {
                    // A transport failure only hides the spinner; no message is shown.
                    mProgressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_details_new);
        ButterKnife.bind(this);

        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();

        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        applicabilityPreferences = getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        applicabilityPreferences.edit();

        try {
            // This uses getGsonRetrofit, unlike ChangePasswordActivity, which uses
            // getGsonRetrofitMain.
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getIntent().getExtras().containsKey("isNotification")) {
            // A non-numeric "CourseID" throws NumberFormatException, which is not caught here.
            courseId = Integer.parseInt(getIntent().getExtras().getString("CourseID"));
        } else {
            getIntent().getExtras().getString("CourseCode");
            getIntent().getExtras().getString("CourseTitle");
            getIntent().getExtras().getString("CourseDescription");
            courseId = getIntent().getExtras().getInt("CourseId");
            getIntent().getExtras().getString("CourseType");
            courseConfigType = getIntent().getExtras().getString("CourseConfigType");
            getIntent().getBooleanExtra("isEnteredFromCourseLibrary", false);
        }

        // When offline, onCreate skips its fetch, but onResume still fetches whatever the
        // connectivity.
        if (NetworkUtils.isConnected(this)) {
            if (tabLayout.getTabCount() > 0) {
                tabLayout.removeAllTabs();
                sessionInfo = new ModelSessionInfo();
            }
            mProgressBar.setVisibility(View.VISIBLE);
            try {
                fetchCourseDetails(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The broadcast goes out only once a status has been received, and it is sent before
        // super.onDestroy.
        Intent courseListRefresh = new Intent("course_list_refresh");

        if (sessionInfo != null && sessionInfo.getStatus() != null) {
            courseListRefresh.putExtra("ProgressStatus", sessionInfo.getStatus());
            sendBroadcast(courseListRefresh);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Unregistering throws IllegalArgumentException when onResume failed before
            // registerReceiver; that exception is caught and printed.
            unregisterReceiver(applicabilityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // onCreate has already fetched once, so the first resume sends a second request that
        // broadcasts a refresh, or shows the fragment if none is shown yet.
        mProgressBar.setVisibility(View.VISIBLE);
        try {
            // The service and token are rebuilt on each resume, so any token changed in AppSession
            // while paused is used. If this line throws, the receiver is neither registered nor is
            // a fetch sent.
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            registerReceiver(applicabilityReceiver, new IntentFilter("CourseApplicableReceiver"));
            fetchCourseDetails(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }
}
