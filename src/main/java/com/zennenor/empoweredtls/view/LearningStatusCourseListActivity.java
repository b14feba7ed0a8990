/*
 * Shows a list of courses in one RecyclerView, loaded from one of two endpoints depending on the
 * "fromTeam" intent extra. onCreate binds the views, builds the API service and auth header, and
 * reads the extras. The first onResume with a network connection starts the load. Each response
 * callback fills the matching list and creates its adapter on the first non-empty result, or
 * refreshes it on later ones. The team path pages through results with a load-more listener that
 * appends a null placeholder before each further request.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CourseDetailsAdapter;
import com.zennenor.empoweredtls.adapter.CourseListAdapter2;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelUserCourse;
import com.zennenor.empoweredtls.model.ModelUserCourseRequest;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LearningStatusCourseListActivity extends ActivityBase {
    RecyclerView mRecyclerCoursesList;
    Toolbar toolbar;
    ProgressBar mProgressBar;
    AppCompatTextView mNoCourse;

    private APIInterface apiService;
    private CourseDetailsAdapter courseAdapter;
    private CourseListAdapter2 userCourseAdapter;
    private String authToken;
    /**
     * page is the 1-based page number sent with user-course requests, and each request asks for
     * pageSize (10) items; only the load-more listener raises it.
     */
    private int page = 1, pageSize = 10;
    private String userId = "";
    private boolean fromTeam = false;
    /**
     * Set on the first connected resume so that later resumes do not start a second initial load.
     */
    private boolean coursesRequested = false;
    /**
     * These lists are handed to the adapter constructors, and new pages are appended to them
     * before the adapter is notified.
     */
    private List<ModelCourseDetails> courses = new ArrayList<>();
    private List<ModelUserCourse> userCourses = new ArrayList<>();

    /**
     * Sends one page request for the given user and handles it asynchronously. For example, a
     * first reply of 10 items makes userCourses size 10. Scrolling then triggers the listener,
     * which adds null at index 10, sets page to 2 and calls this method again. That reply first
     * removes index 10 and then appends the next batch.
     */
    private void loadUserCourses(String userId) {
        ModelUserCourseRequest modelReq = new ModelUserCourseRequest();
        // Only the setters are guarded here; if one throws, the exception is logged and the
        // request is still sent.
        try {
            modelReq.setUserId(userId);
            modelReq.setPage(page);
            modelReq.setPageSize(pageSize);
            modelReq.setShowCatalogue(false);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        apiService.getUserCourses(authToken, modelReq)
                .enqueue(new Callback<List<ModelUserCourse>>() {
                    @Override
                    public void onResponse(Call<List<ModelUserCourse>> call, Response<List<ModelUserCourse>> response) {
                        mProgressBar.setVisibility(View.GONE);
                        try {
                            // A page above 1 means the load-more listener appended a null
                            // placeholder, so that last entry is removed before the new items are
                            // added.
                            if (page > 1) {
                                // Drop the loading placeholder added when the next page was requested
                                userCourses.remove(userCourses.size() - 1);
                                userCourseAdapter.removeLoadingItem(userCourses.size());
                            }
                            // With a null body or a code other than 200, the only visible change
                            // is the hidden progress bar.
                            if (response.body() != null && response.code() == 200) {
                                // An empty reply shows the no-course text and toast, including
                                // when it is a later page that follows results already shown.
                                if (response.body().size() > 0) {
                                    userCourses.addAll(response.body());
                                    // The first non-empty reply creates the layout manager and the
                                    // adapter; later replies clear the adapter's loading state and
                                    // notify it of the appended items.
                                    if (userCourseAdapter == null) {
                                        LinearLayoutManager userVerticalManager = new LinearLayoutManager(
                                                LearningStatusCourseListActivity.this, RecyclerView.VERTICAL, false);
                                        mRecyclerCoursesList.setLayoutManager(userVerticalManager);
                                        userCourseAdapter = new CourseListAdapter2(LearningStatusCourseListActivity.this, userCourses, mRecyclerCoursesList);
                                        mRecyclerCoursesList.setAdapter(userCourseAdapter);
                                    } else {
                                        userCourseAdapter.resetLoading();
                                        userCourseAdapter.notifyDataChanged();
                                    }
                                    // The listener is set again after every non-empty page, and
                                    // each call requests page + 1 for the same userId.
                                    userCourseAdapter.setOnLoadMoreListener(() -> {
                                        userCourses.add(null);
                                        userCourseAdapter.addLoadingItem(userCourses.size() - 1);
                                        page += 1;
                                        loadUserCourses(userId);
                                    });
                                } else {
                                    mNoCourse.setVisibility(View.VISIBLE);
                                    Toast.makeText
                                            (LearningStatusCourseListActivity.this, "No Courses Available", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (Exception e) {
                            // Any exception while handling the reply shows the server error and
                            // closes the screen.
                            e.printStackTrace();
                            Toast.makeText
                                    (LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelUserCourse>> call, Throwable t) {
                        // A transport failure also shows the server error and closes the screen.
                        try {
                            Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a fixed relative path: page 1, size 500, five "null" segments and "false", giving
     * "api/v1/mycourses/1/500/null/null/null/null/null/false/".
     */
    private String getCoursesUrl() {
        String url = "api/v1/mycourses/" + 1 + "/" + 500 + "/" + "null/" + "null/" + "null/" + "null/" + "null/" + "false/";
        return url;
    }

    /**
     * Sends one request to the fixed path and sets no load-more listener, so the whole list comes
     * from that single reply.
     */
    private void loadCourses() {
        apiService.getCourses(authToken, getCoursesUrl())
                .enqueue(new Callback<List<ModelCourseDetails>>() {
                    @Override
                    public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                        mProgressBar.setVisibility(View.GONE);
                        try {
                            if (page > 1) {
                                courses.remove(courses.size() - 1);
                                courseAdapter.removeLoadingItem(courses.size());
                            }
                            if (response.body() != null && response.code() == 200) {
                                if (response.body().size() > 0) {
                                    courses.addAll(response.body());
                                    // As on the team path, the adapter and layout manager are
                                    // created only once, on the first non-empty reply.
                                    if (courseAdapter == null) {
                                        LinearLayoutManager courseVerticalManager = new LinearLayoutManager(
                                                LearningStatusCourseListActivity.this, RecyclerView.VERTICAL, false);
                                        mRecyclerCoursesList.setLayoutManager(courseVerticalManager);
                                        courseAdapter = new CourseDetailsAdapter(LearningStatusCourseListActivity.this, courses, mRecyclerCoursesList);
                                        mRecyclerCoursesList.setAdapter(courseAdapter);
                                    } else {
                                        courseAdapter.resetLoading();
                                        courseAdapter.notifyDataChanged();
                                    }
                                } else {
                                    mNoCourse.setVisibility(View.VISIBLE);
                                    Toast.makeText(LearningStatusCourseListActivity.this, "No Courses Available", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    // A failure here shows the server error and closes the screen.
                    @Override
                    public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                        try {
                            Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_status_course_list);
        // Binding must follow setContentView, because the generated binding looks the ids up in
        // the inflated layout and throws if any is missing.
        ButterKnife.bind(this);

       // FLAG_SECURE stops screenshots and screen recording of this window while the flag on
       // SubjectIcons is set.
       if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
        // The header value is the token type, a space and then the access token, so type "T" with
        // token "x" gives "T x". It needs AppSession.loginResponse to be set already.
        authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        // The starting intent must carry extras. Without them bundle is null and the next line
        // throws. A missing "fromTeam" reads as false, which picks the catalogue path.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("UserID");
        fromTeam = bundle.getBoolean("fromTeam");
        // setSupportActionBar must run before getSupportActionBar, and the try catches the case
        // where no action bar is returned.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Loading starts on the first connected resume rather than in onCreate. Later resumes keep
     * the lists already held.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected(this)) {
            try {
                // The flag is set before the call, so the initial load is attempted only once even
                // if it fails.
                if (!coursesRequested) {
                    coursesRequested = true;
                    if(fromTeam)
                        loadUserCourses(userId);
                    else
                        loadCourses();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the dialog's OK button closes the screen. Cancelling by back or an outside
            // touch only dismisses it, and the next resume checks the connection again because
            // coursesRequested is still false.
            ModelAlertDialog modelAlert = new ModelAlertDialog();
            modelAlert.setSuccess(false);
            modelAlert.setInfo(false);
            modelAlert.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlert.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlert.setPositiveEnabled(true);
            modelAlert.setNegativeEnabled(false);
            modelAlert.setNeutralEnabled(false);
            modelAlert.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlert);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Color 0 is fully transparent, so only the dialog's own layout is drawn.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    finish();
                }
            });

            alertDialog.show();
        }
    }
}
