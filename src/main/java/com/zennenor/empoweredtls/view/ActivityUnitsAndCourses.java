/*
 * Shows a subject's units in a horizontal strip and, below it, a two-column grid of the courses in
 * the selected unit, fetched through Retrofit with a token made from the login response. onCreate
 * fills the shared urlVars query values from the subCategoryId extra, then calls loadUnits. On a
 * non-empty unit list, loadUnits loads the first unit's courses and makes each unit tap call
 * loadCourses again. loadCourses builds its path with buildCoursesUrl, which reads urlVars, so
 * urlVars must be filled before any course request. A course tap goes through checkSessionAndOpen,
 * which opens the details screen only after a 200 session reply; a rating tap opens the reviews
 * screen directly.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CourseListAdapter;
import com.zennenor.empoweredtls.adapter.SubcategoryAdapter;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelSessionDetails;
import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUnitsAndCourses extends AppCompatActivity {
    //View Initialisations
    RecyclerView recyclerUnits;
    /**
     * These view fields are assigned by ActivityUnitsAndCourses_ViewBinding during
     * ButterKnife.bind in onCreate, so they are null before that call.
     */
    Toolbar toolbar;
    RecyclerView recyclerCourses;
    AppCompatTextView textNoUnits;
    AppCompatTextView textNoCourse;
    AppCompatTextView textUnitTitle;
    ProgressBar progressBar;
    //Adapter Initialisations
    private SubcategoryAdapter unitAdapter;
    private CourseListAdapter courseAdapter;
    //Data Initialisations
    private List<ModelSubjectSubcategory> units;
    /**
     * Holds the body of the latest successful course reply and is replaced each time another
     * unit's courses load.
     */
    private List<ModelCourseDetails> courses;
    APIInterface apiService;
    /**
     * Authorization value in the form "type access", built in onCreate; it stays empty if reading
     * the login response throws, and requests then go out with the empty value.
     */
    private String token = "";
    /**
     * Category id from the launching intent, or 0 when the extra is absent; used as the id for the
     * units request and as the final category in urlVars.
     */
    private int subCategoryId = 0;
    private CourseEnrollModule enrollModule;
    /**
     * Shared query settings read by buildCoursesUrl and, for the catalogue flag, by the course
     * adapter; filled once in onCreate before the first request.
     */
    public ModelURLVars urlVars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_units_and_courses);
        // Must follow setContentView, because the binding looks up the views in the layout that
        // was just inflated.
        ButterKnife.bind(this);
        if (SubjectIcons.cacheEnabled) {
            // When SubjectIcons.cacheEnabled is set, FLAG_SECURE blocks screenshots and hides the
            // window content from non-secure displays.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        //ActionBar
        final ActionBar supportActionBar = getSupportActionBar();

        // Any exception while configuring the bar, such as a null bar, is logged and setup
        // continues without the up indicator.
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }

        // The toolbar's arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        urlVars = new ModelURLVars();

        try {
            // The service is created before the token, so if reading the login response throws,
            // apiService is still set and only the token stays empty.
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
        Intent i = getIntent();
        if (i != null) {
            // The default is 0 when the extra is missing, so the units request then asks for id 0.
            subCategoryId = i.getIntExtra("subCategoryId", 0);
        }
        // Fixed query values: page 1, 100 items per page, the subject id as final category, and
        // the literal text "null" for unused filters, which buildCoursesUrl writes into the path
        // as it stands.
        urlVars.setIndex(1);
        urlVars.setPageSize(100);
        urlVars.setFinalCategory(String.valueOf(subCategoryId));
        urlVars.setSearch("null");
        urlVars.setStatus("null");
        urlVars.setFinalSubcategory("null");
        urlVars.setCourseType("null");
        urlVars.setIsShowCatalogue("false");
        urlVars.setSortBy("All");
        // Runs last, so the views, service, token and urlVars are all ready before any reply
        // arrives.
        loadUnits();
    }

    /**
     * Fetches the units of subCategoryId asynchronously; Retrofit on Android delivers these
     * callbacks on the main thread, so the views can be changed directly inside them.
     */
    private void loadUnits() {
        try {
            apiService.getSubjectUnits(token, subCategoryId).enqueue(new Callback<List<ModelSubjectSubcategory>>() {
                @Override
                public void onFailure(Call<List<ModelSubjectSubcategory>> call, Throwable t) {
                    String message = "--> " + t.toString();
                    Toast.makeText(ActivityUnitsAndCourses.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<List<ModelSubjectSubcategory>> call, Response<List<ModelSubjectSubcategory>> response) {
                    try {
                        // Success needs both HTTP 200 and at least one unit. A 200 with an empty
                        // list goes to the next branch. A reply with no body makes the size calls
                        // throw, and the catch below only logs it.
                        if (response.code() == 200 && response.body().size() > 0) {
                            units = response.body();
                            // The units scroll sideways in one row.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityUnitsAndCourses.this, LinearLayoutManager.HORIZONTAL, false);
                            unitAdapter = new SubcategoryAdapter(ActivityUnitsAndCourses.this, units);
                            recyclerUnits.setVisibility(View.VISIBLE);
                            textNoUnits.setVisibility(View.GONE);
                            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ActivityUnitsAndCourses.this, DividerItemDecoration.HORIZONTAL);
                            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(ActivityUnitsAndCourses.this, R.drawable.divider));
                            recyclerUnits.setLayoutManager(layoutManager);
                            recyclerUnits.setAdapter(unitAdapter);
                            // Each call adds one more divider decoration; this runs once for each
                            // successful units reply.
                            recyclerUnits.addItemDecoration(dividerItemDecoration);
                            // The first unit is selected by default: with units A (id 7) and B (id
                            // 9), courses for 7 load and the title shows A.
                            loadCourses(units.get(0).getId());
                            textUnitTitle.setText(units.get(0).getName());
                            // Each tap starts a fresh course request for that unit and changes the
                            // title at once, before the reply arrives.
                            unitAdapter.setOnSubcategoryClickListener(new SubcategoryAdapter.OnSubcategoryClickListener() {
                                @Override
                                public void onSubcategoryClick(ModelSubjectSubcategory item, int position) {
                                    loadCourses(item.getId());
                                    textUnitTitle.setText(item.getName());
                                }
                            });
                        } else if (response.body().size() == 0) {
                            recyclerUnits.setVisibility(View.GONE);
                            textNoUnits.setVisibility(View.VISIBLE);
                        } else {
                            // Any other reply with a non-empty body, such as a non-200 code, only
                            // shows a toast.
                            Toast.makeText(ActivityUnitsAndCourses.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        DebugLog.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            // Catches exceptions thrown before the request is queued, for example when apiService
            // was never created.
            DebugLog.logException(ex);
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The parameter is the unit id and shadows the field of the same name, so inside this method
     * subCategoryId never means the subject id. The grid is hidden and the spinner shown until a
     * reply arrives.
     */
    private void loadCourses(int subCategoryId) {
        try {
            recyclerCourses.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // The unit id becomes the seventh path segment; see buildCoursesUrl.
            apiService.getCourses(token, buildCoursesUrl(String.valueOf(subCategoryId))).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    String message = "--> " + t.toString();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ActivityUnitsAndCourses.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        // The spinner is hidden first on every reply, whatever branch follows.
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body().size() > 0) {
                            recyclerCourses.setVisibility(View.VISIBLE);
                            textNoCourse.setVisibility(View.GONE);
                            courses = response.body();
                            // Courses are laid out two per row, scrolling vertically.
                            GridLayoutManager layoutManager = new GridLayoutManager(ActivityUnitsAndCourses.this, 2, GridLayoutManager.VERTICAL, false);
                            recyclerCourses.setLayoutManager(layoutManager);
                            // A new adapter is built on each load and given the catalogue flag
                            // string from urlVars and enrollModule.
                            courseAdapter = new CourseListAdapter(ActivityUnitsAndCourses.this, courses, recyclerCourses, urlVars.getIsShowCatalogue(), enrollModule);
                            recyclerCourses.setAdapter(courseAdapter);
                            courseAdapter.resetLoading();
                            courseAdapter.refresh();
                            courseAdapter.setOnCourseClickListener(new CourseListAdapter.OnCourseActionListener() {
                                @Override
                                public void onCourseClick(ModelCourseDetails mCourse, int position, View view) {
                                    // Course taps do not open details directly; the session check
                                    // decides.
                                    checkSessionAndOpen(mCourse, view);
                                }

                                @Override
                                public void onTeacherLayoutClick(ModelCourseDetails mCourse, int position, View view) {

                                }

                                @Override
                                public void onRatingClick(ModelCourseDetails mCourse, int position, View view) {
                                    // Opens ratings and reviews with the course id, status and
                                    // title; a failure to start it is only printed.
                                    try {
                                        Intent intent = new Intent(ActivityUnitsAndCourses.this, ActivityRatingsAndReviews.class);
                                        intent.putExtra("courseId", mCourse.getCourseId());
                                        intent.putExtra("courseStatus", mCourse.getStatus());
                                        intent.putExtra("courseTitle", mCourse.getCourseTitle());
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (response.code() == 204) {
                            recyclerCourses.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        // On any exception in the handler, the spinner is hidden and a toast
                        // shown, so the screen never stays in the loading state.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ActivityUnitsAndCourses.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        DebugLog.logException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Requests session info for the course and opens the details screen only on HTTP 200. The
     * reply body is not read, and any other code does nothing visible.
     */
    private void checkSessionAndOpen(ModelCourseDetails course, View view) {
        try {
            apiService.getSessionInfo(token, course.getCourseId()).enqueue(new Callback<ModelSessionDetails>() {
                @Override
                public void onFailure(Call<ModelSessionDetails> call, Throwable t) {
                    String message = "Failure" + t.toString();
                    Toast.makeText(ActivityUnitsAndCourses.this, "SomethingWent Wrong", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ModelSessionDetails> call, Response<ModelSessionDetails> response) {
                    try {
                        if (response.code() == 200) {
                            openCourseDetails(course, view);
                        }
                    } catch (Exception ex) {
                        DebugLog.logException(ex);
                        Toast.makeText(ActivityUnitsAndCourses.this, "SomethingWent Wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Builds a path of fourteen positional segments, so their order sets their meaning. With
     * subject 5 and unit 12 it gives
     * api/v1/mycourses/1/100/5/null/null/null/12/false/a-z/null/All/null/null/null.
     */
    private String buildCoursesUrl(String subCatId) {
        StringBuilder url = new StringBuilder("api/v1/mycourses/");
        url.append(urlVars.getIndex()).append("/");
        url.append(urlVars.getPageSize()).append("/");
        url.append(urlVars.getFinalCategory()).append("/");
        url.append(urlVars.getSearch()).append("/");
        url.append(urlVars.getStatus()).append("/");
        url.append(urlVars.getCourseType()).append("/");
        url.append(subCatId).append("/");
        url.append(urlVars.getIsShowCatalogue()).append("/");
        url.append("a-z").append("/");
        url.append("null").append("/");
        url.append(urlVars.getSortBy()).append("/");

        url.append("null").append("/");
        url.append("null").append("/");
        url.append("null");

        return url.toString();
    }

    /**
     * Passes the course fields to the details screen under fixed extra keys and marks the entry as
     * coming from the course library.
     */
    private void openCourseDetails(ModelCourseDetails course, View view) {
        Intent intent = new Intent(ActivityUnitsAndCourses.this, CourseDetailsNewActivity.class);
        intent.putExtra("ThumbnailPath", course.getThumbnailPath());
        intent.putExtra("CourseCode", course.getCode());
        intent.putExtra("CourseTitle", course.getTitle());
        intent.putExtra("CourseDescription", course.getDescription());
        intent.putExtra("CourseId", course.getCourseId());
        intent.putExtra("CourseType", course.getCourseType());
        intent.putExtra("IsCourseCourseApplicable", course.isApplicable());
        intent.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());
        intent.putExtra("isEnteredFromCourseLibrary", true);
        startActivity(intent);
    }
}
