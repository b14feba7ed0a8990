/*
 * Shows the signed-in user's completed courses as a list and opens a course's details screen on
 * tap. onCreate builds the API service and the auth header. onCreateView fixes the query values in
 * urlVars: page 1, 200 per page, status "completed", and no category or search. Each onResume
 * fires three independent requests, for the enrollment configuration, the course list and the
 * categories. The course reply fills a new adapter whose click handler uses the catalogue flag and
 * the enrollment configuration to build the details intent, so the query values must be set before
 * onResume runs.
 */
package com.zennenor.empoweredtls.view.fragment;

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
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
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

public class FragmentCompletedCourses extends Fragment {

    /**
     * Holds the query parts that buildCoursesUrl joins. It is assigned in onCreateView and read by
     * both the URL builder and openCourseDetails.
     */
    public ModelURLVars urlVars;
    /**
     * Position of the most recently tapped course, set by the adapter's click handler.
     */
    int selectedPosition;
    /**
     * Sent as the page size. With 200 per page and pageIndex left at 1, one request fetches up to
     * 200 courses.
     */
    int pageSize = 200;
    private int pageIndex;
    private String pageType;
    private CourseListAdapter courseAdapter;
    private List<ModelCourseCategory> categories;
    private int categoryId;
    private int subcategoryId;
    private String searchText;
    String isShowCatalogue;
    String sortBy;
    String finalCategory;
    String finalSubcategory;
    String courseType;
    private String authorization;
    private List<ModelCourseDetails> courses;
    APIInterface apiInterface;
    private CourseEnrollModule enrollConfig;
    SharedPreferences preferences;
    /**
     * Editor for the courseApplicabilityPreference file, created in onCreateView and written by
     * openCourseDetails.
     */
    SharedPreferences.Editor preferencesEditor;

    ProgressBar progressBar;

    AppCompatTextView textPageTitle;

    AppCompatTextView textNoCourse;

    RecyclerView recyclerCourses;

    View rootView;

    /**
     * Starts with an empty course list and page 1, so the first request asks for the first page.
     */
    public FragmentCompletedCourses() {
        new ModelURLVars();
        courses = new ArrayList<>();
        pageIndex = 1;
    }

    /**
     * Joins the urlVars fields with slashes in a fixed order, then adds three constant segments.
     * With the values set in onCreateView it yields
     * api/v1/mycourses/1/200/null/null/completed/null/null/false/recently/null/All/null.
     */
    private String buildCoursesUrl() {
        StringBuilder s = new StringBuilder();
        s.append("api/v1/mycourses");
        s.append("/").append(urlVars.getIndex());
        s.append("/").append(urlVars.getPageSize());
        s.append("/").append(urlVars.getFinalCategory());
        s.append("/").append(urlVars.getSearch());
        s.append("/").append(urlVars.getStatus());
        s.append("/").append(urlVars.getCourseType());
        s.append("/").append(urlVars.getFinalSubcategory());
        s.append("/").append(urlVars.getIsShowCatalogue());
        s.append("/").append(urlVars.getSortBy());
        // The last three segments are constant strings, including the literal text null.
        s.append("/").append("null");
        s.append("/").append("All");
        s.append("/").append("null");
        return s.toString();
    }

    private void loadCourses() {
        try {
            // The outer try only catches errors raised while building or queueing the call, for
            // example a null apiInterface after a failed onCreate. Errors that occur when the
            // reply arrives are handled inside the callback.
            apiInterface.getCourses(authorization, "" + buildCoursesUrl()).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        // Runs on every reply, before the status is checked.
                        new AppUtils<List<ModelCourseDetails>>().handleUnauthorized(response, getContext());
                        if (response.code() == 200 && response.body() != null) {
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                            if (response.body() != null) {
                                if (response.body().size() > 0) {
                                    // Each non-empty reply replaces the list and the adapter
                                    // outright, so a refresh never appends to earlier results.
                                    courses = new ArrayList<>();
                                    courses.addAll(response.body());
                                    recyclerCourses.setLayoutManager(mLayoutManager);
                                    // The adapter receives enrollConfig as it stands at this
                                    // moment, which is null if the configuration reply has not
                                    // arrived yet.
                                    courseAdapter = new CourseListAdapter(getContext(), courses, recyclerCourses, "false", enrollConfig);
                                    recyclerCourses.setAdapter(courseAdapter);
                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);
                                    if (courseAdapter != null) {
                                        // A tap on a course records its position and opens its
                                        // details. Teacher and rating taps do nothing here.
                                        courseAdapter.setOnCourseClickListener(new CourseListAdapter.OnCourseActionListener() {
                                            @Override
                                            public void onCourseClick(ModelCourseDetails course, int pos, View view) {
                                                selectedPosition = pos;
                                                openCourseDetails(course, view);
                                            }

                                            @Override
                                            public void onTeacherLayoutClick(ModelCourseDetails course, int pos, View view) {

                                            }

                                            @Override
                                            public void onRatingClick(ModelCourseDetails course, int pos, View view) {

                                            }
                                        });
                                    }
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    // An empty first page, or an empty list with no loaded
                                    // items, shows the "no course" text and hides the list.
                                    if (pageIndex == 1 || courseAdapter == null || courseAdapter.getItemCount() == 0) {
                                        recyclerCourses.setVisibility(View.GONE);
                                        textNoCourse.setVisibility(View.VISIBLE);
                                    } else {
                                        // drop the trailing null placeholder item
                                        if (courses.size() > 1 && courses.get(courses.size() - 1) == null) {
                                            courses.remove(courses.size() - 1);
                                            courseAdapter.notifyItemRemoved(courses.size());
                                        }
                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);
                        }
                    } catch (Exception exception) {
                        // Any exception while handling the reply is only logged, so the progress
                        // bar can stay visible.
                        DebugLog.logVerbose("FragmentInProgressCourses", "Exception--> " + exception.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // Once the screen is left there is nothing to tell.
                    if (getActivity() == null) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    DebugLog.logVerbose("FragmentInProgressCourses", "Exception--> " + t.toString());
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            progressBar.setVisibility(View.GONE);
            DebugLog.logVerbose("FragmentInProgressCourses", "Exception--> " + exception.toString());
            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadCourseCategories() {
        apiInterface.getCourseCategories(authorization).enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> modelCategoryResponse) {
                try {
                    new AppUtils<List<ModelCourseCategory>>().handleUnauthorized(modelCategoryResponse, getActivity());
                    // The status is read from the raw OkHttp response. Only a 200 with a non-empty
                    // list replaces categories, and an "All Categories" entry with id 0 is placed
                    // before the server's list, so five returned categories give six entries.
                    if (modelCategoryResponse.raw().code() == 200) {
                        if (modelCategoryResponse.body() != null) {
                            if (modelCategoryResponse.body().size() > 0) {
                                categories = new ArrayList<>();
                                categories.add(new ModelCourseCategory(0, "", "All Categories", ""));
                                categories.addAll(modelCategoryResponse.body());
                            }
                        }
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                // A failed category load is only logged. categories keeps its previous value,
                // which is null until a load succeeds.
                try {
                    DebugLog.logVerbose("ERROR", "" + t.toString());
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            }
        });
    }

    private void loadEnrollConfiguration() {
        apiInterface.getCourseEnrollConfiguration(authorization).enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try {
                    // A non-200 reply keeps any configuration stored by an earlier load and shows
                    // a server-error toast.
                    if (response != null) {
                        if (response.code() == 200) {
                            // enrollConfig stays null until this reply arrives. A course opened
                            // before then passes no config type.
                            enrollConfig = response.body();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            }

            @Override
            public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                try {
                    // The cast fails if t is an Error rather than an Exception; that, and
                    // getResources() on a detached fragment, are caught here.
                    DebugLog.logException((Exception) t);
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
        ButterKnife.bind(this, rootView);

        // These are set here rather than passed in, so the course query always has no category, no
        // subcategory, the literal search text null and an empty page type.
        categoryId = 0;
        subcategoryId = 0;
        searchText = "null";
        pageType = "";

        // A private preference file that openCourseDetails marks each time a course is opened.
        preferences = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // A zero id is sent as the text null and any other id as its decimal value. For example, 0
        // gives "null" and 12 gives "12".
        if (categoryId == 0)
            finalCategory = "null";
        else {
            finalCategory = String.valueOf(categoryId);
        }

        if (subcategoryId == 0)
            finalSubcategory = "null";
        else {
            finalSubcategory = String.valueOf(subcategoryId);
        }

        urlVars = new ModelURLVars();
        courseType = "null";

        // Picks the catalogue flag and sort order. The catalogue page type sorts a-z. A positive
        // category shows the catalogue and leaves sortBy unset. A search other than the text null
        // sorts by undefined, and everything else is not a catalogue and sorts by recently. With
        // the values above, the last case applies.
        if (pageType.equalsIgnoreCase("catalogue")) {
            isShowCatalogue = "true";
            sortBy = "a-z";
        } else {
            if (categoryId > 0) {
                isShowCatalogue = "true";
            } else {
                if (searchText != null && !searchText.equalsIgnoreCase("null") && searchText.length() > 0) {
                    isShowCatalogue = "true";
                    sortBy = "undefined";
                } else {
                    isShowCatalogue = "false";
                    sortBy = "recently";
                }
            }
        }

        // These values are read when the request URL is built during onResume, which runs after
        // onCreateView, so they are in place before the first load.
        urlVars.setIndex(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(searchText);
        urlVars.setStatus("completed");
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Building the header throws if no login response is present. The exception is only
            // logged, and the loads then send no token.
            apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            authorization = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Marks the preference flag with a synchronous commit before leaving, then opens the details
     * screen with a shared-element transition keyed on the tapped view's transition name.
     */
    private void openCourseDetails(ModelCourseDetails course, View view) {
        Intent mIntent;
        preferencesEditor.putBoolean("isCourseApplicable", true);
        preferencesEditor.commit();

        // The catalogue branch differs only by the isEnteredFromCourseLibrary extra. With
        // isShowCatalogue set to false in onCreateView and urlVars holding the same value, the
        // second branch runs.
        if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
            mIntent = new Intent(getActivity(), CourseDetailsNewActivity.class);
            mIntent.putExtra("ThumbnailPath", course.getThumbnailPath());
            mIntent.putExtra("CourseCode", course.getCode());
            mIntent.putExtra("CourseTitle", course.getTitle());
            mIntent.putExtra("CourseDescription", course.getDescription());
            mIntent.putExtra("CourseId", course.getCourseId());
            mIntent.putExtra("CourseType", course.getCourseType());
            mIntent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
            mIntent.putExtra("IsCourseCourseApplicable", course.isApplicable());
            mIntent.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());
            mIntent.putExtra("isEnteredFromCourseLibrary", true);
        } else {
            mIntent = new Intent(getActivity(), CourseDetailsNewActivity.class);
            mIntent.putExtra("ThumbnailPath", course.getThumbnailPath());
            mIntent.putExtra("CourseCode", course.getCode());
            mIntent.putExtra("CourseTitle", course.getTitle());
            mIntent.putExtra("CourseDescription", course.getDescription());
            mIntent.putExtra("CourseId", course.getCourseId());
            mIntent.putExtra("CourseType", course.getCourseType());
            mIntent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
            mIntent.putExtra("IsCourseCourseApplicable", course.isApplicable());
            mIntent.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());
        }
        startActivity(mIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view)).toBundle());
    }

    /**
     * Fires the three requests without waiting on one another, so their replies can arrive in any
     * order. Nothing happens when offline, not even a message.
     */
    public void refreshCourses() {
        if (NetworkUtils.isConnected(getActivity())) {
            loadEnrollConfiguration();
            try {
                loadCourses();
            } catch (Exception e) {
                DebugLog.logException(e);
            }
            loadCourseCategories();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so the list is fetched again after returning from a course's
        // details screen.
        if (NetworkUtils.isConnected(getActivity())) {
            refreshCourses();
        }
    }
}
