/*
 * Lists courses for the signed-in user's job role, grouped by competency skill. onCreate binds
 * views, fixes the query values in urlVars and builds the auth header from the session login. When
 * online, it sends two independent requests: one fills a horizontal skill strip, and the other
 * fetches the job role name and then calls loadData(0). loadData is also reached by tapping a
 * skill; it requests the enrollment configuration and the course list in parallel, and loadCourses
 * rebuilds the vertical course adapter from the result. Tapping a course opens
 * CourseDetailsNewActivity with the course fields and the enrollment config value as extras; in
 * catalogue mode, whether the tap opens anything depends on that config.
 */
package com.zennenor.empoweredtls.view;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.ActionCallback;
import com.zennenor.empoweredtls.adapter.CompetencySkillAdapter;
import com.zennenor.empoweredtls.adapter.CourseListAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CompetencySkill;
import com.zennenor.empoweredtls.model.CompetencyskillArray;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields without an access modifier are package-visible, which lets
 * ActivityRecommended_ViewBinding in the same package assign the bound views directly.
 */
public class ActivityRecommended extends AppCompatActivity {
    RecyclerView recyclerskill;
    RecyclerView recyclerCourses;
    TextView jobRoleText;
    ProgressBar progressBar;
    AppCompatTextView textNoCourse;
    /**
     * Null until the first non-empty course response arrives; the skill click handler checks for
     * that before calling reset.
     */
    private CourseListAdapter courseAdapter;
    String finalCategory;
    String finalSubcategory;
    String sortBy;
    String courseType;
    String isShowCatalogue;
    Toolbar toolbar;
    AppCompatTextView textPageTitle;
    private String pageType;
    private CompetencySkillAdapter skillAdapter;
    /**
     * Replaced by a fresh list on every non-empty course response and handed to the new adapter;
     * the empty-response branch trims a trailing null entry from it.
     */
    private List<ModelCourseDetails> courses = new ArrayList<>();
    APIInterface apiService;
    /**
     * Token type, a space, then the access token; built once in onCreate and sent with every
     * request this screen makes.
     */
    private String authHeader;
    String jobRoleName="";
    /**
     * Starts at 1 and only grows, by one per load-more callback; the same value is copied into
     * urlVars each time, so the two must stay equal.
     */
    private int pageIndex=1;
    int pageSize=10;
    /**
     * Holds the query values fixed in onCreate; the course click handler reads its catalogue flag
     * alongside the isShowCatalogue field.
     */
    public ModelURLVars urlVars;
    List<CompetencySkill> competencySkills = new ArrayList<>();
    /**
     * Adapter position of the last tapped course; it is set before any mode check, so it changes
     * even when the tap is then ignored.
     */
    int selectedPosition;
    AppBarLayout appBarLayout;
    /**
     * Stays null until a config response returns 200; a non-200 reply or a failure leaves the
     * previous value in place.
     */
    private CourseEnrollModule enrollConfig;
    private int categoryId;
    private String searchText;
    private int subcategoryId;
    private String courseStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended);
        ButterKnife.bind(this);
        // Fixed starting values for this screen; the string "null" is text placed into the query
        // values, which is distinct from a Java null.
        categoryId=0;
        subcategoryId=0;
        searchText="null";
        courseStatus="null";
        // With an empty pageType, setPageTitle matches no case, and "" does not start with
        // "Result", so the title from the layout stays.
        pageType="";
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        // getSupportActionBar can return null; the catch stops a missing bar from aborting
        // onCreate and only logs the exception.
        try {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeButtonEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch(Exception ex){
            DebugLog.logException(ex);
        }
        setPageTitle();
        // Zero ids become the text "null"; because categoryId and subcategoryId are both set to 0
        // above, both end up as "null".
        if(categoryId==0){
            finalCategory="null";
        }else{
            finalCategory=""+categoryId;
        }
        if(subcategoryId==0){
            finalSubcategory="null";
        }else{
            finalSubcategory=""+subcategoryId;
        }
        urlVars=new ModelURLVars();
        courseType="null";

        // The mode is chosen in order: catalogue page, then a positive category, then a real
        // search text, else the default. With the values set above none of the first three match,
        // so isShowCatalogue is "false" and sortBy is "recently". A positive category alone leaves
        // sortBy at its field default of null.
        if(pageType.equalsIgnoreCase("catalogue")) {
            isShowCatalogue = "true";
            sortBy = "a-z";
        }else  if(categoryId>0) {
            isShowCatalogue = "true";
        }else if(searchText!=null && !searchText.equalsIgnoreCase("null") && searchText.length()>0){
            isShowCatalogue="true";
            sortBy="undefined";
        }else{
            isShowCatalogue="false";
            sortBy="recently";
        }
        urlVars.setIndex(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(searchText);
        urlVars.setStatus(courseStatus);
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);
        try {
            // AppSession.loginResponse must have been set by an earlier login. If reading it
            // throws, both authHeader and apiService stay null, and the later request methods fail
            // inside their own try blocks.
            authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }

        // When offline at start nothing is requested, so the screen stays empty after the dialog.
        // When online, the two requests run concurrently and may complete in either order.
        if (!NetworkUtils.isConnected(ActivityRecommended.this)) {
            showNoConnectionDialog();
        } else {
            loadSkills();
            loadJobRole();
        }
    }
    /**
     * Fetches the competency skills and fills the horizontal skill strip; tapping a skill reloads
     * courses for that skill's id. Exceptions thrown while sending are swallowed without logging.
     */
    private void loadSkills() {
        try{
            apiService.getCompetencyskill(authHeader).
                    enqueue(new Callback<CompetencyskillArray>() {
                        @Override
                        public void onResponse(Call<CompetencyskillArray> call, Response<CompetencyskillArray> response) {
                            try {
                                // The spinner is hidden on any response, even a non-200 one, so it
                                // does not wait for the course list.
                                progressBar.setVisibility(View.GONE);
                                if(response.code()==200) {
                                    if (response.body() != null) {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityRecommended.this,LinearLayoutManager.HORIZONTAL,false);
                                        recyclerskill.setLayoutManager(layoutManager);
                                        CompetencyskillArray data = response.body();
                                        // Replacing the field keeps the click listener below
                                        // indexing the same list that the adapter shows.
                                        competencySkills = data.getCompetencySkill();
                                        skillAdapter = new CompetencySkillAdapter(ActivityRecommended.this,competencySkills);
                                        recyclerskill.setAdapter(skillAdapter);
                                        // The skill id is read from the list by position rather
                                        // than from the passed item. reset runs on the old adapter
                                        // right after the new requests are queued, before any new
                                        // courses arrive.
                                        skillAdapter.setOnSkillClickListener((competencySkillItem, position) -> {
                                            loadData(competencySkills.get(position).getCompetencySkillId());
                                            if (courseAdapter != null) {
                                                courseAdapter.reset();
                                            }
                                        });
                                    }
                                }
                            } catch (Exception ex) {
                                progressBar.setVisibility(View.GONE);
                                DebugLog.logVerbose("YourJobRoleTab","Exception--> "+ex.toString());
                            }

                        }

                        @Override
                        public void onFailure(Call<CompetencyskillArray> call, Throwable t) {
                            // A network failure only hides the spinner; the skill strip stays
                            // empty.
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception ex) {
        }
    }
    /**
     * Loads courses for one skill id; the id is 0 when called after the job role arrives. When
     * offline it shows a dialog whose OK closes the activity, while a cancel or an outside tap
     * only dismisses it. When online it queues the config and course requests back to back without
     * waiting for either, so courses may arrive before enrollConfig does.
     */
    public void loadData(int competencySkillId) {
        if (!NetworkUtils.isConnected(ActivityRecommended.this)) {

            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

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
        } else {
            // Sent again on every skill tap, so enrollConfig is refreshed each time courses are
            // reloaded.
            loadEnrollConfig();
            try {
                loadCourses(competencySkillId);
            } catch (Exception ex) {
                DebugLog.logException(ex);
            }


        }
    }
    /**
     * Stores the enrollment configuration; the course adapter and the click handler read
     * enrollConfig at the moment they run, not when this request completes.
     */
    private void loadEnrollConfig() {
        apiService.getCourseEnrollConfiguration(authHeader)
                .enqueue(new Callback<CourseEnrollModule>() {
                    @Override
                    public void onResponse(Call<CourseEnrollModule> call,
                                           Response<CourseEnrollModule> response) {
                        try {
                            if (response != null) {
                                if (response.code() == 200) {
                                    // A 200 with an empty body stores null, which the click
                                    // handler treats the same as a config that has not arrived.
                                    enrollConfig = response.body();
                                } else {
                                    Toast.makeText(ActivityRecommended.this,
                                            getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(ActivityRecommended.this,
                                        getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            DebugLog.logException(ex);
                        }
                    }

                    @Override
                    public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                        try {
                            DebugLog.logException((Exception) t);
                            Toast.makeText(ActivityRecommended.this,
                                    getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } catch (Resources.NotFoundException e) {
                            DebugLog.logException(e);
                        }
                    }
                });
    }
    /**
     * Fetches the job role name, shows it in the header and, on success, starts the first course
     * load with skill id 0. Only a 200 with a body loads courses; any other code just hides the
     * spinner.
     */
    private void loadJobRole() {
        try {
            apiService.getUserJobRoles(authHeader)
                    .enqueue(new Callback<ModelUserJobRoles>() {
                        @Override
                        public void onResponse(Call<ModelUserJobRoles> call, Response<ModelUserJobRoles> response) {
                            try {
                                progressBar.setVisibility(View.GONE);
                                if (response.code() == 200) {
                                    if (response.body() != null) {
                                        textNoCourse.setVisibility(View.GONE);
                                        jobRoleName=response.body().getJobRoleName();
                                        jobRoleText.setText(jobRoleName);
                                        loadData(0);
                                    } else {
                                        // The outer branch has already matched 200, so a 200 reply
                                        // with no body shows the no-course text.
                                        if(response.code()==200){
                                            textNoCourse.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                progressBar.setVisibility(View.GONE);
                                DebugLog.logVerbose("YourJobRoleTab","Exception--> "+ex.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<ModelUserJobRoles> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }
    /**
     * Every segment is fixed text except the skill id, which sits second from the end. For id 7
     * the path ends in "/YourJobRole/null/7/null", and the job role load's id 0 gives
     * "/YourJobRole/null/0/null". The path does not read urlVars, pageIndex or pageSize.
     */
    private String buildCoursesPath(int competencySkillId) {
        return "api/v1/mycourses/1/500/null/null/null/null/null/false/recently/null/YourJobRole/null/"
                + competencySkillId + "/null";
    }
    /**
     * Fetches the course list for a skill and builds a new adapter from each non-empty result
     * instead of appending to the old one. Send errors and network failures are swallowed, leaving
     * the previous list on screen.
     */
    private void loadCourses(int competencySkillId) {
        try {
            apiService.getCourses(authHeader, buildCoursesPath(competencySkillId))
                    .enqueue(new Callback<List<ModelCourseDetails>>() {
                        @Override
                        public void onResponse(Call<List<ModelCourseDetails>> call,
                                               Response<List<ModelCourseDetails>> response) {
                            try {
                                AppUtils utils = new AppUtils();
                                utils.handleUnauthorized(response,ActivityRecommended.this);
                                if (response.code() == 200 && response.body() != null) {
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityRecommended.this, RecyclerView.VERTICAL, false);
                                    if (response.body() != null) {
                                        if (response.code() == 200 && response.body().size() > 0) {
                                            // The result replaces the shown courses rather than
                                            // extending them: a new list and a new adapter are
                                            // built from this response alone.
                                            courses = new ArrayList<>();
                                            courses.addAll(response.body());
                                            recyclerCourses.setLayoutManager(layoutManager);
                                            // The adapter receives enrollConfig as it is right
                                            // now; if the config response has not arrived yet,
                                            // this is null.
                                            courseAdapter = new CourseListAdapter(ActivityRecommended.this, courses, recyclerCourses,"false", enrollConfig);
                                            recyclerCourses.setAdapter(courseAdapter);
                                            // The spinner is hidden here only for a non-empty
                                            // list; an empty list hides it in the else branch
                                            // below.
                                            progressBar.setVisibility(View.GONE);
                                            textNoCourse.setVisibility(View.GONE);
                                            recyclerCourses.setVisibility(View.VISIBLE);
                                            if (courseAdapter != null) {
                                                courseAdapter.setOnCourseClickListener(new CourseListAdapter.OnCourseActionListener() {
                                                    @Override
                                                    public void onCourseClick(ModelCourseDetails item, int pos, View root) {
                                                        // Each path below either assigns intent once or
                                                        // returns early, which the final local requires
                                                        // before the extras are added.
                                                        final Intent intent;
                                                        selectedPosition = pos;
                                                        // In catalogue mode an inapplicable course opens
                                                        // details only when the config value is
                                                        // "DirectAccess"; any other value ignores the tap.
                                                        // A tap before enrollConfig arrives is ignored for an
                                                        // inapplicable course in this mode.
                                                        if (isShowCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                            if (item.isCourseApplicable()) {
                                                                intent = new Intent(ActivityRecommended.this, CourseDetailsNewActivity.class);
                                                            } else {
                                                                if (enrollConfig == null || enrollConfig.getValue() == null) {
                                                                    return;
                                                                } else if (enrollConfig.getValue().equalsIgnoreCase("SelfEnroll")) {
                                                                    return;
                                                                }else if (enrollConfig.getValue().equalsIgnoreCase("TrainingApproval")) {
                                                                    return;
                                                                }else if (enrollConfig.getValue().equalsIgnoreCase("NoAccess")) {
                                                                    return;
                                                                }else if (enrollConfig.getValue().equalsIgnoreCase("DirectAccess")) {
                                                                    intent = new Intent(ActivityRecommended.this, CourseDetailsNewActivity.class);
                                                                }else{
                                                                    return;
                                                                }
                                                            }
                                                        } else {
                                                            // Outside catalogue mode, which is the mode onCreate
                                                            // sets up, every course opens the details screen
                                                            // whether or not it is applicable.
                                                            intent = new Intent(ActivityRecommended.this, CourseDetailsNewActivity.class);
                                                        }
                                                        intent.putExtra("ThumbnailPath", item.getThumbnailPath());
                                                        intent.putExtra("CourseCode", item.getCode());
                                                        intent.putExtra("CourseTitle", item.getTitle());
                                                        intent.putExtra("CourseDescription", item.getDescription());
                                                        intent.putExtra("CourseId", item.getCourseId());
                                                        intent.putExtra("CourseType", item.getCourseType());
                                                        // Read on every tap regardless of mode; a tap
                                                        // before the config response arrives passes
                                                        // null.
                                                        intent.putExtra("CourseConfigType",enrollConfig != null ? enrollConfig.getValue() : null);
                                                        intent.putExtra("IsCourseCourseApplicable", item.isCourseApplicable());
                                                        intent.putExtra("CourseApprovalStatus", item.getCourseApprovalStatus());
                                                        // The shared-element transition pairs the tapped
                                                        // row's root view with the details screen through
                                                        // the root's transition name.
                                                        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(ActivityRecommended.this,
                                                                root,
                                                                ViewCompat.getTransitionName(root));
                                                        startActivity(intent, options.toBundle());
                                                    }

                                                    @Override
                                                    public void onTeacherLayoutClick(ModelCourseDetails item, int pos, View root) {

                                                    }

                                                    @Override
                                                    public void onRatingClick(ModelCourseDetails item, int pos, View root) {

                                                    }
                                                });
                                            }
                                            // Registered again on every rebuild; each callback
                                            // adds one to pageIndex and copies it into urlVars, so
                                            // 1 becomes 2, for example.
                                            courseAdapter.setLoadMoreListener(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    pageIndex++;
                                                    urlVars.setIndex(pageIndex);
                                                }
                                            });

                                        } else {
                                            progressBar.setVisibility(View.GONE);
                                            // drop a trailing null placeholder item from the list
                                            if ((courseAdapter == null) || (courseAdapter.getItemCount() != 0)) {
                                                // At least two items are required, so a list holding
                                                // only the null placeholder keeps it. For [course,
                                                // null], the null at index 1 is removed and position
                                                // 1 is reported as removed.
                                                if (courses.size() > 1) {
                                                    if (courses.get(courses.size() - 1) == null) {
                                                        courses.remove(courses.size() - 1);
                                                        courseAdapter.notifyItemRemoved(courses.size());
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        if(response.code()==204){
                                            textNoCourse.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                DebugLog.logVerbose("YourJobRoleTab","Exception--> "+ex.toString());
                            }
                        }

                        // A network failure leaves the course list unchanged and does not touch
                        // the spinner.
                        @Override
                        public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {

                        }
                    });
        } catch (Exception ex) {

        }
    }

    /**
     * Maps pageType to a title string resource. A value starting with "Result" is shown as-is, and
     * any other value leaves the layout's title. The catch keeps a missing title view from
     * crashing onCreate.
     */
    private void setPageTitle() {
        try {
            switch (pageType) {
                case "My courses":
                    textPageTitle.setText(R.string.my_courses_page_title);
                    break;
                case "Continue learning":
                    textPageTitle.setText(R.string.continue_learning_page_title);
                    break;
                case "Completed":
                    textPageTitle.setText(R.string.Completed_page_title);
                    break;
                case "Not started":
                    textPageTitle.setText(R.string.not_started_page_title);
                    break;
                case "catalogue":
                    textPageTitle.setText(R.string.catalogue_page_title);
                    break;
                default:
                    if(pageType.startsWith("Result")){
                        textPageTitle.setText(pageType);
                    }
                    break;
            }

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Shown when onCreate finds no network. Unlike the dialog in loadData it cannot be cancelled,
     * and OK only dismisses it, leaving the activity open with nothing loaded.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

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
}
