/*
 * Shows the user's courses in a two-column grid, filled from a mycourses endpoint, with status
 * chips, a filter dialog and a course-detail flow that can check a prerequisite first. onCreate
 * reads the intent extras into category, search, status, title and sort values, copies them into
 * urlVars and calls reloadCourses. reloadCourses requests the enrollment configuration and the
 * first page at the same time. loadPagedCourses appends each response to the shared courseList,
 * while loadCoursesByFilter clears that list and refills it for one status; both attach the click
 * listeners to the adapter again. setUrlVarsAndReload swaps in a whole new urlVars and reloads
 * from an empty list, and a course_list_refresh broadcast rewrites the status of the last tapped
 * course in place.
 */
package com.zennenor.empoweredtls.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CourseListAdapter;
import com.zennenor.empoweredtls.dialog.CourseFilterDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCoursePreReqData;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Of the three tab callbacks, only onTabSelected does anything: it moves the ViewPager to the page
 * at the tab's position. The tab container itself is hidden in onCreate.
 */
public class AllCoursesActivity extends ActivityBase  implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbarTitle;
    @BindView(R.id.recycler_courses)
    RecyclerView recyclerCourses;
    @BindView(R.id.pageTitle)
    AppCompatTextView textPageTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.no_courses_tv)
    AppCompatTextView textNoCourse;
    @BindView(R.id.tabsll)
    LinearLayout courseCategoriesTabsLayout;
    @BindView(R.id.inprogressText)
    RelativeLayout inprogressText;
    @BindView(R.id.notStartedLay)
    RelativeLayout notStartedLay;
    @BindView(R.id.completedText)
    RelativeLayout completedText;
    @BindView(R.id.assignedText)
    RelativeLayout assignedText;
    @BindView(R.id.filterAll)
    RelativeLayout filterDialog;
    @BindView(R.id.notStartedText)
    TextView notStartedText;
    @BindView(R.id.inprogressText1)
    TextView inprogressTexttxt;
    @BindView(R.id.completedText1)
    TextView completedTextttxt;
    @BindView(R.id.assignedText1)
    TextView assignedTexttext;
    /**
     * Created on the first non-empty response. A filter response always builds a new adapter,
     * while a paged response reuses the existing one and only refreshes it.
     */
    private CourseListAdapter courseAdapter;
    /**
     * Filled asynchronously by fetchEnrollConfiguration, which runs at the same time as the first
     * course request. An adapter built before that response arrives is handed whatever this field
     * holds then, which may be null.
     */
    private CourseEnrollModule courseEnrollModule;
    /**
     * API Integration Variables
     */
    private List<ModelCourseDetails> courseList = new ArrayList<>();
    /**
     * api serves the course list and enrollment configuration. preReqApi, built from the other
     * Retrofit instance, is used only for the prerequisite status check.
     */
    APIInterface api, preReqApi;
    /**
     * Token type and access token joined by one space, taken from the login session and sent with
     * every request.
     */
    private String authToken;
    /**
     * pageIndex starts at 1. Filters reset it to 1 and the load-more listener advances it.
     * category and subcategory come from the extras and are 0 when absent.
     */
    private int pageIndex = 1, category, subcategory;
    /**
     * A value of "catalogue" picks the catalogue toolbar title. Any other value, including the
     * empty default, picks the my-courses title.
     */
    private String isTabValue = "";
    /**
     * Holds the most recent prerequisite response, which is read right away to decide whether to
     * show the warning.
     */
    private ModelPreReqStatus preRequisiteStatus;
    /**
     * These are the string forms of category and subcategory used as URL segments. A 0 becomes the
     * literal text "null".
     */
    String finalCategory, finalSubcategory;
    /**
     * Both default to the literal text "null" when their extra is missing, so the URL segment
     * reads null rather than being blank.
     */
    private String search,status;
    SharedPreferences preferences3;
    /**
     * Holds every segment the two URL builders read. The builders use only this object, never the
     * fields above. It is handed to the filter dialog and replaced as a whole by
     * setUrlVarsAndReload.
     */
    public ModelURLVars urlVars;
    /**
     * onCreate always sets courseType to "null". isShowCatalogue and sortBy are chosen from the
     * page title, category and search in onCreate. isShowCatalogue also decides how a course tap
     * is handled.
     */
    String courseType, isShowCatalogue, sortBy;

    /**
     * Looked up with findViewById after binding instead of through a BindView annotation.
     */
    AppCompatImageView filterIcon;

    private String pageTitle;

    /**
     * Stored in urlVars as null. The paged URL appends whatever urlVars returns here as its last
     * segment.
     */
    String subjectId = null;
    int pageSize = 10;
    /**
     * Index of the last tapped course, which the refresh receiver updates. It starts at 0, so a
     * broadcast before any tap rewrites the first course.
     */
    int selectedPosition = 0;
    /**
     * When the value is "fromNotification" and a search is present, onCreate makes the list
     * non-catalogue with sortBy "null".
     */
    private String fromNotification = "";

    // Receiver code
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // A missing extra yields null, which is then stored as that course's status.
                String status = intent.getStringExtra("ProgressStatus");
                courseList.get(selectedPosition).setStatus(status);
                courseAdapter.notifyItemChanged(selectedPosition);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public AllCoursesActivity() {
        new ModelURLVars();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, or the bound views would not exist in
        // the layout yet.
        setContentView(R.layout.activity_all_courses);
        ButterKnife.bind(this);
        filterIcon = findViewById(R.id.filterCourses);
        //Prevent App Screenshots
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null. The try block lets onCreate carry on without the up
        // indicator if it does.
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // If any step throws, for example when no login response is held, the rest of this block
        // is skipped. api, preReqApi or authToken may then stay null for the later requests.
        try {
            api = ApiClient.getGsonRetrofit().create(APIInterface.class);
            preReqApi = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            preferences3 = getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences3.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Get data from intent
        if (getIntent().getExtras().containsKey("category")) {
            category = getIntent().getExtras().getInt("category");
        } else {
            category = 0;
        }
        if (getIntent().getExtras().containsKey("subcategory")) {
            subcategory = getIntent().getExtras().getInt("subcategory");
        } else {
            subcategory = 0;
        }
        if (getIntent().getExtras().containsKey("search")) {
            search = getIntent().getExtras().getString("search");
        } else {
            search = "null";
        }
        if (getIntent().getExtras().containsKey("fromNotification")) {
            fromNotification = getIntent().getExtras().getString("fromNotification");
        } else {
            fromNotification = "null";
        }
        DebugLog.logDebug("Push Noti", "--> " + fromNotification);
        // An empty status is turned into "null" as well, so the status segment of the URL is never
        // empty.
        if (getIntent().getExtras().containsKey("status")) {
            status = getIntent().getExtras().getString("status");
            if (status.length() == 0) {
                status = "null";
            }
        } else {
            status = "null";
        }
        if (getIntent().getExtras().containsKey("totalCount")) {
            int totalCount = getIntent().getExtras().getInt("totalCount");
        }
        if (getIntent().getExtras().containsKey("PageTitle")) {
            pageTitle = getIntent().getExtras().getString("PageTitle");
        } else {
            pageTitle = "";
        }
        if (getIntent().getExtras().containsKey("isTab")) {
            isTabValue = getIntent().getExtras().getString("isTab");
        } else {
            isTabValue = "";
        }


        if (isTabValue.equalsIgnoreCase("catalogue")){
            toolbarTitle.setText(getResources().getString(R.string.course_cateloge));
        }
        else {
            toolbarTitle.setText(getResources().getString(R.string.my_courses_page_title));
        }


        // Worked example: a category extra of 5 gives "5", while a missing or 0 category gives
        // "null".
        if (category == 0) {
            finalCategory = "null";
        } else {
            finalCategory = String.valueOf(category);
        }
        if (subcategory == 0) {
            finalSubcategory = "null";
        } else {
            finalSubcategory = String.valueOf(subcategory);
        }

        urlVars = new ModelURLVars();

        courseType = "null";
        isTabValue.equalsIgnoreCase("Yes");
        courseCategoriesTabsLayout.setVisibility(View.GONE);

        // Worked example: title "Completed", category 0 and search "null" give isShowCatalogue
        // "false" and sortBy "All". Category 3 with a non-catalogue title gives isShowCatalogue
        // "true", but sortBy is never assigned on that path, so null reaches urlVars.
        if (!pageTitle.equalsIgnoreCase("catalogue")) {
            if (category > 0) {
                isShowCatalogue = "true";
            } else if (search != null && !search.equalsIgnoreCase("null") && search.length() > 0) {
                if (fromNotification.equalsIgnoreCase("fromNotification")) {
                    isShowCatalogue = "false";
                    sortBy = "null";
                } else {
                    isShowCatalogue = "true";
                    sortBy = "undefined";
                }

            } else {
                if (pageTitle != null && pageTitle.equalsIgnoreCase("Continue learning")) {
                    isShowCatalogue = "false";
                    sortBy = "All";
                } else if (pageTitle != null && pageTitle.equalsIgnoreCase("Completed")) {
                    isShowCatalogue = "false";
                    sortBy = "All";
                } else if (pageTitle != null && pageTitle.equalsIgnoreCase("Not started")) {
                    isShowCatalogue = "false";
                    sortBy = "All";
                } else if (pageTitle != null && pageTitle.equalsIgnoreCase("Session")) {
                    isShowCatalogue = "true";
                    sortBy = "a-z";
                } else {
                    isShowCatalogue = "true";
                    sortBy = "a-z";
                }
            }
        } else {
            isShowCatalogue = "true";
            sortBy = "a-z";
        }

        // The title "learn" overrides every earlier choice, the catalogue branch included.
        if (pageTitle != null && pageTitle.equalsIgnoreCase("learn")) {
            isShowCatalogue = "false";
            sortBy = "All";
        }
        // All choices are copied into urlVars before the first load. From here on, changing the
        // fields alone does not change any URL.
        urlVars.setIndex(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(search);
        urlVars.setStatus(status);
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);
        urlVars.setSubjectID(subjectId);

        // call api to get courses
        reloadCourses();


        // Each chip loads its status with loadCoursesByFilter. It then gives itself the selected
        // card background, gives the other three the primary background and sets all four labels
        // to white.
        notStartedText.setOnClickListener(view -> {
            try {
                    loadCoursesByFilter("notstarted");
                    notStartedText.setTextColor(getResources().getColor(R.color.colorWhite));
                    notStartedLay.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                    inprogressText.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                    completedText.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                    assignedText.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                    assignedTexttext.setTextColor(getResources().getColor(R.color.colorWhite));
                    inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorWhite));
                    completedTextttxt.setTextColor(getResources().getColor(R.color.colorWhite));

            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // The empty status makes the filter URL's status segment blank. With no category or
        // search, the URL is "api/v1/mycourses/1/500/null/null//null/null/null/true/a-z".
        assignedText.setOnClickListener(view -> {
            try {
                loadCoursesByFilter("");
                assignedTexttext.setTextColor(getResources().getColor(R.color.colorWhite));
                assignedText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                inprogressText.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                completedText.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                notStartedLay.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                notStartedText.setTextColor(getResources().getColor(R.color.colorWhite));
                inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorWhite));
                completedTextttxt.setTextColor(getResources().getColor(R.color.colorWhite));

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        inprogressText.setOnClickListener(view -> {
            try {
                loadCoursesByFilter("inprogress");
                inprogressText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                assignedText.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                completedText.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                notStartedLay.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                notStartedText.setTextColor(getResources().getColor(R.color.colorWhite));
                assignedTexttext.setTextColor(getResources().getColor(R.color.colorWhite));
                inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorWhite));
                completedTextttxt.setTextColor(getResources().getColor(R.color.colorWhite));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        completedText.setOnClickListener(view -> {
            try {
                loadCoursesByFilter("completed");
                completedText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                assignedText.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                inprogressText.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                notStartedLay.setBackground(getResources().getDrawable(R.drawable.backround_primary));
                notStartedText.setTextColor(getResources().getColor(R.color.colorWhite));
                assignedTexttext.setTextColor(getResources().getColor(R.color.colorWhite));
                inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorWhite));
                completedTextttxt.setTextColor(getResources().getColor(R.color.colorWhite));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // Any failure to build or show the dialog is caught and printed, so a tap cannot crash the
        // screen.
        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    showFilterDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the course_list_refresh receiver that onStart registered.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        // The receiver only hears course_list_refresh broadcasts sent while it is registered.
        registerReceiver(refreshReceiver, new IntentFilter("course_list_refresh"));
        super.onStart();
    }

    /**
     * When there is no connection, nothing is requested and no message is shown. When online, the
     * configuration and course requests run at the same time, and their responses can arrive in
     * either order.
     */
    public void reloadCourses() {
        if (NetworkUtils.isConnected(this)) {
            fetchEnrollConfiguration();
            try {
                loadPagedCourses();
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }
    }

    private String buildCoursesUrl(String sts) {
        // The filter URL always asks for page 1 with the paged URL's size of 500, whatever urlVars
        // holds for index and pageSize. The status comes from the argument, not from urlVars. With
        // no category, no search and sts "completed", the URL is
        // "api/v1/mycourses/1/500/null/null/completed/null/null/null/true/a-z".
        return "api/v1/mycourses/1/"
                + 500 + "/"
                + urlVars.getFinalCategory() + "/"
                + urlVars.getSearch() + "/"
                + sts + "/"
                + urlVars.getCourseType() + "/"
                + urlVars.getFinalSubcategory() + "/"
                + "null" + "/"
                + urlVars.getIsShowCatalogue() + "/"
                + urlVars.getSortBy();
    }

    /**
     * A filter replaces the whole list with the first 500 matches instead of appending a page.
     */
    private void loadCoursesByFilter(String sts) throws Exception {
        // The filtered list is paged from its first page again.
        pageIndex = 1;
        try {
            progressBar.setVisibility(View.VISIBLE);
            String uRl = buildCoursesUrl(sts);
            // The call is queued asynchronously. On Android, Retrofit delivers the callbacks on
            // the main thread, which is why they can touch views directly.
            api.getCourses(authToken, uRl)
                    .enqueue(new Callback<List<ModelCourseDetails>>() {
                        @Override
                        public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                            try {
                                progressBar.setVisibility(View.GONE);
                                // handleUnauthorized is given the response first, and the body
                                // below is still processed afterwards in the same callback.
                                new AppUtils<List<ModelCourseDetails>>().handleUnauthorized(response, AllCoursesActivity.this);

                                // A vertical grid with two columns. The layout manager is set only
                                // when the response has courses.
                                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(AllCoursesActivity.this, 2, RecyclerView.VERTICAL, false);
                                // Remove all data from the list and load fresh data
                                if (courseList != null) {
                                    courseList.clear();
                                    if (courseAdapter != null) {
                                        courseAdapter.notifyDataSetChanged();
                                    }
                                }
                                if (response.body() != null) {
                                    if (response.body().size() > 0) {
                                        courseList.addAll(response.body());
                                        recyclerCourses.setLayoutManager(layoutManager);
                                        // Because a new adapter is built here, the click and
                                        // load-more listeners below attach to this fresh instance,
                                        // and the old adapter's listeners are dropped along with
                                        // it.
                                        courseAdapter = new CourseListAdapter(AllCoursesActivity.this, courseList, recyclerCourses, urlVars.getIsShowCatalogue(), courseEnrollModule);
                                        recyclerCourses.setAdapter(courseAdapter);
                                        if (courseAdapter != null) {
                                            courseAdapter.setOnCourseClickListener(new CourseListAdapter.OnCourseActionListener() {
                                                @Override
                                                public void onCourseClick(ModelCourseDetails course, int position, View view) {
                                                    // In the filtered list a course click records the
                                                    // position and opens course details.
                                                    selectedPosition = position;
                                                    openCourseDetails(course, view);
                                                }

                                                @Override
                                                public void onTeacherLayoutClick(ModelCourseDetails course, int position, View view) {
                                                    try {
                                                        Intent intent = new Intent(AllCoursesActivity.this, ActivityRatingsAndReviews.class);
                                                        intent.putExtra("courseId", course.getCourseId());
                                                        intent.putExtra("courseStatus", course.getStatus());
                                                        intent.putExtra("courseTitle", course.getCourseTitle());
                                                        intent.putExtra("isTeacherReview", true);
                                                        startActivity(intent);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onRatingClick(ModelCourseDetails course, int position, View view) {
                                                    try {
                                                        Intent intent = new Intent(AllCoursesActivity.this, ActivityRatingsAndReviews.class);
                                                        intent.putExtra("courseId", course.getCourseId());
                                                        intent.putExtra("courseStatus", course.getStatus());
                                                        intent.putExtra("courseTitle", course.getCourseTitle());
                                                        intent.putExtra("isTeacherReview", false);
                                                        startActivity(intent);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            });
                                        }

                                        // Each load-more request advances pageIndex by one and
                                        // fetches the next page of the same status through the
                                        // paged URL, which appends to the current list.
                                        courseAdapter.setLoadMoreListener(() -> {
                                            pageIndex += 1;
                                            urlVars.setIndex(pageIndex);
                                            // The URL is built at once, so the query's own status
                                            // is put back straight after.
                                            String queryStatus = urlVars.getStatus();
                                            urlVars.setStatus(sts);
                                            try {
                                                loadPagedCourses();
                                            } catch (Exception e) {
                                                DebugLog.logException(e);
                                            }
                                            urlVars.setStatus(queryStatus);
                                        });

                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                        if (courseAdapter != null && courseAdapter.getItemCount() == 0) {

                                        } else {
                                            if (courseList.size() > 1 && courseList.get(courseList.size() - 1) == null) {
                                                courseList.remove(courseList.size() - 1);
                                                courseAdapter.notifyItemRemoved(courseList.size());
                                            }
                                        }
                                    }
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    if (courseAdapter != null && courseAdapter.getItemCount() == 0) {

                                    } else {
                                        if (courseList.size() > 1 && courseList.get(courseList.size() - 1) == null) {
                                            courseList.remove(courseList.size() - 1);
                                            courseAdapter.notifyItemRemoved(courseList.size());
                                        }
                                    }
                                }
                                // The "no courses" text shows when there is no adapter yet or the
                                // adapter reports zero through getItemCount().
                                if (courseAdapter != null) {
                                    if (courseAdapter.getItemCount() > 0) {
                                        textNoCourse.setVisibility(View.GONE);
                                    } else {
                                        textNoCourse.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    textNoCourse.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                // Any exception while binding hides the spinner, so the progress
                                // bar is never left running.
                                progressBar.setVisibility(View.GONE);
                                DebugLog.logException(ex);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                            try {
                                progressBar.setVisibility(View.GONE);
                                DebugLog.logVerbose("ERROR", "" + t.toString());
                                Toast.makeText(AllCoursesActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the filter URL, this one has isShowCatalogue right after subcategory, with no "null"
     * between them, and adds fixed trailing segments plus the subject ID. Worked example: index 2,
     * other values "null", isShowCatalogue "false", sortBy "All", subjectID null gives
     * "api/v1/mycourses/2/500/null/null/null/null/null/false/All/null/all/null/null/null/null".
     */
    private String buildPagedCoursesUrl() {
        return "api/v1/mycourses/"
                + urlVars.getIndex() + "/"
                + 500 + "/"
                + urlVars.getFinalCategory() + "/"
                + urlVars.getSearch() + "/"
                + urlVars.getStatus() + "/"
                + urlVars.getCourseType() + "/"
                + urlVars.getFinalSubcategory() + "/"
                + urlVars.getIsShowCatalogue() + "/"
                + urlVars.getSortBy()
                + "/null"
                + "/all"
                + "/null/null/null"
                + "/" + urlVars.getSubjectID();
    }

    /**
     * Appends one page to courseList and keeps the existing adapter. It does not set a load-more
     * listener itself; only the filter path installs one.
     */
    private void loadPagedCourses() throws Exception {
        try {
            progressBar.setVisibility(View.VISIBLE);
            String pageUrl = buildPagedCoursesUrl();
            api.getCourses(authToken, pageUrl)
                    .enqueue(new Callback<List<ModelCourseDetails>>() {
                        @Override
                        public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                            try {
                                progressBar.setVisibility(View.GONE);
                                new AppUtils<List<ModelCourseDetails>>().handleUnauthorized(response, AllCoursesActivity.this);
                                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(AllCoursesActivity.this, 2,
                                        RecyclerView.VERTICAL, false);
                                if (response.body() != null) {

                                    if (response.body().size() > 0) {
                                        courseList.addAll(response.body());
                                        recyclerCourses.setLayoutManager(layoutManager);
                                        // Only the first non-empty response creates and attaches
                                        // the adapter, with the enrollment configuration held at
                                        // that moment.
                                        if (courseAdapter == null) {
                                            courseAdapter = new CourseListAdapter(AllCoursesActivity.this, courseList, recyclerCourses, urlVars.getIsShowCatalogue(), courseEnrollModule);
                                            recyclerCourses.setAdapter(courseAdapter);
                                        } else {
                                            // Later pages pass the current isShowCatalogue to the
                                            // adapter, clear its loading state so it can ask for
                                            // more again, and redraw the whole grid.
                                            courseAdapter.setQuery(urlVars.getIsShowCatalogue());
                                            courseAdapter.resetLoading();
                                            courseAdapter.notifyDataSetChanged();
                                        }

                                        if (courseAdapter != null) {
                                            // The click listener is attached again on every
                                            // non-empty page. Each time it replaces the previous
                                            // one with the same behaviour.
                                            courseAdapter.setOnCourseClickListener(new CourseListAdapter.OnCourseActionListener() {
                                                @Override
                                                public void onCourseClick(ModelCourseDetails course, int position, View view) {
                                                    // Recording the position lets the refresh receiver
                                                    // later update exactly the course that was opened.
                                                    selectedPosition = position;
                                                    openCourseDetails(course, view);
                                                }

                                                @Override
                                                public void onTeacherLayoutClick(ModelCourseDetails course, int position, View view) {
                                                    try {
                                                        // The teacher-layout and rating taps open the same
                                                        // reviews screen. Only the isTeacherReview flag
                                                        // tells them apart.
                                                        Intent intent = new Intent(AllCoursesActivity.this, ActivityRatingsAndReviews.class);
                                                        intent.putExtra("courseId", course.getCourseId());
                                                        intent.putExtra("courseStatus", course.getStatus());
                                                        intent.putExtra("courseTitle", course.getCourseTitle());
                                                        intent.putExtra("isTeacherReview", true);
                                                        startActivity(intent);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onRatingClick(ModelCourseDetails course, int position, View view) {
                                                    try {
                                                        Intent intent = new Intent(AllCoursesActivity.this, ActivityRatingsAndReviews.class);
                                                        intent.putExtra("courseId", course.getCourseId());
                                                        intent.putExtra("courseStatus", course.getStatus());
                                                        intent.putExtra("courseTitle", course.getCourseTitle());
                                                        intent.putExtra("isTeacherReview", false);
                                                        startActivity(intent);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                        // When the adapter exists and holds no items, nothing is
                                        // trimmed. Otherwise a null last entry is removed.
                                        if (courseAdapter != null && courseAdapter.getItemCount() == 0) {

                                        } else {
                                            // Worked example: with 11 entries and a null at index
                                            // 10, that entry is removed and notifyItemRemoved(10)
                                            // is sent. With one entry or none, nothing is removed.
                                            if (courseList.size() > 1 && courseList.get(courseList.size() - 1) == null) {
                                                courseList.remove(courseList.size() - 1);
                                                courseAdapter.notifyItemRemoved(courseList.size());
                                            }
                                        }
                                    }
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    if (courseAdapter != null && courseAdapter.getItemCount() == 0) {

                                    } else {
                                        if (courseList.size() > 1 && courseList.get(courseList.size() - 1) == null) {
                                            courseList.remove(courseList.size() - 1);
                                            courseAdapter.notifyItemRemoved(courseList.size());
                                        }
                                    }
                                }
                                // The "no courses" text shows when no adapter exists yet or the
                                // adapter reports zero items.
                                if (courseAdapter != null) {
                                    if (courseAdapter.getItemCount() > 0) {
                                        textNoCourse.setVisibility(View.GONE);
                                    } else {
                                        textNoCourse.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    textNoCourse.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e1) {
                                progressBar.setVisibility(View.GONE);
                                DebugLog.logException(e1);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                            try {
                                // On failure the appended pages stay, and only a server-error
                                // toast is shown.
                                progressBar.setVisibility(View.GONE);
                                DebugLog.logVerbose("ERROR", "" + t.toString());
                                Toast.makeText(AllCoursesActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The catalogue path is taken if either the value chosen in onCreate or the current urlVars
     * says "true". After setUrlVarsAndReload the two can differ, and either one is enough.
     */
    private void openCourseDetails(ModelCourseDetails course, View view) {
        Intent intent;
        if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
            // A course marked as having a prerequisite goes through the status check instead of
            // opening details. That check only ever shows a warning and opens no details screen
            // itself.
            if (course.getIsPreRequisiteCourse().equalsIgnoreCase("True")) {
                checkPreRequisite(course);
            } else {
                intent = new Intent(this, CourseDetailsNewActivity.class);
                intent.putExtra("ThumbnailPath", course.getThumbnailPath());
                intent.putExtra("CourseCode", course.getCode());
                intent.putExtra("CourseTitle", course.getTitle());
                intent.putExtra("CourseDescription", course.getDescription());
                intent.putExtra("CourseId", course.getCourseId());
                intent.putExtra("CourseType", course.getCourseType());
                // Catalogue entries always open as applicable and are flagged as coming from the
                // course library. The other path passes the course's own applicability and no
                // library flag.
                intent.putExtra("IsCourseCourseApplicable", true);
                intent.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());
                intent.putExtra("isEnteredFromCourseLibrary", true);
                startActivity(intent);
                return;
            }

        } else {
            intent = new Intent(this, CourseDetailsNewActivity.class);
            intent.putExtra("ThumbnailPath", course.getThumbnailPath());
            intent.putExtra("CourseCode", course.getCode());
            intent.putExtra("CourseTitle", course.getTitle());
            intent.putExtra("CourseDescription", course.getDescription());
            intent.putExtra("CourseId", course.getCourseId());
            intent.putExtra("CourseType", course.getCourseType());
            intent.putExtra("IsCourseCourseApplicable", course.isApplicable());
            intent.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());
            startActivity(intent);
        }
    }

    /**
     * The request body carries only the course ID and is posted through preReqApi.
     */
    private void checkPreRequisite(ModelCourseDetails course) {
        try {
            ModelCoursePreReqData coursePreRequisiteData = new ModelCoursePreReqData();
            coursePreRequisiteData.setCourseId(course.getCourseId());
            preReqApi.getPreRequisiteStatus(authToken, coursePreRequisiteData).enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {
                        // Only HTTP 200 is accepted, and its body is assumed to be present. A null
                        // body or course status throws inside the try block and is only logged.
                        if (response.code() == 200) {
                            preRequisiteStatus = response.body();
                            // When the prerequisite is completed, nothing visible happens here.
                            if (!preRequisiteStatus.getCourseStatus().equalsIgnoreCase("completed")) {
                                showPreRequisiteAlert(preRequisiteStatus);
                            }
                        } else {
                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        DebugLog.logException(ex);
                    }
                }

                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a single-button warning. Its message names the prerequisite course taken from the
     * response, and the OK button only dismisses the dialog.
     */
    private void showPreRequisiteAlert(ModelPreReqStatus preRequisiteCourse) {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(true);
        dialog.setInfo(true);
        dialog.setAlertTitle(getResources().getString(R.string.warning));
        dialog.setAlertMsg("Please Complete " + preRequisiteCourse.getCourseName() + " Course first");
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(false);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog alertDialog = new CustomAlertDialog(AllCoursesActivity.this, dialog);
        // Wrap-content sizing with a transparent window background means the window adds no frame
        // of its own around the dialog's layout.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Stores the configuration only on HTTP 200 and shows a server-error toast otherwise. Only
     * adapters created after the response arrives receive it.
     */
    private void fetchEnrollConfiguration() {
        try {
            api.getCourseEnrollConfiguration(authToken).enqueue(new Callback<CourseEnrollModule>() {
                @Override
                public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                    try {
                        // A null response and a non-200 code end the same way, with the toast and
                        // courseEnrollModule left unchanged.
                        if (response != null) {
                            if (response.code() == 200) {
                                courseEnrollModule = response.body();
                            } else {
                                Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        DebugLog.logException(ex);
                    }
                }

                @Override
                public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                    try {
                        DebugLog.logException((Exception) t);
                        Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException ex) {
                        DebugLog.logException(ex);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is handed the current urlVars. Back and outside touches do not close it, so it
     * has to dismiss itself.
     */
    private void showFilterDialog() {
        try {
            Dialog catalogFilterDialog = new CourseFilterDialog(AllCoursesActivity.this, this.urlVars);
            catalogFilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            catalogFilterDialog.setCancelable(false);
            catalogFilterDialog.setCanceledOnTouchOutside(false);
            catalogFilterDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces urlVars, clears the list and hides the page title, then loads whatever page index
     * the new urlVars holds; pageIndex is not reset here. When offline, the list is cleared but
     * nothing is loaded.
     */
    public void setUrlVarsAndReload(ModelURLVars urlVars) {
        this.urlVars = urlVars;
        if (courseList != null) {
            courseList.clear();
            if (courseAdapter != null) {
                courseAdapter.notifyDataSetChanged();
            }
            if (NetworkUtils.isConnected(AllCoursesActivity.this)) {
                textPageTitle.setVisibility(View.GONE);
                try {
                    loadPagedCourses();
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            }
        }
    }

}
