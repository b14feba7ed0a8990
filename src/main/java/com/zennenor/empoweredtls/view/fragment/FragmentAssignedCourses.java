/*
 * Shows the signed-in user's assigned courses as a vertical list and opens a course's details
 * screen when a row is tapped. onCreate builds the auth header and Retrofit service, and
 * onCreateView binds the views and fills urlVars with the query values. onResume then calls
 * loadCourses when online, which enqueues three independent requests: enroll configuration, course
 * list and categories. The course-list callback builds the adapter and a click listener that
 * routes each tap by the catalogue flag, the course's applicability, its prerequisite flag and the
 * enroll configuration value. Retrofit gives no completion order across the three requests, so
 * enrollConfig may still be null when the adapter is built or a row is tapped.
 */
package com.zennenor.empoweredtls.view.fragment;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CourseListAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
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
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The four view fields are package-private so FragmentAssignedCourses_ViewBinding can assign them
 * during ButterKnife.bind in onCreateView; they are null before that call.
 */
public class FragmentAssignedCourses extends Fragment {
    RecyclerView recyclerCourses;
    ProgressBar progressBar;
    AppCompatTextView textNoCourse;
    AppCompatTextView textPageTitle;

    /**
     * Held as text because they go straight into the URL path or are compared with
     * equalsIgnoreCase; onCreateView sets categoryId and subcategoryId to "null" when the id is 0,
     * and isShowCatalogue to "true" or "false".
     */
    String categoryId,subcategoryId,courseType,isShowCatalogue,sortBy;

    /**
     * Adapter position of the last tapped row, set at the start of onCourseClick.
     */
    int clickedPosition;
    View rootView;
    /**
     * No method in this class changes pageSize or pageIndex, so each load asks for page 1 with up
     * to 200 courses.
     */
    int pageSize=200;
    /**
     * Filled by fetchCourseCategories with an "All Categories" entry of id 0 placed ahead of the
     * server's list.
     */
    private List<ModelCourseCategory> categories;
    private ModelPreReqStatus preRequisiteStatus;
    APIInterface apiService;
    /**
     * Token type, a space, then the access token, built in onCreate from AppSession and passed
     * with every request.
     */
    private String authToken;
    private int pageIndex = 1;
    /**
     * Replaced by a new list on each non-empty response, so the adapter created in that response
     * never shares a list with an earlier one.
     */
    private List<ModelCourseDetails> courses = new ArrayList<>();
    private CourseListAdapter courseAdapter;

    /**
     * Built in onCreateView, which runs before onResume, so it is set before buildCoursesUrl and
     * the click handlers read it.
     */
    public ModelURLVars urlVars;
    private int selectedCategoryId, selectedSubcategoryId;
    private String searchText, pageType;
    /**
     * Set only by the fetchEnrollConfig callback. The catalogue click paths call getValue() on it,
     * so a tap there before that call returns, or after it fails, throws inside the click listener.
     */
    private CourseEnrollModule enrollConfig;
    /**
     * Opened on the "courseApplicabilityPreference" file in onCreateView; the one editor is reused
     * for every row tap.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    public FragmentAssignedCourses() {
        // Required empty public constructor
    }
    ///------------------------ Load all assigned course----------------

    private void fetchAssignedCourses() {
        // The outer try catches synchronous failures before enqueue, such as a null apiService
        // left by a failed onCreate, and only hides the spinner.
        try {
            String url = buildCoursesUrl();
            // The token is sent as a separate argument, and the URL is relative to the base of the
            // Retrofit client built in onCreate().
            Call<List<ModelCourseDetails>> call = apiService.getCourses(authToken, url);

            call.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        // Runs for every response before any status check.
                        new AppUtils<List<ModelCourseDetails>>().handleUnauthorized(response,getContext());
                        // Only 200 with a body and 204 change the views; any other status leaves
                        // them as they were, including a visible spinner.
                        if (response.code() == 200 && response.body() != null) {
                            LinearLayoutManager llm=new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null) {
                                // A non-empty body replaces the list and adapter wholesale, so
                                // each reload discards the previous adapter and its listener.
                                if (response.body().size() > 0) {
                                    courses = new ArrayList<>();
                                    courses.addAll(response.body());

                                    recyclerCourses.setLayoutManager(llm);
                                    // enrollConfig is passed as it is right now; if the
                                    // configuration request has not returned, the adapter gets
                                    // null, and a later assignment to the field does not reach it.
                                    courseAdapter = new CourseListAdapter(getContext(), courses, recyclerCourses, "false",enrollConfig);
                                    recyclerCourses.setAdapter(courseAdapter);
                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);

                                    // Set click listener for detail view
                                    if (courseAdapter != null) {
                                        // Only onCourseClick has a body; rating and teacher taps
                                        // do nothing.
                                        courseAdapter.setOnCourseClickListener(new CourseListAdapter.OnCourseActionListener() {
                                            @Override
                                            public void onCourseClick(ModelCourseDetails details, int position, View sharedView) {
                                                clickedPosition = position;
                                                details.getCompletionPeriodDays();
                                                // commit() writes synchronously, so the flag is
                                                // stored before this method goes on to start any
                                                // activity.
                                                prefsEditor.putBoolean("isCourseApplicable", true);
                                                prefsEditor.commit();

                                                // Prerequisite courses go through a server check
                                                // before navigating; the case-insensitive match
                                                // accepts "True" or "true", and every other value
                                                // falls through to the direct routing below.
                                                if(details.getIsPreRequisiteCourse().equalsIgnoreCase("True")){
                                                    openCourseWithPrerequisiteCheck(details,sharedView);
                                                } else {

                                                    // Catalogue routing applies when either the field or
                                                    // urlVars says "true"; onCreateView sets both from
                                                    // the same value.
                                                    if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                        // In catalogue mode a course that is not applicable
                                                        // opens only under "DirectAccess"; "SelfEnroll",
                                                        // "TrainingApproval", "NoAccess" and any unmatched
                                                        // value leave the tap with no visible effect.
                                                        if (!details.isCourseApplicable()) {

                                                            if (enrollConfig.getValue().equalsIgnoreCase("SelfEnroll")) {

                                                            } else if (enrollConfig.getValue().equalsIgnoreCase("TrainingApproval")) {

                                                            } else if (enrollConfig.getValue().equalsIgnoreCase("NoAccess")) {

                                                            } else if (enrollConfig.getValue().equalsIgnoreCase("DirectAccess")) {
                                                                // Each of the six places that open
                                                                // CourseDetailsNewActivity puts the same nine extra
                                                                // keys, so a key renamed in one place must be
                                                                // renamed in all six.
                                                                Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                                intent.putExtra("ThumbnailPath", details.getThumbnailPath());
                                                                intent.putExtra("CourseCode", details.getCode());
                                                                intent.putExtra("CourseTitle", details.getTitle());
                                                                intent.putExtra("CourseDescription", details.getDescription());
                                                                intent.putExtra("CourseId", details.getCourseId());
                                                                intent.putExtra("CourseType", details.getCourseType());
                                                                intent.putExtra("CourseConfigType", enrollConfig.getValue());
                                                                intent.putExtra("IsCourseCourseApplicable", details.isCourseApplicable());
                                                                intent.putExtra("CourseApprovalStatus", details.getCourseApprovalStatus());
                                                                // The shared element is matched by the transition
                                                                // name read from sharedView via ViewCompat.getTransitionName, so the row
                                                                // view and the target screen must use the same name
                                                                // for the animation to run.
                                                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedView, ViewCompat.getTransitionName(sharedView));
                                                                startActivity(intent, options.toBundle());
                                                            }
                                                        } else {
                                                            // An applicable course opens whatever the
                                                            // configuration value is, but this path still
                                                            // dereferences enrollConfig for CourseConfigType.
                                                            Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                            intent.putExtra("ThumbnailPath", details.getThumbnailPath());
                                                            intent.putExtra("CourseCode", details.getCode());
                                                            intent.putExtra("CourseTitle", details.getTitle());
                                                            intent.putExtra("CourseDescription", details.getDescription());
                                                            intent.putExtra("CourseId", details.getCourseId());
                                                            intent.putExtra("CourseType", details.getCourseType());
                                                            intent.putExtra("CourseConfigType", enrollConfig.getValue());
                                                            intent.putExtra("IsCourseCourseApplicable", details.isCourseApplicable());
                                                            intent.putExtra("CourseApprovalStatus", details.getCourseApprovalStatus());
                                                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedView, ViewCompat.getTransitionName(sharedView));
                                                            startActivity(intent, options.toBundle());
                                                        }

                                                    } else {
                                                        // Outside catalogue mode this is the only tap path
                                                        // that copes with a null enrollConfig, passing null
                                                        // as CourseConfigType.
                                                        Intent intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                        intent.putExtra("ThumbnailPath", details.getThumbnailPath());
                                                        intent.putExtra("CourseCode", details.getCode());
                                                        intent.putExtra("CourseTitle", details.getTitle());
                                                        intent.putExtra("CourseDescription", details.getDescription());
                                                        intent.putExtra("CourseId", details.getCourseId());
                                                        intent.putExtra("CourseType", details.getCourseType());
                                                        intent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
                                                        intent.putExtra("IsCourseCourseApplicable", details.isCourseApplicable());
                                                        intent.putExtra("CourseApprovalStatus", details.getCourseApprovalStatus());
                                                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedView, ViewCompat.getTransitionName(sharedView));
                                                        startActivity(intent, options.toBundle());
                                                    }
                                                }


                                            }

                                            @Override
                                            public void onRatingClick(ModelCourseDetails details, int position, View sharedView) {

                                            }

                                            @Override
                                            public void onTeacherLayoutClick(ModelCourseDetails details, int position, View sharedView) {

                                            }


                                        });
                                    }

                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    // An empty first page, or an empty list with no loaded
                                    // items, shows the "no course" text and hides the list.
                                    if (pageIndex == 1 || courseAdapter == null || courseAdapter.getItemCount() == 0) {
                                        progressBar.setVisibility(View.GONE);
                                        recyclerCourses.setVisibility(View.GONE);
                                        textNoCourse.setVisibility(View.VISIBLE);
                                    } else {
                                        // Removes a trailing null entry and tells the adapter its
                                        // old index: with 5 items and a null last, index 4 is
                                        // removed, the size becomes 4, and notifyItemRemoved(4) is
                                        // called.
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
                            // 204 No Content gets the same empty state as an empty list.
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response only hides the spinner and
                        // logs, leaving the list as it was.
                        progressBar.setVisibility(View.GONE);
                        DebugLog.logVerbose("FragmentAssignedCourses","Exception--> "+e.toString());
                    }
                }



                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // A network failure hides the spinner but shows neither the empty text nor a
                    // message.
                    progressBar.setVisibility(View.GONE);
                    DebugLog.logVerbose("FragmentAssignedCourses","Exception--> "+t.toString());
                }
            });
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            DebugLog.logVerbose("FragmentAssignedCourses","Exception--> "+e.toString());
        }
    }

    /**
     * Fills a fixed sequence of path segments, with literal "null" in unused positions. For
     * example, index 1, page size 200, category "null", search "null", catalogue "false", sort
     * "recently" and status "Assigned" give
     * "api/v1/mycourses/1/200/null/null/null/null/null/false/recently/null/Assigned/null/null".
     * Subcategory and course type are set in urlVars but are not part of this path.
     */
    private String buildCoursesUrl() {
        return "api/v1/mycourses/" + urlVars.getIndex() + "/" + urlVars.getPageSize() + "/" +
                urlVars.getFinalCategory() + "/" + urlVars.getSearch() + "/null/null/null/" +
                urlVars.getIsShowCatalogue() + "/" + urlVars.getSortBy() + "/null/" + urlVars.getStatus() + "/null/null";
    }

    //-----------Fetch Course Categories----------------
    private void fetchCourseCategories() {
        // Keeps the previous categories list when the body is null or empty; a non-empty body
        // replaces it.
        Call<List<ModelCourseCategory>> call = apiService.getCourseCategories(authToken);
        call.enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    new AppUtils<List<ModelCourseCategory>>().handleUnauthorized(response,getContext());
                    if (response.raw().code() == 200) {
                        if (response != null) {
                            if (response.body() != null && response.body().size() > 0) {
                                categories = new ArrayList<>();
                                // Id 0 matches onCreateView, where category 0 means no filter and
                                // is sent as "null".
                                categories.add(new ModelCourseCategory(0, "", "All Categories", ""));
                                categories.addAll(response.body());
                            }

                        } else {
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                try {
                    DebugLog.logVerbose("ERROR", "" + t.toString());
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            }
        });
    }

    private void fetchEnrollConfig() {
        // Unlike the other two requests, this callback does not call handleUnauthorized; a 200
        // response stores its body, which may be null.
        apiService.getCourseEnrollConfiguration(authToken).enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            CourseEnrollModule result = response.body();
                            enrollConfig = result;
                        } else {
                            // getResources() throws IllegalStateException once the fragment is
                            // detached; the catch below logs it instead of crashing.
                            Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            }

            @Override
            public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                try {
                    // Casts the Throwable to Exception; an Error here would throw
                    // ClassCastException, which the catch below covers, as it does
                    // getResources() on a detached fragment.
                    DebugLog.logException((Exception) t);
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }


    /**
     * Offers only an OK button and cannot be dismissed by back or an outside touch; it does not
     * retry, so courses load on the next onResume that finds a connection.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog alertdialog = new ModelAlertDialog();
        alertdialog.setSuccess(false);
        alertdialog.setInfo(false);
        alertdialog.setAlertTitle(getResources().getString(R.string.noConnection));
        alertdialog.setAlertMsg(getResources().getString(R.string.noInternet));
        alertdialog.setPositiveEnabled(true);
        alertdialog.setNegativeEnabled(false);
        alertdialog.setNeutralEnabled(false);
        alertdialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customDialog = new CustomAlertDialog(getActivity(), alertdialog);
        // Sizes the window to its content and clears the default window background, so only the
        // dialog's own layout is drawn.
        customDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                customDialog.dismiss();
            }
        });

        customDialog.show();
    }


    /**
     * Posts the course id and waits for the prerequisite status. Anything other than "completed"
     * (any case) shows a warning; otherwise it repeats the routing in onCourseClick, so a change
     * to one routing must be made in both. The outer catch covers only failures before enqueue.
     */
    private void openCourseWithPrerequisiteCheck(ModelCourseDetails details,View sharedViews) {
        try {
            ModelCoursePreReqData preReqData = new ModelCoursePreReqData();
            preReqData.setCourseId(details.getCourseId());
            apiService.getPreRequisiteStatus(authToken, preReqData).enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {
                        if (response.code() == 200) {
                            // A 200 response with no body makes getCourseStatus throw here; the
                            // catch logs it and the user sees nothing.
                            preRequisiteStatus = response.body();
                            if (!preRequisiteStatus.getCourseStatus().equalsIgnoreCase("completed")) {
                                showPrerequisiteDialog(preRequisiteStatus);
                            } else {
                                Intent intent;
                                if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                    if (!details.isCourseApplicable()) {
                                        if (enrollConfig.getValue().equalsIgnoreCase("SelfEnroll")) {

                                        } else if (enrollConfig.getValue().equalsIgnoreCase("TrainingApproval")) {

                                        } else if (enrollConfig.getValue().equalsIgnoreCase("NoAccess")) {

                                        } else if (enrollConfig.getValue().equalsIgnoreCase("DirectAccess")) {
                                            intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                            intent.putExtra("ThumbnailPath", details.getThumbnailPath());
                                            intent.putExtra("CourseCode", details.getCode());
                                            intent.putExtra("CourseTitle", details.getTitle());
                                            intent.putExtra("CourseDescription", details.getDescription());
                                            intent.putExtra("CourseId", details.getCourseId());
                                            intent.putExtra("CourseType", details.getCourseType());
                                            intent.putExtra("CourseConfigType", enrollConfig.getValue());
                                            intent.putExtra("IsCourseCourseApplicable", details.isCourseApplicable());
                                            intent.putExtra("CourseApprovalStatus", details.getCourseApprovalStatus());
                                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedViews, ViewCompat.getTransitionName(sharedViews));
                                            startActivity(intent, options.toBundle());
                                        }
                                    } else {
                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                        intent.putExtra("ThumbnailPath", details.getThumbnailPath());
                                        intent.putExtra("CourseCode", details.getCode());
                                        intent.putExtra("CourseTitle", details.getTitle());
                                        intent.putExtra("CourseDescription", details.getDescription());
                                        intent.putExtra("CourseId", details.getCourseId());
                                        intent.putExtra("CourseType", details.getCourseType());
                                        intent.putExtra("CourseConfigType", enrollConfig.getValue());
                                        intent.putExtra("IsCourseCourseApplicable", details.isCourseApplicable());
                                        intent.putExtra("CourseApprovalStatus", details.getCourseApprovalStatus());
                                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedViews, ViewCompat.getTransitionName(sharedViews));
                                        startActivity(intent, options.toBundle());
                                    }

                                } else {
                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                    intent.putExtra("ThumbnailPath", details.getThumbnailPath());
                                    intent.putExtra("CourseCode", details.getCode());
                                    intent.putExtra("CourseTitle", details.getTitle());
                                    intent.putExtra("CourseDescription", details.getDescription());
                                    intent.putExtra("CourseId", details.getCourseId());
                                    intent.putExtra("CourseType", details.getCourseType());
                                    intent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
                                    intent.putExtra("IsCourseCourseApplicable", details.isCourseApplicable());
                                    intent.putExtra("CourseApprovalStatus", details.getCourseApprovalStatus());
                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedViews, ViewCompat.getTransitionName(sharedViews));
                                    startActivity(intent, options.toBundle());
                                }

                            }

                        } else {
                            // A non-200 status shows the generic server-error toast and does not
                            // navigate.
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception ex) {
                        DebugLog.logException(ex);
                    }
                }

                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    // A transport failure shows the same server-error toast.
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The warning names the required course: a course name of "Safety Basics" gives "Please
     * Complete Safety Basics Course first". Unlike showNoConnectionDialog, this does not call
     * setCancelable(false).
     */
    private void showPrerequisiteDialog(ModelPreReqStatus status) {
        ModelAlertDialog alertdialog = new ModelAlertDialog();
        alertdialog.setSuccess(true);
        alertdialog.setInfo(true);
        alertdialog.setAlertTitle(getResources().getString(R.string.warning));
        alertdialog.setAlertMsg("Please Complete " + status.getCourseName() + " Course first");
        alertdialog.setPositiveEnabled(true);
        alertdialog.setNegativeEnabled(false);
        alertdialog.setNeutralEnabled(false);
        alertdialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customDialog = new CustomAlertDialog(getActivity(), alertdialog);
        customDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        customDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                customDialog.dismiss();
            }
        });

        customDialog.show();
    }



    /**
     * Checks connectivity again and does nothing when offline. The three requests are enqueued in
     * this order, but their callbacks may arrive in any order.
     */
    public void loadCourses() {
        try {
            if (NetworkUtils.isConnected(getContext())) {
                fetchEnrollConfig();
                fetchAssignedCourses();
                fetchCourseCategories();
            } else {
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind assigns the four view fields through
        // FragmentAssignedCourses_ViewBinding; a missing view id makes this throw.
        rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
        ButterKnife.bind(this, rootView);
        // With these fixed defaults the branches below always give categoryId "null",
        // subcategoryId "null", isShowCatalogue "false" and sortBy "recently": pageType "" is not
        // "catalogue", category 0 is not above zero, and searchText "null" counts as no search.
        selectedCategoryId = 0;
        selectedSubcategoryId = 0;
        searchText = "null";
        pageType = "";

        prefs = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor = prefs.edit();
        // 0 means no filter and is sent as the literal "null" path segment.
        if (selectedCategoryId == 0) {
            categoryId = "null";
        } else {
            categoryId = String.valueOf(selectedCategoryId);
        }

        if (selectedSubcategoryId == 0) {
            subcategoryId = "null";
        } else {
            subcategoryId = String.valueOf(selectedSubcategoryId);
        }
        urlVars = new ModelURLVars();
        courseType = "null";
        // Catalogue pages sort "a-z", and a search with no category sorts "undefined".
        if (pageType.equalsIgnoreCase("catalogue")) {
            isShowCatalogue = "true";
            sortBy = "a-z";
        } else {
            if (selectedCategoryId > 0) {
                isShowCatalogue = "true";
            } else {
                if (searchText == null || searchText.equalsIgnoreCase("null") || searchText.length() <= 0) {
                    isShowCatalogue = "false";
                    sortBy = "recently";
                } else {
                    isShowCatalogue = "true";
                    sortBy = "undefined";
                }
            }
        }

        // urlVars is filled last so that every value above is decided before it is copied in.
        urlVars.setIndex(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(categoryId);
        urlVars.setSearch(searchText);
        urlVars.setStatus("Assigned");
        urlVars.setFinalSubcategory(subcategoryId);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If AppSession.loginResponse is null, the catch leaves apiService null.
            // fetchEnrollConfig then throws first inside loadCourses, whose catch logs it, and the
            // other two requests are never started.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            // One Retrofit service per fragment instance, reused by all four request methods.
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen reloads the configuration, courses
        // and categories and rebuilds the adapter; when offline it shows the no-connection dialog
        // instead.
        if (NetworkUtils.isConnected(getActivity())==true) {

            loadCourses();
        }else {
            showNoConnectionDialog();
        }
    }
}
