/*
 * Hosts the post-login screen: a container that holds one fragment at a time, five bottom tabs
 * that swap it, and a side drawer whose rows start other activities. onCreate applies the session
 * theme, builds the auth header from the login response, wires the menu and tabs, then shows home
 * unless the fragment manager is restoring one. Two Retrofit calls run in the background: one
 * fetches the user details when the session has none and shows home once they settle, the other
 * fills iltAccessList from the mobile permissions. Home, the drawer highlight and the attendance
 * check all read that shared list and selectedMenuId.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.zennenor.empoweredtls.adapter.MenuAdapter;
import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.profab.ActivityProfab;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.fragment.FragmentLearn;
import com.zennenor.empoweredtls.view.fragment.FragmentNotification;
import com.zennenor.empoweredtls.view.fragment.FragmentUjjivanDashboard;
import com.zennenor.empoweredtls.view.fragment.FragmentUserProgress;
import com.zennenor.empoweredtls.view.fragment.WallFragment;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen after login. The container shows the home fragment or the fragment of the chosen
 * bottom tab; the side menu opens the screens that no other screen starts.
 */
public class UjjivanDashboardActivity extends ActivityBase {

    private static final String TAG = "UjjivanDashboardActivity";

    /**
     * Ids run 1 to 29 in the same order setupMenu adds the rows; onMenuSelected switches on them
     * and selectedMenuId always holds one of them.
     */
    private static final int MENU_HOME = 1;
    private static final int MENU_PROFILE = 2;
    private static final int MENU_LEADERBOARD = 3;
    private static final int MENU_ANNOUNCEMENTS = 4;
    private static final int MENU_NOTIFICATIONS = 5;
    private static final int MENU_CALENDAR = 6;
    private static final int MENU_TIME_TABLE = 7;
    private static final int MENU_CATEGORIES = 8;
    private static final int MENU_ALL_COURSES = 9;
    private static final int MENU_LEARNING_PATH = 10;
    private static final int MENU_RECOMMENDED = 11;
    private static final int MENU_ALTERNATIVE_LEARNING = 12;
    private static final int MENU_TODO = 13;
    private static final int MENU_DISCUSSION_TOPICS = 14;
    private static final int MENU_SOCIAL = 15;
    private static final int MENU_SURVEYS = 16;
    private static final int MENU_OPINION_POLLS = 17;
    private static final int MENU_QUIZ_CORNER = 18;
    private static final int MENU_ATTENDANCE = 19;
    private static final int MENU_PERFORMANCE = 20;
    private static final int MENU_LEARNING_ANALYTICS = 21;
    private static final int MENU_COMPETENCY = 22;
    private static final int MENU_PROCESS_EVALUATION = 23;
    private static final int MENU_MY_TEAM = 24;
    private static final int MENU_PRODUCTS = 25;
    private static final int MENU_SUGGESTIONS = 26;
    private static final int MENU_OFFLINE_COURSES = 27;
    private static final int MENU_SETTINGS = 28;
    private static final int MENU_HELP = 29;

    /**
     * setupMenu, setupBottomNavigation and showTab use these views without null checks, so they
     * must be filled by the time onCreate reaches those calls.
     */
    Toolbar toolbar;
    FrameLayout container;
    Toolbar searchtollbar;
    ListView mListMenuItem;
    DrawerLayout mDrawerLayout;
    NavigationView navigationView;
    AppCompatImageView menuIcon;
    CircleImageView profilePic;
    AppCompatTextView textUserName;
    LinearLayout navigation_home;
    LinearLayout bottom_nav_alerts;
    LinearLayout bottomNavCourseLib;
    LinearLayout bottomNavDiscussion;
    LinearLayout bottomNavProgress;
    AppCompatImageView imgLearn;
    AppCompatImageView imgDash;

    /**
     * Id of the highlighted side-menu entry; MenuAdapter reads it.
     */
    public int selectedMenuId = MENU_HOME;

    /**
     * The row click listener uses the list position directly as an index here, so the adapter must
     * show exactly this list in this order.
     */
    private List<ModelMenu> menuList = new ArrayList<>();
    private MenuAdapter menuAdapter;
    private APIInterface apiService;
    /**
     * Set in onCreate to token type, a space and access token, for example "Bearer abc"; stays
     * empty when that build throws.
     */
    private String authToken = "";
    /**
     * Access flags of the "ilta" (attendance) mobile permission; passed to the home fragment as
     * isILTAccessible and checked before attendance opens.
     */
    private ArrayList<Boolean> iltAccessList = new ArrayList<>();

    /**
     * The theme is applied before super.onCreate and setContentView so the layout inflates with
     * the organisation's styles.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AppSession.orgTheme != null)
            setTheme(AppSession.orgTheme.getTheme_id());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujjivan_dashboard);
        ButterKnife.bind(this);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        // Title and menu icon are cosmetic; any exception here, such as a null action bar, is only
        // logged and the screen still opens.
        try {
            if (AppSession.institutionName != null)
                getSupportActionBar().setTitle(AppSession.institutionName);
            if (AppSession.orgTheme != null)
                menuIcon.setImageResource(AppSession.orgTheme.getMenu_icon_id());
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        searchtollbar.setVisibility(View.GONE);

        // apiService is created before the token is built, so when loginResponse is null it is
        // still set and later calls go out with the empty authToken.
        try {
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // Menu and bottom tabs are wired before any fragment is shown, because showHome and
        // showTab dereference the adapter and the tab views.
        setupMenu();
        setupBottomNavigation();

        // After a rotation the fragment manager restores the shown fragment itself. The home
        // fragment reads the user details when it is created, so without them it waits for them.
        if (savedInstanceState == null && AppSession.userDetails != null)
            showHome();

        // Auto sign-in and the terms path open this screen without loading the user details.
        if (AppSession.userDetails == null)
            loadUserConfiguration();
        else
            showUserDetails();
        // This call runs on every create; a home fragment shown above gets iltAccessList before
        // the permissions answer arrives, when it may still be empty.
        loadMobilePermissions();
    }

    /**
     * Back first closes an open drawer, then returns from any other fragment to home, and only
     * leaves the activity when home is already shown.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (!(getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentUjjivanDashboard)) {
            showHome();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the 29 drawer rows in id order and wires row clicks and the menu icon; called once
     * from onCreate, since menuList is never cleared and a second call would append duplicates.
     */
    private void setupMenu() {
        menuList.add(new ModelMenu(MENU_HOME, "Home"));
        menuList.add(new ModelMenu(MENU_PROFILE, "My Profile"));
        menuList.add(new ModelMenu(MENU_LEADERBOARD, "Leaderboard"));
        menuList.add(new ModelMenu(MENU_ANNOUNCEMENTS, "Announcements"));
        menuList.add(new ModelMenu(MENU_NOTIFICATIONS, "Notifications"));
        menuList.add(new ModelMenu(MENU_CALENDAR, "My Calendar"));
        menuList.add(new ModelMenu(MENU_TIME_TABLE, "Time Table"));
        menuList.add(new ModelMenu(MENU_CATEGORIES, "Course Categories"));
        menuList.add(new ModelMenu(MENU_ALL_COURSES, "All Courses"));
        menuList.add(new ModelMenu(MENU_LEARNING_PATH, "Learning Path"));
        menuList.add(new ModelMenu(MENU_RECOMMENDED, "Recommended Courses"));
        menuList.add(new ModelMenu(MENU_ALTERNATIVE_LEARNING, "Alternative Learning"));
        menuList.add(new ModelMenu(MENU_TODO, "To-Do List"));
        menuList.add(new ModelMenu(MENU_DISCUSSION_TOPICS, "Discussion Topics"));
        menuList.add(new ModelMenu(MENU_SOCIAL, "Social"));
        menuList.add(new ModelMenu(MENU_SURVEYS, "Surveys"));
        menuList.add(new ModelMenu(MENU_OPINION_POLLS, "Opinion Polls"));
        menuList.add(new ModelMenu(MENU_QUIZ_CORNER, "Quiz Corner"));
        menuList.add(new ModelMenu(MENU_ATTENDANCE, "Attendance"));
        menuList.add(new ModelMenu(MENU_PERFORMANCE, "My Performance"));
        menuList.add(new ModelMenu(MENU_LEARNING_ANALYTICS, "Learning Analytics"));
        menuList.add(new ModelMenu(MENU_COMPETENCY, "Competency Management"));
        menuList.add(new ModelMenu(MENU_PROCESS_EVALUATION, "Process Evaluation"));
        menuList.add(new ModelMenu(MENU_MY_TEAM, "My Team"));
        menuList.add(new ModelMenu(MENU_PRODUCTS, "Products"));
        menuList.add(new ModelMenu(MENU_SUGGESTIONS, "My Suggestions"));
        menuList.add(new ModelMenu(MENU_OFFLINE_COURSES, "Offline Courses"));
        menuList.add(new ModelMenu(MENU_SETTINGS, "Settings"));
        menuList.add(new ModelMenu(MENU_HELP, "Help"));

        menuAdapter = new MenuAdapter(this, menuList);
        mListMenuItem.setAdapter(menuAdapter);
        mListMenuItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMenuSelected(menuList.get(position));
            }
        });

        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    private void onMenuSelected(ModelMenu menu) {
        selectedMenuId = menu.getMenuID();
        // The adapter reads selectedMenuId, so it is redrawn to move the highlight to the chosen
        // row.
        menuAdapter.notifyDataSetChanged();
        mDrawerLayout.closeDrawer(GravityCompat.START);

        // Stays null for home, which swaps the fragment in place, and for attendance without
        // access; only a non-null intent starts an activity.
        Intent intent = null;
        switch (menu.getMenuID()) {
            case MENU_HOME:
                showHome();
                break;
            case MENU_PROFILE:
                intent = new Intent(this, ActivityMyProfile.class);
                break;
            case MENU_LEADERBOARD:
                intent = new Intent(this, LeaderBoardActivity.class);
                break;
            case MENU_ANNOUNCEMENTS:
                intent = new Intent(this, ActivityAllAnnouncements.class);
                break;
            case MENU_NOTIFICATIONS:
                intent = new Intent(this, NotificationActivity.class);
                break;
            case MENU_CALENDAR:
                intent = new Intent(this, ActivityMyCalender.class);
                break;
            case MENU_TIME_TABLE:
                intent = new Intent(this, ActivityTimeTable.class);
                intent.putExtra("fromNavMenu", true);
                break;
            case MENU_CATEGORIES:
                intent = new Intent(this, ActivityCategorization.class);
                break;
            case MENU_ALL_COURSES:
                intent = new Intent(this, ActivityCategoryCourseNameList.class);
                // The page title is the row label, here "All Courses".
                intent.putExtra("PageTitle", menu.getMenuName());
                break;
            case MENU_LEARNING_PATH:
                intent = new Intent(this, ActivityLearningPath.class);
                break;
            case MENU_RECOMMENDED:
                intent = new Intent(this, ActivityRecommended.class);
                break;
            case MENU_ALTERNATIVE_LEARNING:
                intent = new Intent(this, ActivityAlternativeLearningPath.class);
                break;
            case MENU_TODO:
                intent = new Intent(this, TODOListActivity.class);
                break;
            case MENU_DISCUSSION_TOPICS:
                intent = new Intent(this, ActivityDiscussionTopics.class);
                break;
            case MENU_SOCIAL:
                intent = new Intent(this, ActivitySocial.class);
                break;
            case MENU_SURVEYS:
                intent = new Intent(this, SurveyActivity.class);
                break;
            case MENU_OPINION_POLLS:
                intent = new Intent(this, OpinionPollListActivity.class);
                break;
            case MENU_QUIZ_CORNER:
                intent = new Intent(this, ActivityQuizCorner.class);
                break;
            // Any one granting entry is enough: a list of [false, true] opens the course list,
            // while [] or [false] shows the toast.
            case MENU_ATTENDANCE:
                // Attendance opens only when the "ilta" mobile permission grants access.
                if (iltAccessList.contains(Boolean.TRUE))
                    intent = new Intent(this, ILTCourseList.class);
                else
                    Toast.makeText(this, getResources().getString(R.string.attendance_feature), Toast.LENGTH_SHORT).show();
                break;
            case MENU_PERFORMANCE:
                intent = new Intent(this, ActivityMyPerformance.class);
                break;
            case MENU_LEARNING_ANALYTICS:
                intent = new Intent(this, ActivityLearningAnalytics.class);
                break;
            case MENU_COMPETENCY:
                intent = new Intent(this, ActivityCompetencyManagement.class);
                break;
            case MENU_PROCESS_EVALUATION:
                intent = new Intent(this, ActivityProcessEval.class);
                break;
            case MENU_MY_TEAM:
                intent = new Intent(this, MyTeamActivity.class);
                break;
            case MENU_PRODUCTS:
                intent = new Intent(this, ActivityProfab.class);
                break;
            case MENU_SUGGESTIONS:
                intent = new Intent(this, MySuggestionActivity.class);
                break;
            case MENU_OFFLINE_COURSES:
                intent = new Intent(this, ActivityOffline.class);
                break;
            case MENU_SETTINGS:
                intent = new Intent(this, ActivitySetting.class);
                break;
            case MENU_HELP:
                intent = new Intent(this, ActivityHelp.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Every tab click builds a new fragment instance, so returning to a tab reloads it instead of
     * keeping its earlier state.
     */
    private void setupBottomNavigation() {
        navigation_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHome();
            }
        });
        bottom_nav_alerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(bottom_nav_alerts, new FragmentNotification());
            }
        });
        bottomNavCourseLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(bottomNavCourseLib, new FragmentLearn());
            }
        });
        bottomNavDiscussion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(bottomNavDiscussion, new WallFragment());
            }
        });
        bottomNavProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(bottomNavProgress, new FragmentUserProgress());
            }
        });
    }

    /**
     * Always creates a fresh home fragment carrying the current access list under
     * "isILTAccessible", resets the drawer highlight to Home and shows it as the home tab; the
     * adapter check lets it run before the menu exists.
     */
    private void showHome() {
        FragmentUjjivanDashboard fragment = new FragmentUjjivanDashboard();
        Bundle bundle = new Bundle();
        bundle.putSerializable("isILTAccessible", iltAccessList);
        fragment.setArguments(bundle);
        selectedMenuId = MENU_HOME;
        if (menuAdapter != null)
            menuAdapter.notifyDataSetChanged();
        showTab(navigation_home, fragment);
    }

    /**
     * Shows home only when the container is empty, so a fragment restored after rotation or a tab
     * chosen while the user details loaded is not replaced.
     */
    private void showHomeIfEmpty() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null)
            showHome();
    }

    /**
     * Replaces the container content and marks the given bottom tab as the selected one.
     */
    private void showTab(LinearLayout tab, Fragment fragment) {
        // Exactly one of the five tabs ends selected; the two icons follow the home and
        // course-library tabs, so both are cleared on the other tabs.
        navigation_home.setSelected(tab == navigation_home);
        bottom_nav_alerts.setSelected(tab == bottom_nav_alerts);
        bottomNavCourseLib.setSelected(tab == bottomNavCourseLib);
        bottomNavDiscussion.setSelected(tab == bottomNavDiscussion);
        bottomNavProgress.setSelected(tab == bottomNavProgress);
        imgDash.setSelected(tab == navigation_home);
        imgLearn.setSelected(tab == bottomNavCourseLib);
        // commit schedules the swap instead of running it at once; called after the activity has
        // saved its state it throws, which the network callbacks catch and log.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Fetches the user details asynchronously; a 200 with a body stores them in AppSession and
     * fills the drawer header, and in every outcome home appears if nothing else fills the
     * container.
     */
    private void loadUserConfiguration() {
        try {
            // If apiService is null here the exception is caught below and logged, and no home
            // fragment is shown from this path.
            apiService.getUserConfiguration(authToken).enqueue(new Callback<ModelUserDetails>() {
                @Override
                public void onResponse(Call<ModelUserDetails> call, Response<ModelUserDetails> response) {
                    try {
                        // Every response goes through handleUnauthorized before its code is
                        // checked.
                        new AppUtils<ModelUserDetails>().handleUnauthorized(response, UjjivanDashboardActivity.this);
                        // A 401, or a 200 without a body, leaves userDetails null and the header
                        // unchanged, but home is still shown.
                        if (response.code() == 200 && response.body() != null) {
                            AppSession.userDetails = response.body();
                            showUserDetails();
                        }
                        showHomeIfEmpty();
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelUserDetails> call, Throwable t) {
                    DebugLog.logError(TAG, "getUserConfiguration failed: " + t);
                    try {
                        showHomeIfEmpty();
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Fills the side-menu header with the user's name and profile picture.
     */
    private void showUserDetails() {
        // Name and picture have separate try blocks, so a missing name does not stop the picture
        // from loading.
        try {
            textUserName.setText(AppSession.userDetails.getUserName());
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        try {
            // The picture comes from the same endpoint, with the same headers, as on the home
            // fragment's profile card.
            String url = ApiClient.baseUrl + "/api/v1/user/" + "GetProfilePicture";
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            builder.addHeader("Authorization", authToken);
            // Authorization carries authToken and id carries AppSession.userRole, the same pair
            // the picture endpoint expects elsewhere.
            builder.addHeader("id", AppSession.userRole);
            // The gray profile image shows while loading and stays if the request fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.profile_gray)
                    .error(R.mipmap.profile_gray);
            // Glide.with(this) ties the request to this activity's lifecycle, so it is cancelled
            // when the activity is destroyed.
            Glide.with(this).load(new GlideUrl(url, builder.build())).apply(options).into(profilePic);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Collects the access flag of every permission whose code is "ilta" in any letter case; a body
     * of [{"ILTA", true}, {"quiz", true}] yields [true].
     */
    private void loadMobilePermissions() {
        try {
            apiService.getMobilePermissions(authToken).enqueue(new Callback<List<ModelMobilePermissions>>() {
                @Override
                public void onResponse(Call<List<ModelMobilePermissions>> call, Response<List<ModelMobilePermissions>> response) {
                    try {
                        new AppUtils<List<ModelMobilePermissions>>().handleUnauthorized(response, UjjivanDashboardActivity.this);
                        if (response.code() == 200 && response.body() != null) {
                            // Cleared only on a good response, so a repeat load replaces the flags
                            // rather than appending, and a failed one keeps the previous flags.
                            iltAccessList.clear();
                            for (ModelMobilePermissions permission : response.body()) {
                                if ("ilta".equalsIgnoreCase(permission.getCode()))
                                    iltAccessList.add(permission.getAccess());
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMobilePermissions>> call, Throwable t) {
                    // On failure the list keeps its earlier contents, which is empty on first
                    // load, so attendance stays refused.
                    DebugLog.logError(TAG, "getMobilePermissions failed: " + t);
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }
}
