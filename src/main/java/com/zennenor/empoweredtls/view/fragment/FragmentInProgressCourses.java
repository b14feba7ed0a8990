/*
 * Shows the signed-in user's in-progress courses in a vertical list and opens a course's details
 * screen when one is tapped. onCreate builds the auth header and the Retrofit API, and
 * onCreateView binds the views and fills urlVars with fixed default filters. onResume, when
 * online, calls loadData, which enqueues three independent requests: enroll configuration, the
 * course list and the categories. The course callback builds a new adapter and its click listener.
 * That listener reads enrollConfig and isShowCatalogue, which the other callback and onCreateView
 * set, so onCreateView must have run before any load.
 */
package com.zennenor.empoweredtls.view.fragment;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CourseListAdapter;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound by FragmentInProgressCourses_ViewBinding from the layout inflated in
 * onCreateView.
 */
public class FragmentInProgressCourses extends Fragment {
    /**
     * Replaced only when a 200 response has a non-empty body; otherwise it keeps its previous
     * value.
     */
    private List<ModelCourseCategory> categories;
    private String authToken;
    private CourseListAdapter courseAdapter;
    /**
     * Set only by a 200 response in loadEnrollConfig and possibly null until then, because that
     * request runs alongside loadCourses.
     */
    private CourseEnrollModule enrollConfig;
    private String search;
    /**
     * Starts at 1 in the constructor, is copied into urlVars as the page segment, and picks the
     * empty-list branch in loadCourses.
     */
    private int pageIndex;
    /**
     * Private preferences file "courseApplicabilityPreference", opened in onCreateView; the editor
     * is used by the course click handler.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Holds the literal text "null", which goes into the URL path when no category id is set.
     */
    String finalCategory;
    String finalSubcategory;
    String courseType;
    /**
     * Page size sent as a path segment; every request asks for up to 200 courses.
     */
    int pageSize = 200;
    /**
     * Adapter position of the most recently tapped course.
     */
    int selectedPosition;
    /**
     * Path segment values read by buildCoursesUrl and by the click handler; null until
     * onCreateView runs.
     */
    public ModelURLVars urlVars;
    String sortBy;
    private List<ModelCourseDetails> courses;
    /**
     * Either "true" or "false" as text. When it is "true", the click handler checks applicability
     * and enroll rules before opening a course.
     */
    String isShowCatalogue;
    View rootView;
    APIInterface apiInterface;

    RecyclerView recyclerCourses;

    ProgressBar progressBar;

    AppCompatTextView textNoCourse;

    AppCompatTextView textPageTitle;

    /**
     * These three are reset to 0, 0 and "" in onCreateView, so the default branches there are the
     * ones taken.
     */
    private int categoryId;
    private int subcategoryId;
    private String source;

    /**
     * courses starts empty so size checks made before the first response see zero items.
     */
    public FragmentInProgressCourses() {
        new ModelURLVars();
        this.courses = new ArrayList<>();
        pageIndex = 1;
    }

    /**
     * Fetches categories asynchronously and stores them with an "All Categories" entry first.
     */
    private void loadCategories() {
        apiInterface.getCourseCategories(authToken).enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    AppUtils<List<ModelCourseCategory>> appUtils = new AppUtils<>();
                    // Each response goes to AppUtils.handleUnauthorized before the status is
                    // checked.
                    appUtils.handleUnauthorized(response, getContext());
                    // Uses the raw HTTP status. Any code other than 200, or an empty list, leaves
                    // categories unchanged.
                    int success = response.raw().code();
                    if (success == 200) {
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                categories = new ArrayList<>();
                                // Id 0 matches the categoryId value that onCreateView turns into
                                // the "null" filter.
                                categories.add(new ModelCourseCategory(0, "", "All Categories", ""));
                                categories.addAll(response.body());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                try {
                    // Failures are only logged; the UI is not changed.
                    DebugLog.logVerbose("ERROR", "" + t.toString());
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * Joins the urlVars values into one relative path. With the defaults from onCreateView it
     * yields "api/v1/mycourses/1/200/null/null/inprogress/null/null/false/recently/null/All/null".
     * It needs urlVars to be set, so it cannot run before onCreateView.
     */
    private String buildCoursesUrl() {
        return "api/v1/mycourses" + "/" +
                urlVars.getIndex() + "/" +
                urlVars.getPageSize() + "/" +
                urlVars.getFinalCategory() + "/" +
                urlVars.getSearch() + "/" +
                urlVars.getStatus() + "/" +
                urlVars.getCourseType() + "/" +
                urlVars.getFinalSubcategory() + "/" +
                urlVars.getIsShowCatalogue() + "/" +
                urlVars.getSortBy() + "/null/All/" +
                "null";
    }

    /**
     * Requests one page of courses and shows either the list or the "no courses" text.
     */
    private void loadCourses() {
        try {
            textNoCourse.setVisibility(View.GONE);
            apiInterface.getCourses(authToken, buildCoursesUrl()).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        AppUtils<List<ModelCourseDetails>> appUtils = new AppUtils<>();
                        appUtils.handleUnauthorized(response, getContext());
                        // Only 200 and 204 change the list views; any other status leaves the
                        // screen as it was.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // A new layout manager and a new adapter are made on every
                                // non-empty response, so the list shows the latest page only.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                                if (response.body() == null) {
                                    return;
                                }
                                if (response.body().size() > 0) {
                                    courses = new ArrayList<>();
                                    courses.addAll(response.body());
                                    recyclerCourses.setLayoutManager(layoutManager);
                                    // Gets enrollConfig as it is at this moment, which may still
                                    // be null.
                                    courseAdapter = new CourseListAdapter(getContext(), courses, recyclerCourses, "false", enrollConfig);
                                    recyclerCourses.setAdapter(courseAdapter);

                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);

                                    if (courseAdapter != null) {
                                        courseAdapter.setOnCourseClickListener(new CourseListAdapter.OnCourseActionListener() {
                                            @Override
                                            public void onCourseClick(ModelCourseDetails modelCourseDetails, int position, View view) {
                                                // commit writes synchronously, so the flag is stored
                                                // before the details activity starts.
                                                selectedPosition = position;
                                                preferencesEditor.putBoolean("isCourseApplicable", true);
                                                preferencesEditor.commit();
                                                // Stays null unless a branch below chooses the
                                                // details screen; a null intent ends the click with
                                                // no navigation.
                                                Intent courseDetailsIntent = null;
                                                // enrollConfig is loaded by a separate request that
                                                // runs alongside this one. If that request has not
                                                // returned yet, enrollConfig is null here and no
                                                // config type is passed on.
                                                if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                    // In catalogue mode, a course already marked
                                                    // applicable opens directly, whatever the enroll
                                                    // rule says.
                                                    if (modelCourseDetails.isCourseApplicable()) {
                                                        courseDetailsIntent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    } else if (enrollConfig != null) {
                                                        // The value is compared ignoring case. SelfEnroll,
                                                        // TrainingApproval, NoAccess and any other value
                                                        // leave the intent null; only DirectAccess opens the
                                                        // details.
                                                        if (enrollConfig.getValue().equalsIgnoreCase("SelfEnroll")) {
                                                        } else if (enrollConfig.getValue().equalsIgnoreCase("TrainingApproval")) {
                                                        } else if (enrollConfig.getValue().equalsIgnoreCase("NoAccess")) {
                                                        } else if (enrollConfig.getValue().equalsIgnoreCase("DirectAccess")) {
                                                            courseDetailsIntent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                        }
                                                    }
                                                } else {
                                                    // Outside catalogue mode every tap opens the
                                                    // details. The defaults from onCreateView ("false")
                                                    // lead here.
                                                    courseDetailsIntent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }
                                                if (courseDetailsIntent == null) {
                                                    return;
                                                } else {
                                                    courseDetailsIntent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                                                    courseDetailsIntent.putExtra("CourseCode", modelCourseDetails.getCode());
                                                    courseDetailsIntent.putExtra("CourseTitle", modelCourseDetails.getTitle());
                                                    courseDetailsIntent.putExtra("CourseDescription", modelCourseDetails.getDescription());
                                                    courseDetailsIntent.putExtra("CourseId", modelCourseDetails.getCourseId());
                                                    courseDetailsIntent.putExtra("CourseType", modelCourseDetails.getCourseType());
                                                    courseDetailsIntent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
                                                    courseDetailsIntent.putExtra("IsCourseCourseApplicable", modelCourseDetails.isCourseApplicable());
                                                    courseDetailsIntent.putExtra("CourseApprovalStatus", modelCourseDetails.getCourseApprovalStatus());
                                                    // Shared-element transition that animates the tapped
                                                    // row view by its own transition name into the
                                                    // details screen.
                                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(FragmentInProgressCourses.this.getActivity(), view, ViewCompat.getTransitionName(view));
                                                    startActivity(courseDetailsIntent, options.toBundle());
                                                }
                                            }

                                            @Override
                                            public void onTeacherLayoutClick(ModelCourseDetails modelCourseDetails, int position, View view) {
                                            }

                                            @Override
                                            public void onRatingClick(ModelCourseDetails modelCourseDetails, int position, View view) {
                                            }
                                        });
                                    }
                                } else {
                                    // An empty first page, or an empty list with no loaded items,
                                    // shows the "no courses" text and hides the list.
                                    progressBar.setVisibility(View.GONE);

                                    if (pageIndex == 1 || courseAdapter == null || courseAdapter.getItemCount() == 0) {
                                        textNoCourse.setVisibility(View.VISIBLE);
                                        recyclerCourses.setVisibility(View.GONE);
                                    } else {
                                        // When some items are already loaded, a trailing null
                                        // entry is removed. For example, with 5 entries whose last
                                        // is null, index 4 is removed and notifyItemRemoved(4) is
                                        // sent, since size() is then 4.
                                        if (courses.size() > 1) {
                                            if (courses.get(courses.size() - 1) == null) {
                                                courses.remove(courses.size() - 1);
                                                courseAdapter.notifyItemRemoved(courses.size());
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            // 204 No Content is treated like an empty list: the progress bar is
                            // hidden and the empty text is shown.
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response shows the progress bar again,
                        // logs the error and shows the server error toast.
                        progressBar.setVisibility(View.VISIBLE);
                        DebugLog.logVerbose("FragmentInProgressCourses", "Exception--> " + e.toString());
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // A transport failure shows the progress bar and only logs the error, with no
                    // toast.
                    progressBar.setVisibility(View.VISIBLE);
                    DebugLog.logVerbose("FragmentInProgressCourses", "Exception--> " + t.toString());
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.VISIBLE);
            DebugLog.logVerbose("FragmentInProgressCourses", "Exception--> " + e.toString());
            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the enroll configuration that decides which taps open course details in catalogue
     * mode.
     */
    private void loadEnrollConfig() {
        apiInterface.getCourseEnrollConfiguration(authToken).enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try {
                    Toast toast;
                    if (response != null) {
                        if (response.code() == 200) {
                            // The body may itself be null; the click handler checks enrollConfig
                            // for null before reading it.
                            enrollConfig = response.body();
                            // Returning here skips the error toast that every other path shows at
                            // the end.
                            return;
                        } else {
                            toast = Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT);
                        }
                    } else {
                        toast = Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                try {
                    // This cast throws ClassCastException when t is an Error rather than an
                    // Exception; that, and getResources() on a detached fragment, are caught
                    // below.
                    DebugLog.logException((Exception) t);
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * The three requests are enqueued in this order, but their callbacks can arrive in any order.
     * If onCreate failed to build apiInterface, the first call throws and the catch below stops
     * all three.
     */
    public void loadData() {
        try {
            if (NetworkUtils.isConnected(getContext())) {
                loadEnrollConfig();
                loadCourses();
                loadCategories();
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Sets every course filter to a fixed default: categoryId 0, subcategoryId 0, search "null"
     * and source "". These give finalCategory "null", finalSubcategory "null", isShowCatalogue
     * "false" and sortBy "recently".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frag_tab_incourses, container, false);
        ButterKnife.bind(this, rootView);
        categoryId = 0;
        subcategoryId = 0;
        // The text "null" means no search term. The search branch below skips it and it is sent as
        // a path segment as-is.
        search = "null";
        source = "";
        preferences = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        if (categoryId == 0) {
            finalCategory = "null";
        } else {
            finalCategory = String.valueOf(categoryId);
        }
        if (subcategoryId == 0) {
            finalSubcategory = "null";
        } else {
            finalSubcategory = String.valueOf(subcategoryId);
        }
        // A fresh urlVars is made on each view creation, copying the current pageIndex and
        // pageSize.
        urlVars = new ModelURLVars();
        courseType = "null";
        // Checked in order: a catalogue source sorts "a-z"; a category leaves sortBy at its
        // previous value; a real search term sorts "undefined". Only the last case turns catalogue
        // mode off and sorts "recently".
        if (source.equalsIgnoreCase("catalogue")) {
            isShowCatalogue = "true";
            sortBy = "a-z";
        } else if (categoryId > 0) {
            isShowCatalogue = "true";
        } else if (search != null && !search.equalsIgnoreCase("null") && search.length() > 0) {
            isShowCatalogue = "true";
            sortBy = "undefined";
        } else {
            isShowCatalogue = "false";
            sortBy = "recently";
        }
        urlVars.setIndex(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(search);
        // The status segment is fixed to "inprogress" for this list.
        urlVars.setStatus("inprogress");
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);
        return rootView;
    }

    /**
     * Builds the auth header once per fragment instance. If AppSession.loginResponse is not set,
     * the exception is logged and apiInterface stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Token type and access token joined with one space, and sent with every request from
            // this fragment.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        } catch (Exception exception) {
            DebugLog.logException(exception);
        }
    }

    /**
     * Reloads on every resume, so coming back from the details screen fetches the list again.
     * Connectivity is checked here and again in loadData.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected(getActivity())) {
            loadData();
        }
    }
}
