/*
 * Drives a career-advancement screen that shows recommended job roles, the user's dream roles, a
 * course list and a master test row, all fetched through Retrofit calls that carry the login
 * token. onCreate builds the auth header and API client. onCreateView stores the course filter
 * values into urlVars and wires the test and add-role buttons. onResume starts the chain:
 * recommended roles first, then the general course list with the enrollment settings and
 * categories, then the dream roles. Picking a dream role replaces the course list with that role's
 * career-path courses and loads its master tests. The two course loaders share the courses list,
 * courseAdapter and urlVars, and the course click rules read enrollConfig, which arrives on its
 * own separate request.
 */
package com.zennenor.empoweredtls.view.fragment;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.ActionCallback;
import com.zennenor.empoweredtls.adapter.CourseListAdapter;
import com.zennenor.empoweredtls.adapter.DreamRoleAdapter;
import com.zennenor.empoweredtls.adapter.JobRolesAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.MasterTestModel;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All screen state lives in fields because each Retrofit callback runs later on its own. Each
 * callback finds the views, lists and filters where the earlier step left them.
 */
public class CareerAdvancmentTabFragment extends Fragment {

    View rootView;
    AppCompatTextView textPageTitle;

    /* Main Section */
    AppCompatImageButton imageButtonMore;
    /**
     * Horizontal list of recommended next roles. It gets a fresh layout manager, adapter and
     * divider each time loadRecommendedJobRoles receives a 200 with a body.
     */
    RecyclerView recyclerrecommenedJobRole;
    /**
     * Adapter over the recommended response's getNextJobRoles() list.
     */
    private DreamRoleAdapter recommendedRolesAdapter;
    /**
     * Adapter over the dream roles from loadCareerJobNames. Its role-selected listener is what
     * switches the course list to a career path.
     */
    private JobRolesAdapter dreamRolesAdapter;
    RecyclerView recyclerAddedDtreamRolesList;
    /**
     * The whole recommended-roles response, replaced on each 200 that has a body.
     */
    private ModelUserJobRoles recommendedRoles;
    /**
     * Dream roles from the last successful loadCareerJobNames. They are handed to the bottom
     * sheet, so the sheet gets null if it is opened before that request has returned.
     */
    private List<ModelUserJobRoles> dreamJobRoles;
    /**
     * Code of the last entry loadMasterTests looped over. The test button uses it as the search
     * term and in the results title.
     */
    String masterTestCode = "";

    RecyclerView recyclerCourses;
    ProgressBar progressBar;
    TextView recommedroleText;
    /**
     * Row holding the master test name and button. It is shown only when loadMasterTests gets a
     * non-empty list, and hidden on an empty list or a non-200 reply.
     */
    RelativeLayout relativeTest;
    TextView masterTestName, testText;
    AppCompatTextView textNoCourse;

    /**
     * Shared by loadCourses and loadCareerPathCourses. loadCourses builds it only when it is null
     * and otherwise refreshes it, while loadCareerPathCourses replaces it on every non-empty
     * reply.
     */
    private CourseListAdapter courseAdapter;

    private String authHeader;
    APIInterface apiService;

    /**
     * Backing list handed to courseAdapter. Both loaders clear and refill this same instance, so
     * an adapter built over it sees the new entries after notifyDataSetChanged.
     */
    private List<ModelCourseDetails> courses = new ArrayList<>();

    /**
     * Set by loadCourseCategories to the server list with an All Categories entry (id 0) in front.
     * It keeps its earlier value when the reply is empty or not a 200.
     */
    private List<ModelCourseCategory> courseCategories;

    /**
     * Enrollment mode from loadEnrollConfiguration. It is null until that request returns 200, and
     * that reply can come after the course list, so a course click may run before it is set.
     */
    private CourseEnrollModule enrollConfig;
    /**
     * Tests for the last selected dream role. loadMasterTests sets them and the test button's
     * click listener reads them.
     */
    private List<MasterTestModel> masterTests;

    private int selectedPosition;

    /**
     * Filter inputs. onCreateView sets them to 0, 0 and the text "null", and a zero id is turned
     * into the text "null" before it goes into the URL.
     */
    private int categoryId;
    private int subcategoryId;
    private String status;

    /**
     * Text forms of the filters that become URL path segments. The literal string "null" marks a
     * segment that carries no filter.
     */
    private String finalCategory;
    private String finalSubcategory;
    private String search;
    private String courseType;
    private String isShowCatalogue;
    private String sortBy;
    /**
     * Page of the general course list. reloadCourses(null) resets it to 1, and the adapter's
     * load-more callback raises it by one.
     */
    private int pageIndex = 1;
    /**
     * Only seeds urlVars' indexnew. Role selection calls urlVars.setIndexnew(1) directly, and
     * every value the shown code stores into indexnew is 1.
     */
    private int pageIndexNew = 1;

    /**
     * Page size used by both path builders. With 100 per page, page 3 covers entries 201 to 300.
     */
    private int pageSize = 100;
    /**
     * Chooses the page title and catalogue mode. onCreateView sets it to the empty string, which
     * matches no title case and is not "catalogue".
     */
    private String listType;
    /**
     * URL parameters read by both path builders. onCreateView replaces this instance; after that,
     * the load-more callback and role selection update its page indexes.
     */
    public ModelURLVars urlVars = new ModelURLVars();

    public CareerAdvancmentTabFragment() {
    }

    /**
     * Inflates the layout, fixes the filter values and wires the two buttons. No network call
     * starts here; the first one comes from onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Initialize Views
        rootView = inflater.inflate(R.layout.activity_career_advancement, container, false);
        ButterKnife.bind(this, rootView);

        // With these defaults the steps below give finalCategory "null", finalSubcategory "null",
        // isShowCatalogue "false" and sortBy "recently".
        categoryId = 0;
        subcategoryId = 0;
        status = "null";

        search = "null";
        listType = "";


        // listType is "" at this point, so the switch falls to default. Because "" does not start
        // with "Result", the title text is left unchanged.
        updatePageTitle();


        // A zero id means no category filter and becomes the text "null" rather than "0". A
        // categoryId of 12, for example, would give "12".
        if (categoryId == 0) finalCategory = "null";
        else finalCategory = String.valueOf(categoryId);

        if (subcategoryId == 0) finalSubcategory = "null";
        else finalSubcategory = String.valueOf(subcategoryId);

        // A fresh instance replaces the one from the field initializer, so anything set on urlVars
        // before this point is dropped.
        urlVars = new ModelURLVars();

        courseType = "null";

        // Catalogue mode sorts a-z. Otherwise a category id above zero or a real search term also
        // turns catalogue on, and only the plain case turns catalogue off and sorts by "recently".
        // The search check treats "null" in any letter case as no search.
        if (listType.equalsIgnoreCase("catalogue"))
        {
            isShowCatalogue = "true";
            sortBy = "a-z";
        } else {
            // In this branch isShowCatalogue becomes "true" but sortBy is not assigned, so it
            // keeps whatever value it already held.
            if (categoryId > 0) {
                isShowCatalogue = "true";
            } else if (search != null && !search.equalsIgnoreCase("null") && search.length() > 0)
            {
                isShowCatalogue = "true";
                sortBy = "undefined";
            } else {
                isShowCatalogue = "false";
                sortBy = "recently";
            }
        }

        // buildMyCoursesPath and buildCareerPathPath read only urlVars. The filter fields above
        // therefore have no effect on requests until they are copied here.
        urlVars.setIndex(pageIndex);
        urlVars.setIndexnew(pageIndexNew);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(search);
        urlVars.setStatus(status);
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(isShowCatalogue);
        urlVars.setSortBy(sortBy);

        // Acts on each entry of masterTests in turn, so a list of two tests can give two toasts or
        // start the search twice. masterTests is filled by loadMasterTests, which runs only after
        // a dream role has been picked.
        testText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0; i<masterTests.size(); i++){
                    // When a test is approved and enabled, the course search opens with the stored
                    // test code. Its title is the results_for string followed by the code in
                    // double quotes.
                    if(masterTests.get(i).isApprovedByManager() && masterTests.get(i).isMasterCourseEnable()){
                        Intent searchIntent = new Intent(getActivity(), AllCoursesActivity.class);
                        searchIntent.putExtra("search", masterTestCode);
                        searchIntent.putExtra("PageTitle", getResources().getString(R.string.results_for) +" \"" + masterTestCode +"\"");
                        startActivity(searchIntent);
                    }
                    else if(!masterTests.get(i).isApprovedByManager() && !masterTests.get(i).isMasterCourseEnable()){
                        Toast.makeText(getActivity(), "Please complete below courses.", Toast.LENGTH_SHORT).show();
                    }
                    else if(!masterTests.get(i).isApprovedByManager() && masterTests.get(i).isMasterCourseEnable() ){
                        Toast.makeText(getActivity(), "Approval Pending", Toast.LENGTH_SHORT).show();
                    }
                    else if(!masterTests.get(i).isMasterCourseEnable() && masterTests.get(i).isApprovedByManager() ){
                        Toast.makeText(getActivity(), "Please complete below courses", Toast.LENGTH_SHORT).show();
                    }
                    else{ Toast.makeText(getActivity(), "Approval Pending.", Toast.LENGTH_SHORT).show();}
                }




            }
        });


        // Opens the add-dream-role sheet with the current dream roles. After a role is added, the
        // load chain reruns from loadRecommendedJobRoles, which also refreshes the course list and
        // the dream role list.
        imageButtonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CareerAdvancementBottomSheet bottomSheet = new CareerAdvancementBottomSheet(dreamJobRoles, new CareerAdvancementBottomSheet.DreamRoleAddedListener() {
                    @Override
                    public void onRoleAdded() {
                        loadRecommendedJobRoles();
                        Toast.makeText(getActivity(), " Dream Job Role added Successfully.", Toast.LENGTH_SHORT).show();
                    }
                });
                // The sheet is shown through the host activity's fragment manager, not through
                // this fragment's child manager.
                bottomSheet.show(getActivity().getSupportFragmentManager(), bottomSheet.getTag());
            }
        });


        return rootView;
    }


    /**
     * Runs before onCreateView and onResume, so authHeader and apiService are built before any
     * request. The header is the token type, one space, then the access token. If building either
     * one throws, for example because AppSession.loginResponse is null, the exception is only
     * logged and the field not yet assigned stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // Initialize API
            authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiService = ApiClient.getGsonRetrofitMain().create(APIInterface.class);

        } catch (Exception e) {
            DebugLog.logException(e);
        }

    }


    /**
     * Reloads everything the course list needs. A null query means the general list from page 1;
     * any other value is a job role id for loadCareerPathCourses. The enrollment settings and
     * categories are requested alongside, and because the calls are asynchronous their replies can
     * arrive in any order.
     */
    public void reloadCourses(String query) {
        if(NetworkUtils.isConnected(getContext())){


            // Requested before the course call, but the list does not wait for it. A list built
            // before this reply arrives is given the previous enrollConfig.
            loadEnrollConfiguration();
            try {
                // pageIndex and urlVars are reset together so the page-1 clear in loadCourses
                // matches the page actually requested.
                if (query == null) {
                    pageIndex = 1;
                    urlVars.setIndex(pageIndex);
                    loadCourses();
                } else {
                    loadCareerPathCourses(query);
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }

            loadCourseCategories();
        }
        else{
            // This offline dialog differs from showNoConnectionDialog. It can be cancelled with
            // back or an outside touch, and its OK button finishes the host activity.
            ModelAlertDialog alertData = new ModelAlertDialog();
            alertData.setSuccess(false);
            alertData.setInfo(false);
            alertData.setAlertTitle(getResources().getString(R.string.noConnection));
            alertData.setAlertMsg(getResources().getString(R.string.noInternet));
            alertData.setPositiveEnabled(true);
            alertData.setNegativeEnabled(false);
            alertData.setNeutralEnabled(false);
            alertData.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext(), alertData);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
     * Runs on every return to the screen, so the whole chain reloads each time. When offline it
     * only shows the dialog and loads nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(NetworkUtils.isConnected(getActivity()))
        {
            loadRecommendedJobRoles();


        }
        else{
            showNoConnectionDialog();
        }
    }

    /**
     * First step of the load chain. Any received reply triggers reloadCourses(null) and then
     * loadCareerJobNames. A transport failure reaches the empty onFailure, so in that case neither
     * courses nor dream roles are requested.
     */
    private void loadRecommendedJobRoles(){
        try {
            Call<ModelUserJobRoles> responseCall = apiService.getRecommendedJobRoles(authHeader);
            responseCall.enqueue(new Callback<ModelUserJobRoles>() {
                @Override
                public void onResponse(Call<ModelUserJobRoles> call, Response<ModelUserJobRoles> response) {
                    try {
                        // Only a 200 with a body shows the heading and builds a new adapter over
                        // getNextJobRoles(). Any other reply hides the heading.
                        if (response.code() == 200 && response.body() != null) {


                            recommedroleText.setVisibility(View.VISIBLE);
                            recommendedRoles = response.body();
                            LinearLayoutManager recommendedroleLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            recommendedRolesAdapter = new DreamRoleAdapter(getActivity(),response.body().getNextJobRoles());
                            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
                            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),  R.drawable.divider));
                            recyclerrecommenedJobRole.setLayoutManager(recommendedroleLayoutManager);
                            recyclerrecommenedJobRole.setAdapter(recommendedRolesAdapter);
                            recyclerrecommenedJobRole.addItemDecoration(dividerItemDecoration);
                            // Courses load in both branches, so the course list does not depend on
                            // having recommendations.
                            reloadCourses(null);
                        }else{
                            recommedroleText.setVisibility(View.GONE);
                            reloadCourses(null);
                        }

                        // Runs after either branch, but is skipped if anything above threw,
                        // because the catch only logs.
                        loadCareerJobNames();
                    }
                    catch (Exception e) {DebugLog.logVerbose("Constraints", "Exception--> " + e.toString());}
                }

                @Override
                public void onFailure(Call<ModelUserJobRoles> call, Throwable t) {}
            });
        } catch (Exception e) {}

    }

    /**
     * Loads the dream roles into their horizontal list. A 200 with a body replaces dreamJobRoles
     * and the adapter; any other reply, or onFailure, leaves the previous list and adapter in
     * place.
     */
    private void loadCareerJobNames(){
        try {
            Call<List<ModelUserJobRoles>> responseCall = apiService.getCareerBasedJobNames(authHeader);
            responseCall.enqueue(new Callback<List<ModelUserJobRoles>>() {
                @Override
                public void onResponse(Call<List<ModelUserJobRoles>> call, Response<List<ModelUserJobRoles>> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {

                                dreamJobRoles = response.body();

                                LinearLayoutManager addedDreamLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                                dreamRolesAdapter = new JobRolesAdapter(getActivity(),response.body());
                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
                                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),  R.drawable.divider));
                                recyclerAddedDtreamRolesList.setLayoutManager(addedDreamLayoutManager);
                                recyclerAddedDtreamRolesList.setAdapter(dreamRolesAdapter);
                                recyclerAddedDtreamRolesList.addItemDecoration(dividerItemDecoration);

                                // Selecting a role resets the career-path page to 1, reloads the
                                // course list for that role's id and loads the role's master
                                // tests. The course request and the test request run
                                // independently.
                                dreamRolesAdapter.setOnRoleSelectedListener(new JobRolesAdapter.OnRoleSelectedListener() {
                                    @Override
                                    public void onRoleSelected(ModelUserJobRoles role, int position) {
                                        urlVars.setIndexnew(1);
                                        reloadCourses(String.valueOf(role.getJobRoleId()));
                                        loadMasterTests(role.getJobRoleId());


                                    }
                                });

                            }
                        }
                    }
                    catch (Exception e) {DebugLog.logVerbose("Constraints", "Exception--> " + e.toString());}
                }

                @Override
                public void onFailure(Call<List<ModelUserJobRoles>> call, Throwable t) {}
            });
        } catch (Exception e) {}

    }



    /**
     * Fetches the category list that feeds courseCategories. Transport failures are only logged.
     */
    private void loadCourseCategories() {
        Call<List<ModelCourseCategory>> responseCall = apiService.getCourseCategories(authHeader);
        responseCall.enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    // The shared handleUnauthorized check runs before the status test, on every
                    // reply whatever its code.
                    new AppUtils<List<ModelCourseCategory>>().handleUnauthorized(response, getContext());

                    if (response.raw().code() == 200) {
                        if (response.body() != null) {
                            // Only a non-empty list replaces courseCategories. For example, three
                            // server categories give a list of four with All Categories at index
                            // 0.
                            if (response.body().size() > 0) {
                                courseCategories = new ArrayList<>();
                                courseCategories.add(new ModelCourseCategory(0, "", "All Categories", ""));
                                courseCategories.addAll(response.body());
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
                    DebugLog.logVerbose("ERROR", "" + t.toString());
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }


    /**
     * Maps listType to a title resource. Any other value that begins with "Result" is shown as it
     * is, and anything else keeps the current title. Errors are only logged.
     */
    private void updatePageTitle() {
        try {
            switch (listType) {
                case "My courses":
                    textPageTitle.setText(R.string.my_courses_page_title);
                    break;
                case "Completed":
                    textPageTitle.setText(R.string.Completed_page_title);
                    break;
                case "Continue learning":
                    textPageTitle.setText(R.string.continue_learning_page_title);
                    break;
                case "Not started":
                    textPageTitle.setText(R.string.not_started_page_title);
                    break;
                case "catalogue":
                    textPageTitle.setText(R.string.catalogue_page_title);
                    break;
                default:
                    if (listType.startsWith("Result"))
                        textPageTitle.setText(listType);
                    break;
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Stores the enrollment mode that course clicks and CourseListAdapter read. Other codes and
     * transport failures show the server_error toast and keep the earlier value.
     */
    private void loadEnrollConfiguration() {
        Call<CourseEnrollModule> responseCall = apiService.getCourseEnrollConfiguration(authHeader);
        responseCall.enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            // A 200 replaces enrollConfig even when the body is null. An adapter
                            // built earlier keeps the object it was given, because reassigning
                            // this field does not change that reference.
                            enrollConfig = response.body();
                        }
                        else Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                    else Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }

            @Override
            public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                try {
                    DebugLog.logException((Exception) t);
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * Offline dialog used by onResume. It cannot be cancelled with back or an outside touch, and
     * OK only dismisses it, so the screen stays open with nothing loaded until the next onResume.
     */
    private void showNoConnectionDialog() {
        ModelAlertDialog alertData = new ModelAlertDialog();
        alertData.setSuccess(false);
        alertData.setInfo(false);
        alertData.setAlertTitle(getResources().getString(R.string.noConnection));
        alertData.setAlertMsg(getResources().getString(R.string.noInternet));
        alertData.setPositiveEnabled(true);
        alertData.setNegativeEnabled(false);
        alertData.setNeutralEnabled(false);
        alertData.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alertData);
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

    /**
     * Loads one page of the general list, the page held in urlVars.getIndex(), and adds it to
     * courses. Each non-empty page registers the click and load-more listeners on the adapter
     * again.
     */
    private void loadCourses() {
        progressBar.setVisibility(View.VISIBLE);
        try {


            // The full request path comes from buildMyCoursesPath, so every filter and the page
            // number travel as path segments.
            Call<List<ModelCourseDetails>> responseCall = apiService.getCourses(authHeader, buildMyCoursesPath());
            responseCall.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        new AppUtils<List<ModelCourseDetails>>().handleUnauthorized(response, getContext());
                        if (response.code() == 200 && response.body() != null) {
                            // Setup the RecyclerView
                            LinearLayoutManager linearLayoutManager =
                                    new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null) {
                                if (response.body().size() > 0) {
                                    // Page 1 starts the list again. Later pages are appended, so
                                    // with 100 per page the list grows to 100, 200, 300 entries.
                                    if (pageIndex == 1) courses.clear();
                                    courses.addAll(response.body());
                                    // courseAdapter is shared with loadCareerPathCourses. A page-1
                                    // reload after a role was picked therefore reuses the adapter
                                    // that method built and only refreshes it.
                                    if (courseAdapter == null) {

                                        recyclerCourses.setLayoutManager(linearLayoutManager);
                                        courseAdapter =
                                                new CourseListAdapter(getContext(), courses, recyclerCourses, "false", enrollConfig);
                                        recyclerCourses.setAdapter(courseAdapter);
                                        progressBar.setVisibility(View.GONE);
                                    } else {
                                        courseAdapter.setQuery("false");
                                        courseAdapter.resetLoading();
                                        courseAdapter.notifyDataSetChanged();
                                    }

                                    if (courseAdapter != null) {
                                        courseAdapter.setOnCourseClickListener(new CourseListAdapter.OnCourseActionListener() {
                                            @Override
                                            public void onCourseClick(ModelCourseDetails course, int position, View view) {
                                                selectedPosition = position;

                                                Intent intent;

                                                // Either the field or urlVars holding "true" counts
                                                // as catalogue mode. With the "false" values set in
                                                // onCreateView, a tapped course always opens its
                                                // details page.
                                                if (isShowCatalogue.equalsIgnoreCase("true") ||
                                                        urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                    // In catalogue mode an applicable course always
                                                    // opens. A non-applicable one opens only when the
                                                    // enrollment mode is DirectAccess, in any letter
                                                    // case; SelfEnroll, TrainingApproval, NoAccess or
                                                    // any other value ends the click without navigation.
                                                    if (course.isCourseApplicable()) {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    } else {
                                                        if (enrollConfig.getValue().equalsIgnoreCase("SelfEnroll") ||
                                                                enrollConfig.getValue().equalsIgnoreCase("TrainingApproval") ||
                                                                enrollConfig.getValue().equalsIgnoreCase("NoAccess")) {
                                                            return;
                                                        } else {
                                                            if (enrollConfig.getValue().equalsIgnoreCase("DirectAccess")) {
                                                                intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                            } else {
                                                                return;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }

                                                // The extras are keyed by literal strings, so
                                                // renaming a key here changes what the receiving
                                                // activity finds under it.
                                                intent.putExtra("ThumbnailPath", course.getThumbnailPath());
                                                intent.putExtra("CourseCode", course.getCode());
                                                intent.putExtra("CourseTitle", course.getTitle());
                                                intent.putExtra("CourseDescription", course.getDescription());
                                                intent.putExtra("CourseId", course.getCourseId());
                                                intent.putExtra("CourseType", course.getCourseType());
                                                // enrollConfig may still be null here. It is
                                                // set only after its own request returns 200.
                                                intent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
                                                intent.putExtra("IsCourseCourseApplicable", course.isCourseApplicable());
                                                intent.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());



                                                // The tapped row's transition name lets it animate
                                                // as a shared element into the details screen.
                                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                        getActivity(),
                                                        view,
                                                        ViewCompat.getTransitionName(view));
                                                startActivity(intent, options.toBundle());
                                            }

                                            @Override
                                            public void onTeacherLayoutClick(ModelCourseDetails course, int position, View view) {
                                            }

                                            @Override
                                            public void onRatingClick(ModelCourseDetails course, int position, View view) {
                                            }
                                        });
                                    }

                                    // Load-more raises the page by one and fetches again. The
                                    // page-1 clear does not apply to that request, so its reply is
                                    // appended; page 2, for example, adds entries 101 to 200.
                                    courseAdapter.setLoadMoreListener(new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            // Load More Items
                                            pageIndex++;
                                            urlVars.setIndex(pageIndex);
                                            try {
                                                loadCourses();
                                            } catch (Exception e) {
                                                DebugLog.logException(e);
                                            }

                                        }
                                    });
                                } else {
                                    // An empty page means the end of the list. When courses has at
                                    // least two entries, and unless an adapter exists and reports
                                    // no items, a null last entry is dropped. For example, with
                                    // 101 entries the one at index 100 is removed and
                                    // notifyItemRemoved(100) is sent.
                                    progressBar.setVisibility(View.GONE);
                                    if (!(courseAdapter != null &&
                                            courseAdapter.getItemCount() == 0) &&
                                            courses.size() > 1) {
                                        if (courses.get(courses.size() - 1) == null) {
                                            courses.remove(courses.size() - 1);
                                            courseAdapter.notifyItemRemoved(courses.size());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // A transport failure is ignored here, so the spinner shown at the start of
                // loadCourses stays visible.
                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Fills the test row for one job role. The loop writes the name, code and button style for
     * each entry in turn, so the screen and masterTestCode end up with the last entry's values;
     * with two tests, the second one's name shows. A null body throws on size(), which is only
     * printed, and the row is left as it was.
     */
    private void loadMasterTests(int masterTestId){

        Call<List<MasterTestModel>> responseCall = apiService.getMasterTest(authHeader,masterTestId);

        responseCall.enqueue(new Callback<List<MasterTestModel>>() {
            @Override
            public void onResponse(Call<List<MasterTestModel>> call, Response<List<MasterTestModel>> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        masterTests = response.body();
                        if(masterTests.size()!=0 ) {
                            relativeTest.setVisibility(View.VISIBLE);
                            for(int i=0; i<masterTests.size(); i++){

                                masterTestName.setText(masterTests.get(i).getName());
                                masterTestCode =(masterTests.get(i).getCode());

                                // Only a test that is both approved and enabled gets the black
                                // Start Test label. The other three flag combinations get the gray
                                // Test label, matching the toasts in the click listener.
                                if(masterTests.get(i).isApprovedByManager() && masterTests.get(i).isMasterCourseEnable())
                                {
                                    testText.setText("Start Test");
                                    testText.setTextColor(getActivity().getColor(R.color.colorBlack));
                                }
                                else{
                                    testText.setText("Test");
                                    testText.setTextColor(getActivity().getColor(R.color.colorRatingGray));
                                }
                            }
                        }
                        else{
                            relativeTest.setVisibility(View.GONE);
                        }

                    }
                    else {
                        relativeTest.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<List<MasterTestModel>> call, Throwable t) {

            }
        });

    }
    /**
     * Builds the relative path for the general list from urlVars in a fixed segment order, ending
     * in null, CareerPath and null. With the values onCreateView stores, it reads
     * api/v1/mycourses/1/100/null/null/null/null/null/false/recently/null/CareerPath/null. The
     * values are joined as they are, with no escaping.
     */
    private String buildMyCoursesPath() {
        return "api/v1/mycourses/" +
                urlVars.getIndex() + "/" +
                urlVars.getPageSize() + "/" +
                urlVars.getFinalCategory() + "/" +
                urlVars.getSearch() + "/" +
                urlVars.getStatus() + "/" +
                urlVars.getCourseType() + "/" +
                urlVars.getFinalSubcategory() + "/" +
                urlVars.getIsShowCatalogue() + "/" +
                urlVars.getSortBy() +
                "/null" +
                "/CareerPath" +
                "/null";
    }

    /**
     * Uses the same segments as buildMyCoursesPath, except that the page comes from indexnew and
     * the last segment is the job role id. Role 42 on page 1, for example, ends in
     * .../recently/null/CareerPath/42.
     */
    private String buildCareerPathPath(String query) {
        return "api/v1/mycourses/" +
                urlVars.getIndexnew() + "/" +
                urlVars.getPageSize() + "/" +
                urlVars.getFinalCategory() + "/" +
                urlVars.getSearch() + "/" +
                urlVars.getStatus() + "/" +
                urlVars.getCourseType() + "/" +
                urlVars.getFinalSubcategory() + "/" +
                urlVars.getIsShowCatalogue() + "/" +
                urlVars.getSortBy() +
                "/null" +
                "/CareerPath" +
                "/" + query;
    }

    /**
     * Replaces the course list with one role's courses. It fetches a single page and, on each
     * non-empty reply, clears courses and builds a new adapter without a load-more listener. The
     * catch and onFailure both show the server_error toast.
     */
    private void loadCareerPathCourses(String query){

        progressBar.setVisibility(View.VISIBLE);
        try {

            Call<List<ModelCourseDetails>> responseCall = apiService.getCourses(authHeader, buildCareerPathPath(query));
            responseCall.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        new AppUtils<List<ModelCourseDetails>>().handleUnauthorized(response, getContext());
                        if (response.code() == 200 && response.body() != null) {
                            // A good reply makes the list visible again after an earlier failed
                            // reply hid it.
                            recyclerCourses.setVisibility(View.VISIBLE);
                            textNoCourse.setVisibility(View.GONE);
                            // Setup the RecyclerView
                            LinearLayoutManager linearLayoutManager =
                                    new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null) {
                                if (response.body().size() > 0) {

                                    courses.clear();
                                    courses.addAll(response.body());
                                    recyclerCourses.setLayoutManager(linearLayoutManager);
                                    courseAdapter =
                                            new CourseListAdapter(getContext(), courses, recyclerCourses, "false", enrollConfig);
                                    recyclerCourses.setAdapter(courseAdapter);
                                    progressBar.setVisibility(View.GONE);
                                    courseAdapter.notifyDataSetChanged();

                                    if (courseAdapter != null) {
                                        courseAdapter.setOnCourseClickListener(new CourseListAdapter.OnCourseActionListener() {
                                            @Override
                                            public void onCourseClick(ModelCourseDetails course, int position, View view) {
                                                selectedPosition = position;

                                                Intent intent;

                                                if (isShowCatalogue.equalsIgnoreCase("true") ||
                                                        urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                    if (course.isCourseApplicable()) {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    } else {
                                                        if (enrollConfig.getValue().equalsIgnoreCase("SelfEnroll") ||
                                                                enrollConfig.getValue().equalsIgnoreCase("TrainingApproval") ||
                                                                enrollConfig.getValue().equalsIgnoreCase("NoAccess")) {
                                                            return;
                                                        } else {
                                                            if (enrollConfig.getValue().equalsIgnoreCase("DirectAccess")) {
                                                                intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                            } else {
                                                                return;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }

                                                intent.putExtra("ThumbnailPath", course.getThumbnailPath());
                                                intent.putExtra("CourseCode", course.getCode());
                                                intent.putExtra("CourseTitle", course.getTitle());
                                                intent.putExtra("CourseDescription", course.getDescription());
                                                intent.putExtra("CourseId", course.getCourseId());
                                                intent.putExtra("CourseType", course.getCourseType());
                                                intent.putExtra("CourseConfigType", enrollConfig != null ? enrollConfig.getValue() : null);
                                                intent.putExtra("IsCourseCourseApplicable", course.isCourseApplicable());
                                                intent.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());



                                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                                        getActivity(),
                                                        view,
                                                        ViewCompat.getTransitionName(view));
                                                startActivity(intent, options.toBundle());

                                            }

                                            @Override
                                            public void onTeacherLayoutClick(ModelCourseDetails course, int position, View view) {
                                            }

                                            @Override
                                            public void onRatingClick(ModelCourseDetails course, int position, View view) {
                                            }
                                        });
                                    }

                                } else {
                                    // An empty body clears the previously shown list. It
                                    // does not show the no-course text.
                                    progressBar.setVisibility(View.GONE);
                                    courses.clear();
                                    if (courseAdapter != null) courseAdapter.notifyDataSetChanged();
                                    if (!(courseAdapter != null &&
                                            courseAdapter.getItemCount() == 0) &&
                                            courses.size() > 1) {
                                        if (courses.get(courses.size() - 1) == null) {
                                            courses.remove(courses.size() - 1);
                                            courseAdapter.notifyItemRemoved(courses.size());
                                        }
                                    }
                                }
                            }
                        } else {

                            // A non-200 reply or a null body hides the list and shows the
                            // no-course text. The contents of courses are left unchanged.
                            recyclerCourses.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);

                        }
                    } catch (Exception e) {

                        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
        }
    }
}
