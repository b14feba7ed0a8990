/*
 * Shows a scrolling list of courses for the category passed in the launching Intent, and opens a
 * course details screen when an entry is tapped. onCreate reads the title and category extras,
 * builds the authorization header and the Retrofit service, then calls loadCourses with the
 * "Assigned" filter. loadCourses starts two asynchronous requests that do not wait for each other:
 * one stores the enrolment configuration in enrollModule, the other fills courseList from a path
 * built from categoryId, the sort order in urlVars and the filter. The tap handler reads
 * enrollModule only when a row is tapped, so it forwards whatever configuration has arrived by
 * then.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CourseRatingAdapter;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCategoryCourseNameList extends AppCompatActivity {
    public ModelURLVars urlVars;
    APIInterface apiInterface;
    Toolbar toolbar;
    AppCompatTextView hoursText;
    AppCompatTextView noSubcategoryAvailable;
    RecyclerView recyclerViewCategory;
    private CourseRatingAdapter courseAdapter;
    /**
     * Grows by every non-empty response body and is not cleared in this class, so repeated
     * loadCourses calls append to the entries already held.
     */
    private List<ModelCourseDetails> courseList = new ArrayList<>();
    private String authHeader;
    /**
     * Both default to 0 when the matching extra is absent; only categoryId goes into the request
     * path, where 0 is sent as the segment "0".
     */
    private int categoryId = 0, subcategoryId = 0;
    private String pageTitle = "";
    /**
     * Set only by a 200 response in fetchEnrollConfiguration and null until then.
     */
    private CourseEnrollModule enrollModule;

    /**
     * Joins fixed segments, categoryId, urlVars.getSortBy() and the filter with slashes; the
     * "null" segments are sent as literal text, not left out. For categoryId 7, sort value S and
     * filter "Assigned" the result is
     * api/v1/mycourses/1/200/7/null/null/null/null/true/S/null/Assigned/null/null.
     */
    private String buildCoursesUrl(String filter) {
        return "api/v1/mycourses/" +
                1 + "/" + 200 + "/" + categoryId + "/" + "null" + "/" + "null" + "/" + "null" + "/" + "null" + "/" + true + "/" + urlVars.getSortBy() + "/" + "null" +
                "/" + filter + "/" + "null" + "/" + "null";
    }

    /**
     * Queues the call and returns at once; results arrive later in the callback, which Retrofit
     * runs on the main thread on Android, so views can be changed there directly. Exceptions while
     * building or queuing the call are printed here and do not reach the caller.
     */
    private void fetchCourses(String filter) throws Exception {
        try {
            apiInterface.getCourses(authHeader, buildCoursesUrl(filter)).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        // Runs on every response, error codes included, before the body is read.
                        new AppUtils<List<ModelCourseDetails>>().handleUnauthorized(response, ActivityCategoryCourseNameList.this);
                        if (response.body() != null) {
                            // A non-null but empty list leaves every view as it was; only a null
                            // body switches to the empty-state text.
                            if (response.body().size() > 0) {
                                courseList.addAll(response.body());
                                noSubcategoryAvailable.setVisibility(View.GONE);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityCategoryCourseNameList.this, RecyclerView.VERTICAL, false);
                                // A new adapter over the whole courseList, with its own tap
                                // listener, is built and attached on each non-empty response and
                                // replaces any earlier one.
                                courseAdapter = new CourseRatingAdapter(ActivityCategoryCourseNameList.this, courseList);
                                courseAdapter.setOnCourseSelectListener((course, position) -> {
                                    // The extras copy fields of the tapped course;
                                    // CourseConfigType is null while the enrolment configuration
                                    // has not yet arrived.
                                    Intent intent = new Intent(ActivityCategoryCourseNameList.this, CourseDetailsNewActivity.class);
                                    intent.putExtra("CourseCode", course.getCode());
                                    intent.putExtra("CourseTitle", course.getTitle());
                                    intent.putExtra("CourseDescription", course.getDescription());
                                    intent.putExtra("CourseId", course.getCourseId());
                                    intent.putExtra("CourseType", course.getCourseType());
                                    intent.putExtra("CourseConfigType", enrollModule != null ? enrollModule.getValue() : null);
                                    startActivity(intent);
                                });
                                recyclerViewCategory.setLayoutManager(linearLayoutManager);
                                recyclerViewCategory.setAdapter(courseAdapter);
                                recyclerViewCategory.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Reached only when the body is null, as with non-2xx responses, for
                            // which Retrofit leaves body() null.
                            recyclerViewCategory.setVisibility(View.GONE);
                            noSubcategoryAvailable.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // An exception while updating the views is logged and shown as the generic
                        // server error toast instead of escaping the callback.
                        DebugLog.logException(e);
                        Toast.makeText(ActivityCategoryCourseNameList.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable e) {
                    try {
                        DebugLog.logVerbose("ERROR", "" + e.toString());
                        Toast.makeText(ActivityCategoryCourseNameList.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the enrolment configuration separately from the course list; neither request is
     * ordered against the other.
     */
    private void fetchEnrollConfiguration() {
        try {
            apiInterface.getCourseEnrollConfiguration(authHeader).enqueue(new Callback<CourseEnrollModule>() {
                @Override
                public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                    try {
                        Toast t = null;
                        if (response != null) {
                            // Only status 200 stores the body, which may itself be null; any other
                            // code, or a null response, builds the error toast.
                            if (response.code() == 200) {
                                enrollModule = response.body();
                            } else {
                                t = Toast.makeText(ActivityCategoryCourseNameList.this,
                                        getResources().getString(R.string.server_error),
                                        Toast.LENGTH_SHORT);
                            }
                        } else {
                            t = Toast.makeText(ActivityCategoryCourseNameList.this,
                                    getResources().getString(R.string.server_error),
                                    Toast.LENGTH_SHORT);
                        }
                        // The toast is built in either failure branch and shown once here, so a
                        // 200 response shows nothing.
                        if (t != null) t.show();
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<CourseEnrollModule> call, Throwable e) {
                    try {
                        DebugLog.logException((Exception) e);
                        Toast.makeText(ActivityCategoryCourseNameList.this,
                                getResources().getString(R.string.server_error),
                                Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e1) {
                        DebugLog.logException(e1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both requests start only when a connection is reported; offline, this method does nothing
     * and shows no message.
     */
    public void loadCourses(String filter) {
        if (NetworkUtils.isConnected(ActivityCategoryCourseNameList.this)) {
            fetchEnrollConfiguration();
            try {
                fetchCourses(filter);
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitycateg_coursenamel_ist);
        ButterKnife.bind(this);
        urlVars = new ModelURLVars();
        // FLAG_SECURE makes the system block screenshots and display on non-secure screens for
        // this window.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() returns null when there is no action bar; the catch lets onCreate
        // carry on without the up button.
        try {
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
        // getExtras() is used without a null check, so the launching Intent must carry an extras
        // bundle; a missing PageTitle gives an empty title.
        pageTitle = getIntent().getExtras().containsKey("PageTitle") ? getIntent().getExtras().getString("PageTitle") : "";
        toolbar.setTitle(pageTitle);

        if (getIntent().getExtras().containsKey("category")) {
            categoryId = getIntent().getExtras().getInt("category");
        } else {
            categoryId = 0;
        }
        if (getIntent().getExtras().containsKey("subcategory")) {
            subcategoryId = getIntent().getExtras().getInt("subcategory");
        } else {
            subcategoryId = 0;
        }
        String cat = (categoryId != 0) ? String.valueOf(categoryId) : null;
        String subCategory = (subcategoryId != 0) ? String.valueOf(subcategoryId) : null;

        try {
            // The header is the token type and the access token joined by one space. If the
            // session or the Retrofit setup throws, the exception is printed and apiInterface
            // stays null, so each fetch method then fails inside its own catch block.
            authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first load asks for the "Assigned" filter; offline, a toast is shown and nothing is
        // requested.
        if (NetworkUtils.isConnected(ActivityCategoryCourseNameList.this)) {
            loadCourses("Assigned");
        } else {
            Toast.makeText(ActivityCategoryCourseNameList.this, "Please connect to network", Toast.LENGTH_SHORT).show();
        }
    }
}
