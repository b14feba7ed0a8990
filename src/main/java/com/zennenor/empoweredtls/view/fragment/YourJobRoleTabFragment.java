/*
 * Shows the user's job role, a horizontal strip of competency skills and the courses tied to a
 * chosen skill, all fetched from the API with Retrofit. onCreate builds the auth header and the
 * API service that every later request needs. onCreateView binds the views, fills urlVars with
 * default filters and, when online, requests the skill list and the job role. A successful
 * job-role response calls filterBySkill(0), and each skill tap calls filterBySkill with that
 * skill's id. filterBySkill requests the enroll configuration and the course list together, and
 * the course response builds a CourseListAdapter whose click handler uses enrollConfig to decide
 * whether to open CourseDetailsNewActivity.
 */
package com.zennenor.empoweredtls.view.fragment;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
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
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YourJobRoleTabFragment extends Fragment {
    View rootView;

    private String status;

    /**
     * recyclerskill, recyclerCourses, jobRoleText, progressBar, textNoCourse and textPageTitle are
     * package-private so that YourJobRoleTabFragment_ViewBinding can assign them during
     * ButterKnife.bind. They are null before onCreateView runs.
     */
    RecyclerView recyclerskill;

    RecyclerView recyclerCourses;

    /**
     * A new instance replaces this on every non-empty course response; the skill click handler
     * refreshes whichever instance is current at the time.
     */
    private CourseListAdapter courseAdapter;
    private CompetencySkillAdapter skillAdapter;

    AppCompatTextView textNoCourse;

    TextView jobRoleText;


    AppCompatTextView textPageTitle;

    ProgressBar progressBar;


    /**
     * Holds the last job role name received; it stays empty until loadJobRole succeeds.
     */
    String jobRoleName = "";



    /**
     * Records the position of the last tapped course before the intent is built.
     */
    int selectedPosition;

    private String pageType;

    /**
     * Only copied into urlVars; the course request path comes from buildCoursesUrl, which uses
     * fixed segments.
     */
    int pageSize = 10;
    private int subcategoryId, categoryId;

    /**
     * Set only by a 200 response in loadEnrollConfiguration. It is null until then and keeps its
     * previous value if a later request fails.
     */
    private CourseEnrollModule enrollConfig;
    private String authHeader;
    APIInterface apiService ;

    public ModelURLVars urlVars;
    /**
     * Each non-empty course response replaces this with a fresh list, which is then handed to the
     * new adapter.
     */
    private List<ModelCourseDetails> courses = new ArrayList<>();

    private String search;
    String finalCategory, finalSubcategory;
    String showCatalogue;
    String courseType;
    String sortBy;

    /**
     * Starts at 1 and is increased only by the adapter's load-more callback, which also copies it
     * into urlVars.
     */
    private int pageIndex = 1;

    public YourJobRoleTabFragment() {

    }
    /**
     * Filled from the skills response; the skill click handler looks up the tapped skill's id here
     * by position.
     */
    List<CompetencySkill> skills = new ArrayList<>();

    /**
     * The request is asynchronous. filterBySkill calls loadCourses as soon as this returns, so the
     * course response may be handled before enrollConfig is set.
     */
    private void loadEnrollConfiguration() {

        Call<CourseEnrollModule> call = apiService.getCourseEnrollConfiguration(authHeader);

        call.enqueue(new Callback<CourseEnrollModule>() {

            @Override
            public void onFailure(Call<CourseEnrollModule> call1, Throwable t) {
                try {
                    DebugLog.logException((Exception) t);
                    // A failure only produces a server-error toast, and enrollConfig keeps
                    // whatever value it already had.
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try {
                    if (null != response) {
                        // Only status 200 stores the body, which may itself be null; every other
                        // code, and a null response, shows the server-error toast.
                        if (response.code() == 200) {
                            enrollConfig = response.body();
                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.server_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.server_error),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Built once from the static login response: for example, token type "Bearer" and
            // token "abc" give "Bearer abc". If no login response is stored, the exception is
            // logged and authHeader stays null.
            authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            // Every request in this fragment goes through this service, so it must exist before
            // onCreateView starts them.
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    private void loadJobRole() {
        try {
            Call<ModelUserJobRoles> call = apiService.getUserJobRoles(authHeader);
            call.enqueue(new Callback<ModelUserJobRoles>() {
                @Override
                public void onResponse(Call<ModelUserJobRoles> call, Response<ModelUserJobRoles> response) {
                    try {
                        // The spinner is hidden as soon as any response arrives, before the body
                        // is checked.
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null) {

                            textNoCourse.setVisibility(View.GONE);

                            jobRoleName = response.body().getJobRoleName();
                            jobRoleText.setText(jobRoleName);
                            // Loads the course list before any skill is chosen; loadCourses places
                            // the 0 in the path where a chosen skill's id would go.
                            filterBySkill(0);
                        } else if (response.code() == 200) {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        DebugLog.logVerbose("YourJobRoleTabFragment", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<ModelUserJobRoles> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    private void loadCompetencySkills() {
        try {
            Call<CompetencyskillArray> call = apiService.getCompetencyskill(authHeader);
            call.enqueue(new Callback<CompetencyskillArray>() {
                @Override
                public void onResponse(Call<CompetencyskillArray> call, Response<CompetencyskillArray> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null) {
                            // The skill strip scrolls horizontally; the layout manager and a new
                            // adapter are set on every successful response.
                            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(),
                                    LinearLayoutManager.HORIZONTAL, false);
                            recyclerskill.setLayoutManager(horizontalLayoutManager);
                            CompetencyskillArray skillArray = response.body();


                            skills = skillArray.getCompetencySkill();


                            // The adapter receives the same list object that the click handler
                            // below reads by position.
                            skillAdapter = new CompetencySkillAdapter(getContext(),skills);


                            recyclerskill.setAdapter(skillAdapter);
                            skillAdapter.setOnSkillClickListener(new CompetencySkillAdapter.OnSkillClickListener() {
                      @Override
                      public void onSkillClick(CompetencySkill skill, int position) {
                                try {

                                    // The id is read from skills by position rather than from the
                                    // skill argument. For example, tapping the third chip, whose
                                    // id is 14, calls filterBySkill(14).
                                    int selSkillId = skills.get(position).getCompetencySkillId();
                                    filterBySkill(selSkillId);
                                    // Refreshes the adapter that is attached now; when
                                    // filterBySkill's response arrives, a new adapter replaces it.
                                    if (null != courseAdapter) {
                                        courseAdapter.refresh();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            });
                        } else if (response.code() == 200) {
                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        DebugLog.logVerbose("YourJobRoleTabFragment", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<CompetencyskillArray> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Maps pageType to a title string. Values that begin with "Result" are shown as they are, and
     * any other unmatched value leaves the title unchanged. A null pageType makes the switch
     * throw, and the catch logs it.
     */
    private void updatePageTitle() {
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
                    if (pageType.startsWith("Result")) {
                        textPageTitle.setText(pageType);
                    }
                    break;
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Shows a modal no-connection notice with only an OK button, which just closes it and leaves
     * the fragment open. filterBySkill uses a cancelable variant that also closes the activity.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        // The window is sized to its content with a transparent background, so only the custom
        // dialog layout is visible.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_job_roles, container, false);
        // Fills the package-private view fields through YourJobRoleTabFragment_ViewBinding; all
        // later view access depends on this running first.
        ButterKnife.bind(this, rootView);

        // With these defaults, finalCategory and finalSubcategory become the string "null".
        // Because search is "null", the last branch below sets showCatalogue to "false" and sortBy
        // to "recently".
        categoryId = 0;
        subcategoryId = 0;
        search = "null";
        status = "null";
        pageType = "";
        // pageType matches no case here and does not start with "Result", so the title keeps its
        // layout text.
        updatePageTitle();

        if (categoryId == 0)
            finalCategory = "null";
        else
            finalCategory = String.valueOf(categoryId);

        if (subcategoryId == 0)
            finalSubcategory = "null";
        else
            finalSubcategory = String.valueOf(subcategoryId);

        // urlVars records the filter state, and the course click handler reads its isShowCatalogue
        // value again.
        urlVars = new ModelURLVars();
        courseType = "null";
        // The first matching rule wins. The catalogue page sorts "a-z", a category keeps the
        // current sortBy, a real search term sorts "undefined", and otherwise catalogue mode is
        // off with sorting by "recently".
        if (pageType.equalsIgnoreCase("catalogue")) {
            showCatalogue = "true";
            sortBy = "a-z";
        } else if (categoryId > 0) {
            showCatalogue = "true";
        } else if (search != null && !search.equalsIgnoreCase("null") && search.length() > 0) {
            showCatalogue = "true";
            sortBy = "undefined";
        } else {
            showCatalogue = "false";
            sortBy = "recently";
        }

        urlVars.setIndex(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(search);
        urlVars.setStatus(status);
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(showCatalogue);
        urlVars.setSortBy(sortBy);

        // Both requests start together and can finish in either order; the job-role response is
        // what triggers the first course load.
        if (NetworkUtils.isConnected(getActivity())) {
            loadCompetencySkills();
            loadJobRole();

        } else {
            showNoInternetDialog();

        }

        return rootView;
    }


    public void filterBySkill(int cskid) {
        if (NetworkUtils.isConnected(getContext())) {
            // The configuration and course requests are sent back to back and are handled
            // independently.
            loadEnrollConfiguration();
            
                try {
                    // Any exception thrown while building the request is only logged, leaving the
                    // current list on screen.
                    loadCourses(cskid);
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }
            
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext(), modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Unlike showNoInternetDialog, this dialog can be dismissed with back or an outside
            // tap, which leaves the activity open; only OK finishes the activity.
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

    /**
     * Builds the relative path from fixed segments, with only skillId varying. For skillId 7, the
     * path ends in "/YourJobRole/null/7/null". Neither urlVars nor pageIndex is read here.
     */
    private String buildCoursesUrl(int skillId) {
        return "api/v1/mycourses/" +
                "1" + "/" +
                "500" + "/" +
                "null" + "/" +
                "null" + "/" +
                "null" + "/" +
                "null" + "/" +
                "null" + "/" +
                "false" + "/" +
                "recently" + "/" +
                "null" + "/" +
                "YourJobRole" + "/" +
                "null" + "/" +
                skillId + "/" +
                "null";
    }

    private void loadCourses(int skillId) {
        try {
            // The spinner is shown before the request; the 200 and 204 branches below hide it
            // again.
            progressBar.setVisibility(View.VISIBLE);
            String path = buildCoursesUrl(skillId);
            Call<List<ModelCourseDetails>> call = apiService.getCourses(authHeader, path);
            call.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        AppUtils<List<ModelCourseDetails>> utils = new AppUtils<>();
                        // Runs before the status checks, so every response, including an
                        // unauthorized one, goes through the shared handler first.
                        utils.handleUnauthorized(response, getContext());
                        if (response.code() == 200 && response.body() != null) {

                            final LinearLayoutManager coursesManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (null != response.body()) {
                                // Checks the list size; a 200 with an empty list falls through to
                                // the else branch.
                                if (response.code() == 200 && response.body().size() > 0) {
                                    // A new list is made each time, so the previous adapter's list
                                    // is left untouched.
                                    courses = new ArrayList<>();
                                    courses.addAll(response.body());
                                    recyclerCourses.setLayoutManager(coursesManager);

                                    courseAdapter = new CourseListAdapter(getContext(), courses, recyclerCourses,
                                            "false", enrollConfig);
                                    recyclerCourses.setAdapter(courseAdapter);

                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);

                                    if (null != courseAdapter) {
                                        courseAdapter.setOnCourseClickListener(new CourseListAdapter.OnCourseActionListener() {
                                            @Override
                                            public void onCourseClick(ModelCourseDetails course, int position, View view) {
                                                selectedPosition = position;
                                                Intent intent;

                                                // In catalogue mode, an applicable course always
                                                // opens, and otherwise the enroll configuration
                                                // value decides.
                                                if (showCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                    if (course.isCourseApplicable()) {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    } else if (enrollConfig.getValue().equalsIgnoreCase("SelfEnroll")
                                                            || enrollConfig.getValue().equalsIgnoreCase("TrainingApproval")
                                                            || enrollConfig.getValue().equalsIgnoreCase("NoAccess")) {
                                                        // Under these three configurations, a catalogue
                                                        // course that is not applicable to the user opens
                                                        // nothing; only "DirectAccess" still opens the
                                                        // details screen.
                                                        return;
                                                    } else if (enrollConfig.getValue().equalsIgnoreCase("DirectAccess")) {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    } else {
                                                        return;
                                                    }
                                                } else {
                                                    // Outside catalogue mode, every course opens without
                                                    // consulting enrollConfig.
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }

                                                intent.putExtra("ThumbnailPath", course.getThumbnailPath());
                                                intent.putExtra("CourseCode", course.getCode());
                                                intent.putExtra("CourseTitle", course.getTitle());
                                                intent.putExtra("CourseDescription", course.getDescription());
                                                intent.putExtra("CourseId", course.getCourseId());
                                                intent.putExtra("CourseType", course.getCourseType());
                                                // Sends null when the configuration response has not
                                                // arrived or was not a 200.
                                                intent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
                                                intent.putExtra("IsCourseCourseApplicable", course.isCourseApplicable());
                                                intent.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());

                                                // The tapped view's transition name links it to the
                                                // shared-element animation into the details screen.
                                                androidx.core.app.ActivityOptionsCompat activityOptions = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                        getActivity(), view, ViewCompat.getTransitionName(view));
                                                startActivity(intent, activityOptions.toBundle());
                                            }

                                            @Override
                                            public void onRatingClick(ModelCourseDetails course, int position, View view) {
                                            }

                                            @Override
                                            public void onTeacherLayoutClick(ModelCourseDetails course, int position, View view) {

                                            }
                                        });
                                    }

                                    // Load-more only advances pageIndex and mirrors it into
                                    // urlVars; it sends no request itself.
                                    courseAdapter.setLoadMoreListener(new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            pageIndex = pageIndex + 1;
                                            urlVars.setIndex(pageIndex);
                                        }
                                    });
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    // Returns when there is nothing to trim: the adapter is empty,
                                    // or at most one course is cached.
                                    if ((courseAdapter != null && courseAdapter.getItemCount() == 0) || courses.size() <= 1)
                                        return;
                                    // Removes a trailing null entry and reports the old last index
                                    // to the adapter. For example, with five entries ending in
                                    // null, index 4 is removed, the size becomes 4 and
                                    // notifyItemRemoved(4) is sent.
                                    if (courses.get(courses.size() - 1) == null) {
                                        courses.remove(courses.size() - 1);
                                        courseAdapter.notifyItemRemoved(courses.size());
                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            // A 204 hides the list and shows the no-course text.
                            progressBar.setVisibility(View.GONE);
                            recyclerCourses.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any exception thrown while building or filling the list is only logged,
                        // and the spinner state is left as it was.
                        DebugLog.logVerbose("YourJobRoleTabFragment", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

}
