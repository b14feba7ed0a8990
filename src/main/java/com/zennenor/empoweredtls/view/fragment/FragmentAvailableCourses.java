/*
 * Lists the courses of a catalogue screen and lets the user open, enrol in or request a course.
 * onCreate builds the Retrofit interface and the auth header. onCreateView fills urlVars with the
 * URL segments. On each resume, if connected, loadPageData starts three independent requests for
 * the enrolment setting, the course list and the categories. The course response builds a new
 * CourseAdapter whose listener sends taps to the details screen, a prerequisite check, or the
 * enrol and request calls, and those calls change the tapped course model. The callbacks switch
 * the spinner, the empty-state text and the list between visible and gone.
 */
package com.zennenor.empoweredtls.view.fragment;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.content.res.Resources;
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

import com.zennenor.empoweredtls.adapter.CourseAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCoursePreReqData;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAvailableCourses extends Fragment {

    RecyclerView recyclerCourses;
    ProgressBar progressBar;
    AppCompatTextView textNoCourse;
    AppCompatTextView textPageTitle;
    int selectedPosition;
    public ModelURLVars urlVars;
    View rootView;
    /**
     * Sent as the page number in the URL. Nothing here changes it from 1, so one request for up to
     * pageSize (200) courses fills the whole list.
     */
    private int pageIndex = 1;
    int pageSize = 200;
    APIInterface apiInterface;
    /**
     * These five strings are URL path segments. The literal text "null" is sent when a filter is
     * not used.
     */
    String finalCategory;
    String finalSubcategory;
    String courseType;
    String isShowCatalogue;
    String sortBy;
    private int categoryId;
    private int subcategoryId;
    private String searchText;
    private String authToken;
    private CourseAdapter courseAdapter;
    /**
     * Holds the server's categories behind a first entry with id 0, "All Categories". It stays
     * null until a non-empty category list arrives.
     */
    private List<ModelCourseCategory> courseCategories;
    private ModelPreReqStatus preReqStatus;
    /**
     * Stays null until loadEnrollConfiguration gets a 200. Its value decides whether a tapped
     * course that is not applicable opens at all.
     */
    private CourseEnrollModule enrollConfig;
    /**
     * Replaced by a fresh list on each non-empty response. The adapter built from that response
     * gets this same list instance.
     */
    private List<ModelCourseDetails> courses = new ArrayList<>();

    /**
     * Every segment is read from urlVars, not from the fields above, so the fields only count
     * after they are copied into urlVars. With the onCreateView values this gives
     * api/v1/mycourses/1/200/null/null/null/null/null/true/a-z/null/All/null/null.
     */
    private String buildCoursesUrl() {
        return "api/v1/mycourses/" + urlVars.getIndexnew() + "/" + urlVars.getPageSize() + "/" + urlVars.getFinalCategory() + "/" + urlVars.getSearch() +
                "/null/" + urlVars.getCourseType() + "/" + urlVars.getFinalSubcategory() + "/" + urlVars.getIsShowCatalogue() +
                "/" + urlVars.getSortBy() + "/null/All/null/null";
    }

    /**
     * Fetches one page of courses and rebuilds the adapter and its click listener from the result.
     * It needs urlVars from onCreateView and apiInterface from onCreate.
     */
    private void loadCourses() {
        try {
            apiInterface.getCourses(authToken, buildCoursesUrl()).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        // Runs for every response, before the status is checked.
                        new AppUtils<List<ModelCourseDetails>>().handleUnauthorized(response, getContext());
                        // A 200 with a body fills or empties the list, and a 204 shows the empty
                        // state. Any other status changes no view, so the spinner keeps showing.
                        if (response.code() == 200 && response.body() != null) {

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() == null)
                                return;

                            if (response.body().size() > 0) {
                                // A new list instance, so an adapter built earlier keeps its own
                                // list and each response fully replaces the rows.
                                courses = new ArrayList<>();
                                courses.addAll(response.body());

                                List<ModelCourseDetails> applicableCourses = new ArrayList<>();
                                for (ModelCourseDetails course : courses) {
                                    if (!course.isCourseApplicable()) {
                                        applicableCourses.add(course);
                                    }
                                }

                                recyclerCourses.setLayoutManager(layoutManager);
                                // The adapter gets isShowCatalogue and enrollConfig as they are at
                                // this moment. That is why loadEnrollConfiguration loads the rows
                                // again once the setting arrives.
                                courseAdapter = new CourseAdapter(getContext(), courses, recyclerCourses, isShowCatalogue, enrollConfig);
                                recyclerCourses.setAdapter(courseAdapter);

                                progressBar.setVisibility(View.GONE);
                                textNoCourse.setVisibility(View.GONE);
                                recyclerCourses.setVisibility(View.VISIBLE);

                                if (courseAdapter != null) {
                                    courseAdapter.setOnCourseActionListener(new CourseAdapter.OnCourseActionListener() {
                                        @Override
                                        public void onCourseClick(ModelCourseDetails course, int position, View view) {
                                            // Kept as the position of the last tapped row.
                                            selectedPosition = position;
                                            Intent i = null;
                                            // The comparison ignores case, and either source being
                                            // "true" is enough. onCreateView sets both to "true",
                                            // so taps take this catalogue branch. Only the else
                                            // branch opens every course unconditionally.
                                            if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                // A course that is already applicable opens
                                                // directly, whatever the enrolment setting is.
                                                if (course.isCourseApplicable()) {
                                                    i = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                } else {
                                                    // Without enrolment only direct-access courses are opened
                                                    if (course.getIsPreRequisiteCourse().equalsIgnoreCase("True")) {
                                                        checkPreRequisite(course);
                                                        return;
                                                    } else if (enrollConfig == null || enrollConfig.getValue() == null) {
                                                        return;
                                                    } else if (enrollConfig.getValue().equalsIgnoreCase("SelfEnroll")) {
                                                        return;
                                                    } else if (enrollConfig.getValue().equalsIgnoreCase("TrainingApproval")) {
                                                        return;
                                                    } else if (enrollConfig.getValue().equalsIgnoreCase("NoAccess")) {
                                                        return;
                                                    } else if (enrollConfig.getValue().equalsIgnoreCase("DirectAccess")) {
                                                        i = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    } else {
                                                        return;
                                                    }
                                                }
                                            } else {
                                                i = new Intent(getContext(), CourseDetailsNewActivity.class);
                                            }
                                            // Each branch that gets here has assigned i, so the
                                            // extras always go onto a real intent.
                                            i.putExtra("ThumbnailPath", course.getThumbnailPath());
                                            i.putExtra("CourseCode", course.getCode());
                                            i.putExtra("CourseTitle", course.getTitle());
                                            i.putExtra("CourseDescription", course.getDescription());
                                            i.putExtra("CourseId", course.getCourseId());
                                            i.putExtra("CourseType", course.getCourseType());
                                            // Null is sent when the setting has not loaded. This
                                            // can happen for applicable courses, which open
                                            // without it.
                                            i.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
                                            i.putExtra("IsCourseCourseApplicable", course.isCourseApplicable());
                                            i.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());
                                            // The tapped row view and its transition name become
                                            // the shared element of the activity transition.
                                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view,
                                                    ViewCompat.getTransitionName(view));
                                            startActivity(i, options.toBundle());
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails course, int position, View view) {
                                            // requestCourse hides the spinner again when a
                                            // response arrives.
                                            progressBar.setVisibility(View.VISIBLE);
                                            requestCourse(course);
                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails course, int position, View view) {
                                            // enrollForCourse hides the spinner again when a
                                            // response arrives.
                                            progressBar.setVisibility(View.VISIBLE);
                                            enrollForCourse(course);
                                        }
                                    });
                                }
                            } else {
                                // An empty 200 list hides the spinner. An empty first page, or
                                // an empty list with no loaded items, shows the empty state.
                                progressBar.setVisibility(View.GONE);
                                if (pageIndex == 1 || courseAdapter == null || courseAdapter.getItemCount() == 0) {
                                    textNoCourse.setVisibility(View.VISIBLE);
                                    recyclerCourses.setVisibility(View.GONE);
                                } else if (courses.size() > 1) {
                                    if (courses.get(courses.size() - 1) == null) {
                                        courses.remove(courses.size() - 1);
                                        int scrollPosition = courses.size();
                                        courseAdapter.notifyItemRemoved(scrollPosition);
                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            // A 204 No Content is treated like an empty first page.
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        // Any exception while handling the response hides the spinner and shows
                        // the server-error toast. The list and empty-state views stay as they
                        // were.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        DebugLog.logVerbose("FragmentAvailableCourses", "Exception--> " + ex.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // Once the screen is left there is nothing to tell.
                    if (getActivity() == null) {
                        return;
                    }
                    // Past the check, the activity exists, so getResources and the toast have a
                    // context.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            // Catches exceptions thrown while building or enqueuing the call, for example when
            // urlVars or apiInterface is still null.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the category list and stores it with a leading "All Categories" entry. Failures are
     * only logged.
     */
    private void loadCourseCategories() {
        apiInterface.getCourseCategories(authToken).enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    new AppUtils<List<ModelCourseCategory>>().handleUnauthorized(response, getContext());
                    // raw().code() is the HTTP status of the underlying OkHttp response, the same
                    // value response.code() returns.
                    if (response.raw().code() == 200 && response.body() != null) {
                        // An empty list leaves the previous courseCategories in place, which is
                        // null on the first load.
                        if (response.body().size() > 0) {
                            courseCategories = new ArrayList<>();
                            // Id 0 is the value that onCreateView turns into the "null" category
                            // segment, so this entry stands for no filter.
                            courseCategories.add(new ModelCourseCategory(0, "", "All Categories", ""));
                            courseCategories.addAll(response.body());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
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

    /**
     * Loads the enrolment setting into enrollConfig. If course rows already exist, it requests the
     * courses again so the adapter is rebuilt with the setting.
     */
    private void loadEnrollConfiguration() {
        apiInterface.getCourseEnrollConfiguration(authToken).enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            // This stores the body even when it is null. onCourseClick then treats
                            // the setting as missing.
                            enrollConfig = response.body();
                            // Rows that arrived first were built without the setting: build them again.
                            if (courseAdapter != null)
                                loadCourses();
                        } else {
                            // On a non-200 status enrollConfig keeps its earlier value.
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
                    DebugLog.logException((Exception) t);
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            }
        });
    }

    /**
     * Shows a one-button offline alert that cannot be cancelled by back or an outside touch. OK
     * only dismisses it, and the data is next requested on a later resume.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog alertDialog1 = new ModelAlertDialog();
        alertDialog1.setSuccess(false);
        alertDialog1.setInfo(false);
        alertDialog1.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDialog1.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDialog1.setPositiveEnabled(true);
        alertDialog1.setNegativeEnabled(false);
        alertDialog1.setNeutralEnabled(false);
        alertDialog1.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alertDialog1);
        // Wrap-content size on a transparent window, so only the dialog's own layout is visible.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Posts the course id and reports an unstarted prerequisite by a toast that carries its course
     * name. Other statuses show nothing.
     */
    private void checkPreRequisite(ModelCourseDetails course) {
        try {
            ModelCoursePreReqData coursePreReqData = new ModelCoursePreReqData();
            coursePreReqData.setCourseId(course.getCourseId());

            apiInterface.getPreRequisiteStatus(authToken, coursePreReqData).enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {
                        if (response.code() == 200) {
                            // The result is only stored in preReqStatus. A null body makes the
                            // next line throw, and the exception is logged.
                            preReqStatus = response.body();
                            if (preReqStatus.getCourseStatus().equalsIgnoreCase("notstarted")) {
                                Toast.makeText(getActivity(), "PreReq:--> " + preReqStatus.getCourseName(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        DebugLog.logException(ex);
                    }
                }

                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void enrollForCourse(ModelCourseDetails course) {
        // Only the HTTP status matters here; the Integer body is not read.
        apiInterface.enrollForCourse(authToken, course.getCourseId()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        // onCourseClick reads this flag on the next tap, so after a 200 the course
                        // opens directly.
                        course.setCourseApplicable(true);
                    } else {
                        course.setCourseApplicable(false);
                        Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                try {
                    course.setCourseApplicable(false);
                    Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void requestCourse(ModelCourseDetails course) {
        // Marks the course as requested on a 200, otherwise clears its approval status and shows a
        // toast.
        apiInterface.requestForCourse(authToken, course.getCourseId()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        // This status is passed to the details screen as the CourseApprovalStatus
                        // extra.
                        course.setCourseApprovalStatus("Requested");
                    } else {
                        course.setCourseApprovalStatus("");
                        Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                try {
                    course.setCourseApprovalStatus("");
                    Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * The three requests run in parallel with no ordering, so course rows can arrive before the
     * enrolment setting does; the setting then loads the rows again.
     */
    public void loadPageData() {
        // Checked again here because this public method can be called from places other than
        // onResume.
        if (NetworkUtils.isConnected(getContext())) {
            // Starting this request first does not make it finish first. loadEnrollConfiguration
            // handles the case where it returns after the courses.
            loadEnrollConfiguration();
            try {
                loadCourses();
            } catch (Exception ex) {
                DebugLog.logException(ex);
            }
            loadCourseCategories();
        } else {
            // Unlike showNoInternetDialog, this alert can be cancelled, and its OK button also
            // finishes the hosting activity.
            ModelAlertDialog alertDialog1 = new ModelAlertDialog();
            alertDialog1.setSuccess(false);
            alertDialog1.setInfo(false);
            alertDialog1.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialog1.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialog1.setPositiveEnabled(true);
            alertDialog1.setNegativeEnabled(false);
            alertDialog1.setNeutralEnabled(false);
            alertDialog1.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alertDialog = new CustomAlertDialog(getContext(), alertDialog1);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    getActivity().finish();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
        // ButterKnife.bind finds FragmentAvailableCourses_ViewBinding by name and fills
        // recyclerCourses, progressBar, textNoCourse and textPageTitle from rootView.
        ButterKnife.bind(this, rootView);

        categoryId = 0;
        subcategoryId = 0;
        searchText = "null";
        // An id of 0 means no filter and becomes the literal segment "null". For example,
        // categoryId 0 gives "null" and categoryId 7 would give "7".
        if (categoryId == 0)
            finalCategory = "null";
        else
            finalCategory = String.valueOf(categoryId);
        if (subcategoryId == 0)
            finalSubcategory = "null";
        else
            finalSubcategory = String.valueOf(subcategoryId);
        // A new urlVars is built on each view creation, and buildCoursesUrl reads only this
        // object.
        urlVars = new ModelURLVars();
        courseType = "null";
        isShowCatalogue = "true";
        sortBy = "a-z";

        urlVars.setIndexnew(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(searchText);
        urlVars.setStatus("All");
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView and onResume, so the interface and header exist before
        // any request is made. Any exception here is only logged, and the fields stay null.
        try {
            // The header value is the token type and the access token joined by a single space. If
            // there is no login, the requests go without a token.
            apiInterface = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the screen returns to the foreground, so all three requests are made
        // again on every resume.
        if (NetworkUtils.isConnected(getActivity())) {
            loadPageData();
        } else {
            showNoInternetDialog();
        }
    }
}
