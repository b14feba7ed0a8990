/*
 * Shows notifications fetched from the server in a list, with five filter tabs along the top.
 * onCreate binds the views through ButterKnife, sets up the toolbar, and builds the API client and
 * authorization header. When online, it then fetches the unfiltered list and highlights the first
 * tab. Each tab click calls loadNotifications with its filter string and then one of the select
 * methods, which repaint the tabs so only the tapped one looks selected. loadNotifications runs
 * asynchronously through Retrofit and, when the response arrives, swaps the list's adapter or
 * shows the empty-state text.
 */
package com.zennenor.empoweredtls.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.NotificationAdapter;
import com.zennenor.empoweredtls.model.ModelNotification;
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

public class NotificationActivity extends ActivityBase {
    /**
     * Filled by NotificationActivity_ViewBinding when ButterKnife.bind runs in onCreate, as are
     * all the view fields below. Each of them is null before that call.
     */
    ListView mListNotifications;

    AppCompatTextView mNoNotification;

    ProgressBar progressBarNotification;

    Toolbar toolbar;

    RelativeLayout allNotificationLayout;

    RelativeLayout learnTypeLayout;

    RelativeLayout surveyTypeLayout;

    RelativeLayout quizTypeLayout;

    RelativeLayout iltTypeLayout;

    AppCompatTextView allTypeText;

    AppCompatTextView textLearn;

    AppCompatTextView textSurvey;

    AppCompatTextView textQuiz;

    AppCompatTextView textIlt;

    /**
     * Holds the last non-empty list received. An empty or failed response leaves it as it was
     * while hiding or keeping the list.
     */
    List<ModelNotification> notifications;
    /**
     * Set once in onCreate. It stays null if creating the Retrofit service throws.
     */
    APIInterface apiInterface;
    /**
     * Built as token type, a space, then access token; for example "Bearer" and "abc" give "Bearer
     * abc". It stays null if the session has no login response.
     */
    private String authorization;

    /**
     * Starts one asynchronous fetch filtered by title. An empty string means no filter, and the
     * tabs pass "course", "survey", "quiz" or "classroom". The spinner shows at once and is hidden
     * in both callbacks, which Retrofit delivers on the main thread so they may touch views. The
     * method returns before any result, so callers update the tab highlight separately.
     */
    private void loadNotifications(String title) {
        progressBarNotification.setVisibility(View.VISIBLE);

        Call<List<ModelNotification>> call = apiInterface.getNotification(authorization, 1, 200, title);
        call.enqueue(new Callback<List<ModelNotification>>() {
            @Override
            public void onResponse(Call<List<ModelNotification>> call, Response<List<ModelNotification>> response) {
                try {
                    progressBarNotification.setVisibility(View.GONE);
                    // Only status 200 counts as success. Any other status, such as 204 or 401,
                    // shows the empty-state text just as a list of zero items does.
                    if (response.code() == 200) {
                        // A null body throws here. The catch below then only hides the spinner,
                        // leaving the previous list and visibility in place.
                        if (response.body().size() > 0) {
                            notifications = response.body();
                            // A fresh adapter is built for each response, so the list always shows
                            // exactly the latest non-empty result.
                            NotificationAdapter notificationAdapter = new NotificationAdapter(NotificationActivity.this, notifications);
                            mListNotifications.setAdapter(notificationAdapter);
                            mListNotifications.setVisibility(View.VISIBLE);
                            mNoNotification.setVisibility(View.GONE);
                        } else {
                            mListNotifications.setVisibility(View.GONE);
                            mNoNotification.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mListNotifications.setVisibility(View.GONE);
                        mNoNotification.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    progressBarNotification.setVisibility(View.GONE);
                }
            }

            // Network or conversion failures only hide the spinner. Whatever list or empty text
            // was visible before stays, and no message is shown.
            @Override
            public void onFailure(Call<List<ModelNotification>> call, Throwable t) {
                try {
                    progressBarNotification.setVisibility(View.GONE);
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * Highlights the All tab: its card gets the selected background and white text, and the other
     * four revert to the plain background with dark text. Each select method sets all five tabs,
     * so exactly one stays highlighted whatever was selected before. Adding a tab means updating
     * every one of them.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void selectAllType() {
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        allTypeText.setTextColor(getResources().getColor(R.color.colorWhite));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Same pattern as selectAllType, highlighting the tab that loads the "course" filter.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void selectLearnType() {
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        textLearn.setTextColor(getResources().getColor(R.color.colorWhite));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Same pattern, highlighting the tab that loads the "survey" filter.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void selectSurveyType() {
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        textSurvey.setTextColor(getResources().getColor(R.color.colorWhite));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Same pattern, highlighting the tab that loads the "quiz" filter.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void selectQuizType() {
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        textQuiz.setTextColor(getResources().getColor(R.color.colorWhite));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Same pattern, highlighting the tab that loads the "classroom" filter.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void selectIltType() {
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        textIlt.setTextColor(getResources().getColor(R.color.colorWhite));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * ButterKnife.bind must run right after setContentView, because every later line uses the
     * bound views. setSupportActionBar must precede getSupportActionBar so the toolbar is the bar
     * being configured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_notification);
        // ButterKnife looks up NotificationActivity_ViewBinding by name and runs its constructor,
        // which fills the view fields or throws if a view is missing.
        ButterKnife.bind(this);
        // When this flag is set, FLAG_SECURE blocks screenshots and screen recording of this
        // window.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // A null action bar throws inside the try, so the up arrow is simply left unconfigured
        // instead of crashing the screen.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // If the session has no login response, the header line throws after apiInterface may
        // already be set, leaving authorization null.
        try {
            apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            authorization = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When offline at start, nothing is fetched and no tab is highlighted until the user taps
        // one. Tab clicks themselves do not check connectivity.
        if (NetworkUtils.isConnected(this)) {
            try {
                loadNotifications("");
                selectAllType();
            } catch (Exception e) {
                DebugLog.logException(e);
                Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Every row opens the same screen regardless of position, and taps do nothing while
        // offline.
        mListNotifications.setOnItemClickListener((parent, view, position, id) -> {
            if (NetworkUtils.isConnected(this)) {
                startActivity(new Intent(this, ActivityAllPendingAssignments.class));
            }
        });

        allNotificationLayout.setOnClickListener(view -> {
            loadNotifications("");
            selectAllType();
        });

        learnTypeLayout.setOnClickListener(view -> {
            loadNotifications("course");
            selectLearnType();
        });

        surveyTypeLayout.setOnClickListener(view -> {
            loadNotifications("survey");
            selectSurveyType();
        });

        quizTypeLayout.setOnClickListener(view -> {
            loadNotifications("quiz");
            selectQuizType();
        });

        iltTypeLayout.setOnClickListener(view -> {
            loadNotifications("classroom");
            selectIltType();
        });
    }
}
