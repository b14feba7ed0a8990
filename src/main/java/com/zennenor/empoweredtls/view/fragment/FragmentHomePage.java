/*
 * Builds a home screen of four horizontal lists (categories, in-progress, not-started and
 * completed courses), each filled by its own asynchronous Retrofit call, plus a subcategory panel
 * that opens over them when a category is tapped. onCreateView binds the views, builds the
 * authorization header and the API service, then starts all four loads together when the device is
 * online. Each load first shows its heading, spinner and list, and its callback then either fills
 * the list or hides the whole section. A course list that comes back full gets a trailing "more"
 * entry that opens the complete list for that status, while other entries open course details. A
 * category tap stores the category in selectedCategory, which showSubcategories, loadSubcategories
 * and the subcategory click handler all read afterwards.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CourseAdapter2;
import com.zennenor.empoweredtls.adapter.CourseCategoryAdapter2;
import com.zennenor.empoweredtls.adapter.SubcategoryAdapter2;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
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

public class FragmentHomePage extends Fragment {

    /**
     * These view fields, down to subCategoryLayout, are not private because
     * FragmentHomePage_ViewBinding assigns them directly. They stay null until ButterKnife.bind
     * runs in onCreateView, so no method below may run before that.
     */
    RecyclerView allCategoriesRecycler;
    RecyclerView startedCourseRecycler;
    RecyclerView notStartedCourseRecycler;
    RecyclerView completedCourseRecycler;

    AppCompatTextView textCategory;
    AppCompatTextView textStarted;
    AppCompatTextView textNotStarted;
    AppCompatTextView textCompleted;
    ProgressBar progressCategory;
    ProgressBar progressStarted;
    ProgressBar progressNotStarted;
    ProgressBar progressCompleted;

    private View rootView;
    /**
     * Header value sent with every request in this class: token type and access token joined by
     * one space, so type T and token X give "T X". It is rebuilt on each onCreateView from
     * AppSession.loginResponse.
     */
    private String authorization;
    APIInterface apiService;
    /**
     * One field is shared by the category load and all three course loads. Each load replaces it,
     * and each callback reads the field only when its response arrives, so a list gets whichever
     * decoration was built last. All four are built the same way.
     */
    private DividerItemDecoration dividerDecoration;
    CourseCategoryAdapter2 categoryAdapter;
    CourseAdapter2 startedCourseAdapter, notStartedCourseAdapter, completedCourseAdapter;
    /**
     * Both values go into every course-list path. pageSize is also the threshold for the trailing
     * "more" entry, so changing it changes both the request and when that entry appears.
     */
    int pageNumber =1, pageSize =10;
    /**
     * Set only by a category tap, just before showSubcategories runs. loadSubcategories and its
     * click handler dereference it, so it must be non-null by then.
     */
    private ModelCourseCategory selectedCategory;
    AppCompatTextView categoryName;
    AppCompatImageView btnClose;
    ProgressBar progressBar;
    RecyclerView recyclerSubcategory;
    View viewBack;
    RelativeLayout subCategoryLayout;
    /**
     * Backing list handed to SubcategoryAdapter2. It is cleared and refilled on each non-empty
     * subcategory response, and the first entry is always a synthetic one for the whole category.
     */
    private List<ModelCourseSubcategory> subcategories = new ArrayList<>();
    private DividerItemDecoration subcategoryDividerDecoration;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * public and take no arguments.
     */
    public FragmentHomePage() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.home_content, container, false);
        // Fills every bound view field. The header, the loads and the listeners below all touch
        // those fields, so this must come first.
        ButterKnife.bind(this, rootView);

        // Reads the session's login response without a null check, so a login must have stored it
        // before this view is created.
        authorization = AppSession.loginResponse.getToken_type()+" "+AppSession.loginResponse.getAccess_token();
        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);

        // When offline, no request starts and each section keeps the visibility given in the
        // layout. When online, the four calls run at the same time and their callbacks may arrive
        // in any order.
        if (NetworkUtils.isConnected(getActivity())) {
            loadCategories();
            loadStartedCourses();
            loadNotStartedCourses();
            loadCompletedCourses();
        }

        // The close button and the backdrop view both dismiss the panel the same way, which also
        // resets its spinner for the next opening.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSubcategories();
            }
        });

        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSubcategories();
            }
        });

        return rootView;
    }

    /**
     * Heading, spinner and list are made visible before the request so the section shows while
     * loading. The callback then either fills the list or hides all three.
     */
    private void loadCategories() {
        textCategory.setVisibility(View.VISIBLE);
        progressCategory.setVisibility(View.VISIBLE);
        allCategoriesRecycler.setVisibility(View.VISIBLE);

        dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));

        // The call is asynchronous, and Retrofit on Android delivers the callbacks on the main
        // thread, so they can change views directly.
        Call<List<ModelCourseCategory>> getCategories = apiService.getCourseCategories(authorization);
        getCategories.enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, retrofit2.Response<List<ModelCourseCategory>> response) {
                try{
                    new AppUtils<List<ModelCourseCategory>>().handleUnauthorized(response, getActivity());
                    // Only HTTP 200 changes views here. For any other status, handleUnauthorized
                    // still sees the response, but this method leaves the section as it was set
                    // before the call.
                    if(response.raw().code()==200){
                        if(response.body()!=null){
                            // A non-empty body becomes a horizontal category list. An empty list
                            // or a null body hides heading, spinner and list together.
                            if(response.body().size()>0){
                                LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                categoryAdapter = new CourseCategoryAdapter2(getActivity(), response.body());
                                allCategoriesRecycler.setLayoutManager(categoryLayoutManager);
                                allCategoriesRecycler.setAdapter(categoryAdapter);
                                allCategoriesRecycler.addItemDecoration(dividerDecoration);

                                textCategory.setVisibility(View.VISIBLE);
                                progressCategory.setVisibility(View.GONE);
                                allCategoriesRecycler.setVisibility(View.VISIBLE);

                                // A tap records the category and opens the subcategory panel. The
                                // position argument is not used.
                                categoryAdapter.setListener(new CourseCategoryAdapter2.CategoryClickListener() {
                                    @Override
                                    public void onCategoryClick(ModelCourseCategory category, int position) {
                                        selectedCategory = category;
                                        showSubcategories();
                                    }
                                });
                            } else{
                                textCategory.setVisibility(View.GONE);
                                progressCategory.setVisibility(View.GONE);
                                allCategoriesRecycler.setVisibility(View.GONE);
                            }
                        } else{
                            textCategory.setVisibility(View.GONE);
                            progressCategory.setVisibility(View.GONE);
                            allCategoriesRecycler.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e){
                    // Any exception while filling the list hides the section and is logged, so the
                    // spinner is not left showing.
                    textCategory.setVisibility(View.GONE);
                    progressCategory.setVisibility(View.GONE);
                    allCategoriesRecycler.setVisibility(View.GONE);
                    DebugLog.logException(e);
                }
            }
            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                try{
                    // A network or parsing failure hides the whole category section after logging
                    // the throwable's text.
                    DebugLog.logError("ERROR", ""+t.toString());
                    textCategory.setVisibility(View.GONE);
                    progressCategory.setVisibility(View.GONE);
                    allCategoriesRecycler.setVisibility(View.GONE);
                } catch (Exception e){
                   DebugLog.logException(e);
                }
            }
        });
    }

    /**
     * Loads the "inprogress" courses. The "more" entry here opens AllCoursesActivity with that
     * status and the title "Continue learning". Unlike the category load, this callback does not
     * check the status code, only whether the body is null or empty.
     */
    private void loadStartedCourses() {
        textStarted.setVisibility(View.VISIBLE);
        progressStarted.setVisibility(View.VISIBLE);
        startedCourseRecycler.setVisibility(View.VISIBLE);

        dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        // With pageNumber 1 and pageSize 10 this gives
        // "api/v1/mycourses/1/10/null/null/inprogress/null/null/false/recently".
        String url = buildCourseListPath("inprogress");
        apiService.getCourses(authorization, url)
                .enqueue(new Callback<List<ModelCourseDetails>>() {
                    @Override
                    public void onResponse(Call<List<ModelCourseDetails>> call, retrofit2.Response<List<ModelCourseDetails>> response) {
                        new AppUtils<List<ModelCourseDetails>>().handleUnauthorized(response, getActivity());
                        LinearLayoutManager startedCoursesLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        if(response.body()!=null){
                            if(response.body().size()>0){
                                List<ModelCourseDetails> allCourses = response.body();
                                // A full page gets an extra item that opens the complete list
                                if(allCourses.size()>=pageSize){
                                    // With pageSize 10, a 10-item page becomes 11 entries, the
                                    // last one a marker with moreLayout set to true. A 9-item page
                                    // gets no marker.
                                    ModelCourseDetails moreCoursesButton = new ModelCourseDetails();
                                    moreCoursesButton.setMoreLayout(true);
                                    allCourses.add(moreCoursesButton);
                                }
                                // The adapter gets the same list the marker was appended to, so
                                // the marker is shown as the last item.
                                startedCourseAdapter = new CourseAdapter2(getActivity(), allCourses);
                                startedCourseRecycler.setLayoutManager(startedCoursesLayoutManager);
                                startedCourseRecycler.addItemDecoration(dividerDecoration);
                                startedCourseRecycler.setAdapter(startedCourseAdapter);

                                progressStarted.setVisibility(View.GONE);
                                if(startedCourseAdapter!=null){
                                    startedCourseAdapter.setItemClickListener(new CourseAdapter2.CourseItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails modelCourse, int position, View v) {
                                            // The marker opens the full list for this status. Any
                                            // real course opens its details screen.
                                            if(modelCourse.isMoreLayout()){
                                                Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                                intent.putExtra("status", "inprogress");
                                                intent.putExtra("PageTitle", "Continue learning");
                                                startActivity(intent);
                                            } else{
                                                Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                                // The details screen receives the course fields as
                                                // extras under these keys, so those keys must match
                                                // what CourseDetailsNewActivity reads.
                                                intent.putExtra("ThumbnailPath", modelCourse.getThumbnailPath());
                                                intent.putExtra("CourseCode", modelCourse.getCode());
                                                intent.putExtra("CourseTitle", modelCourse.getTitle());
                                                intent.putExtra("CourseDescription", modelCourse.getDescription());
                                                intent.putExtra("CourseId", modelCourse.getCourseId());
                                                intent.putExtra("CourseType", modelCourse.getCourseType());

                                                // The tapped view and its transition name become the
                                                // shared element of the activity transition into the
                                                // details screen.
                                                androidx.core.app.ActivityOptionsCompat options =
                                                        androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, ViewCompat.getTransitionName(v));
                                                startActivity(intent, options.toBundle());
                                            }
                                        }
                                    });
                                }
                                // This return ends the success path. Without it, the statement
                                // after the if/else would hide the list that was just filled.
                                return;
                            } else{
                                textStarted.setVisibility(View.GONE);
                                progressStarted.setVisibility(View.GONE);
                                startedCourseRecycler.setVisibility(View.GONE);

                            }
                        } else{
                            // For a null body, heading and spinner are hidden here, and the list
                            // is hidden by the statement after the if/else.
                            textStarted.setVisibility(View.GONE);
                            progressStarted.setVisibility(View.GONE);
                        }


                        // Reached only for an empty list or a null body, because the filled case
                        // returns earlier.
                        startedCourseRecycler.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                        try {
                            // On failure the section is hidden entirely, and any exception raised
                            // while doing so is only printed.
                            String error = "" + t.toString();
                            DebugLog.logError("ERROR", error);
                            textStarted.setVisibility(View.GONE);
                            progressStarted.setVisibility(View.GONE);
                            startedCourseRecycler.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as loadStartedCourses but with the filter "notstarted" and the title "Not
     * started". Each branch here hides its own list, so this callback needs no early return.
     */
    private void loadNotStartedCourses() {
        textNotStarted.setVisibility(View.VISIBLE);
        progressNotStarted.setVisibility(View.VISIBLE);
        notStartedCourseRecycler.setVisibility(View.VISIBLE);

        dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));

        String url = buildCourseListPath("notstarted");

        apiService.getCourses(authorization, url)
                .enqueue(new Callback<List<ModelCourseDetails>>() {
                    @Override
                    public void onResponse(Call<List<ModelCourseDetails>> call, retrofit2.Response<List<ModelCourseDetails>> response) {
                        new AppUtils<List<ModelCourseDetails>>().handleUnauthorized(response, getActivity());
                        LinearLayoutManager notStartedCourseLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        // Null and empty bodies both hide heading, spinner and list.
                        if(response.body()!=null){

                            if(response.body().size()>0){
                                List<ModelCourseDetails> allCourses = response.body();
                                // A full page gets an extra item that opens the complete list
                                if(allCourses.size()>=pageSize){
                                    ModelCourseDetails moreCoursesButton = new ModelCourseDetails();
                                    moreCoursesButton.setMoreLayout(true);
                                    allCourses.add(moreCoursesButton);
                                }
                                notStartedCourseAdapter = new CourseAdapter2(getActivity(), allCourses);
                                notStartedCourseRecycler.setLayoutManager(notStartedCourseLayout);
                                notStartedCourseRecycler.addItemDecoration(dividerDecoration);
                                notStartedCourseRecycler.setAdapter(notStartedCourseAdapter);

                                progressNotStarted.setVisibility(View.GONE);
                                if(notStartedCourseAdapter!=null){
                                    notStartedCourseAdapter.setItemClickListener(new CourseAdapter2.CourseItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails modelCourse, int position, View v) {
                                            // The marker opens the full list filtered to
                                            // "notstarted". Real courses open details with the
                                            // same extras and transition as the started list.
                                            if(modelCourse.isMoreLayout()){
                                                Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                                intent.putExtra("status", "notstarted");
                                                intent.putExtra("PageTitle", "Not started");
                                                startActivity(intent);

                                            } else{
                                                Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                                intent.putExtra("ThumbnailPath", modelCourse.getThumbnailPath());
                                                intent.putExtra("CourseCode", modelCourse.getCode());
                                                intent.putExtra("CourseTitle", modelCourse.getTitle());
                                                intent.putExtra("CourseDescription", modelCourse.getDescription());
                                                intent.putExtra("CourseId", modelCourse.getCourseId());
                                                intent.putExtra("CourseType", modelCourse.getCourseType());

                                                androidx.core.app.ActivityOptionsCompat options =
                                                        androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, ViewCompat.getTransitionName(v));
                                                startActivity(intent, options.toBundle());
                                            }
                                        }
                                    });
                                }
                            } else{
                                textNotStarted.setVisibility(View.GONE);
                                progressNotStarted.setVisibility(View.GONE);
                                notStartedCourseRecycler.setVisibility(View.GONE);
                            }
                        } else{
                            textNotStarted.setVisibility(View.GONE);
                            progressNotStarted.setVisibility(View.GONE);
                            notStartedCourseRecycler.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                        try {
                            String error = "" + t.toString();
                            DebugLog.logError("ERROR", error);
                            textNotStarted.setVisibility(View.GONE);
                            progressNotStarted.setVisibility(View.GONE);
                            notStartedCourseRecycler.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as loadNotStartedCourses but with the filter "completed" and the title
     * "Completed". The path for page 1 of 10 is
     * "api/v1/mycourses/1/10/null/null/completed/null/null/false/recently".
     */
    private void loadCompletedCourses() {
        textCompleted.setVisibility(View.VISIBLE);
        progressCompleted.setVisibility(View.VISIBLE);
        completedCourseRecycler.setVisibility(View.VISIBLE);

        dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));

        String url = buildCourseListPath("completed");

        apiService.getCourses(authorization, url)
                .enqueue(new Callback<List<ModelCourseDetails>>() {
                    @Override
                    public void onResponse(Call<List<ModelCourseDetails>> call, retrofit2.Response<List<ModelCourseDetails>> response) {
                        new AppUtils<List<ModelCourseDetails>>().handleUnauthorized(response, getActivity());
                        LinearLayoutManager completedCourseLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        if(response.body()!=null){
                            if(response.body().size()>0){
                                List<ModelCourseDetails> allCourses = response.body();
                                // A full page gets an extra item that opens the complete list
                                if(allCourses.size()>=pageSize){
                                    ModelCourseDetails moreCoursesButton = new ModelCourseDetails();
                                    moreCoursesButton.setMoreLayout(true);
                                    allCourses.add(moreCoursesButton);
                                }
                                completedCourseAdapter = new CourseAdapter2(getActivity(), allCourses);
                                completedCourseRecycler.setLayoutManager(completedCourseLayoutManager);
                                completedCourseRecycler.addItemDecoration(dividerDecoration);
                                completedCourseRecycler.setAdapter(completedCourseAdapter);

                                progressCompleted.setVisibility(View.GONE);
                                if(completedCourseAdapter!=null){
                                    completedCourseAdapter.setItemClickListener(new CourseAdapter2.CourseItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails modelCourse, int position, View v) {
                                            // The marker opens every completed course. Any other
                                            // entry opens that course's details with a
                                            // shared-element transition.
                                            if(modelCourse.isMoreLayout()){
                                                Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                                intent.putExtra("status", "completed");
                                                intent.putExtra("PageTitle", "Completed");
                                                startActivity(intent);
                                            } else{
                                                Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                                intent.putExtra("ThumbnailPath", modelCourse.getThumbnailPath());
                                                intent.putExtra("CourseCode", modelCourse.getCode());
                                                intent.putExtra("CourseTitle", modelCourse.getTitle());
                                                intent.putExtra("CourseDescription", modelCourse.getDescription());
                                                intent.putExtra("CourseId", modelCourse.getCourseId());
                                                intent.putExtra("CourseType", modelCourse.getCourseType());

                                                androidx.core.app.ActivityOptionsCompat options =
                                                        androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, ViewCompat.getTransitionName(v));
                                                startActivity(intent, options.toBundle());
                                            }
                                        }
                                    });
                                }
                            } else{
                                textCompleted.setVisibility(View.GONE);
                                progressCompleted.setVisibility(View.GONE);
                                completedCourseRecycler.setVisibility(View.GONE);
                            }
                        } else{
                            textCompleted.setVisibility(View.GONE);
                            progressCompleted.setVisibility(View.GONE);
                            completedCourseRecycler.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                        try {
                            String error = "" + t.toString();
                            DebugLog.logError("ERROR", error);
                            textCompleted.setVisibility(View.GONE);
                            progressCompleted.setVisibility(View.GONE);
                            completedCourseRecycler.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Making the spinner visible and the list gone means the next time the panel opens, it shows
     * the spinner until loadSubcategories finishes.
     */
    private void hideSubcategories() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerSubcategory.setVisibility(View.GONE);
        subCategoryLayout.setVisibility(View.GONE);
    }

    /**
     * The panel and the category name appear at once, and the list fills later from
     * loadSubcategories. When offline, a toast shows and the panel closes again.
     */
    private void showSubcategories() {
        subCategoryLayout.setVisibility(View.VISIBLE);
        categoryName.setText(selectedCategory.getName());
        if( NetworkUtils.isConnected(getActivity())){
            loadSubcategories();
        } else{
            Toast.makeText(getActivity(), "Please connect to network", Toast.LENGTH_SHORT).show();
            hideSubcategories();
        }
    }

    /**
     * Builds a relative path from the current page fields. For example, page 1, size 10 and the
     * filter "notstarted" give
     * "api/v1/mycourses/1/10/null/null/notstarted/null/null/false/recently".
     */
    private String buildCourseListPath(String filter){
        return "api/v1/mycourses"+"/"+pageNumber+"/"+pageSize+"/null/null/"+filter+"/null/null/false/recently";
    }

    /**
     * Fetches the subcategories of selectedCategory by its id and either lists them in the panel
     * or, when there are none, goes straight to that category's courses.
     */
    public void loadSubcategories(){
        Call<List<ModelCourseSubcategory>> subcategoryCall = apiService.getCourseSubcategories(authorization, -1,-1, "null", selectedCategory.getId());
        subcategoryCall.enqueue(new Callback<List<ModelCourseSubcategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseSubcategory>> call, retrofit2.Response<List<ModelCourseSubcategory>> response) {
                // For a null body nothing happens, so the panel stays open with its spinner
                // showing.
                if(response.body()!=null){
                    if(response.body().size()>0){
                        subcategories.clear();
                        // For example, 3 fetched subcategories give 4 entries: index 0 is this
                        // synthetic entry with id 0 and the name "All Subcategories", and indexes
                        // 1 to 3 are the fetched ones in response order.
                        subcategories.add(new ModelCourseSubcategory(0, selectedCategory.getId(),"null", "All Subcategories", selectedCategory.getName()));
                        subcategories.addAll(response.body());

                        subcategoryDividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
                        subcategoryDividerDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_subcategory));

                        // The subcategory list scrolls vertically, unlike the horizontal lists on
                        // the home screen.
                        LinearLayoutManager subcategoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerSubcategory.setLayoutManager(subcategoryLayoutManager);
                        recyclerSubcategory.addItemDecoration(subcategoryDividerDecoration);
                        SubcategoryAdapter2 subcategoryAdapter = new SubcategoryAdapter2(getActivity(), subcategories);
                        recyclerSubcategory.setAdapter(subcategoryAdapter);
                        // A tap opens the courses of that subcategory, or of the whole category
                        // for the leading entry.
                        subcategoryAdapter.setOnSubcategoryClickListener((subcategory, pos) -> {
                            // The panel is reset before leaving, so it shows the spinner again
                            // when reopened.
                            hideSubcategories();
                            Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                            intent.putExtra("category", selectedCategory.getId());
                            // Position 0 sends only the category. For example, position 2 also
                            // sends the id of the second fetched subcategory, because index 0 is
                            // the synthetic entry.
                            if (pos > 0)
                                intent.putExtra("subcategory", subcategory.getId());
                            intent.putExtra("PageTitle", pos == 0 ? selectedCategory.getName() : subcategory.getName());
                            startActivity(intent);
                        });

                        // The spinner is hidden and the list shown only once the adapter and its
                        // listener are in place.
                        progressBar.setVisibility(View.GONE);
                        recyclerSubcategory.setVisibility(View.VISIBLE);
                    } else{
                        // A category with no subcategories skips the panel and opens that
                        // category's course list directly, titled with the category name.
                        hideSubcategories();
                        Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                        intent.putExtra("category", selectedCategory.getId());
                        intent.putExtra("PageTitle", selectedCategory.getName());
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onFailure(Call<List<ModelCourseSubcategory>> call, Throwable t) {
                // A failed request shows a toast and closes the panel, which also resets its
                // spinner.
                Toast.makeText(getActivity(), "Not able to load subcategory", Toast.LENGTH_SHORT).show();
                hideSubcategories();
            }
        });
    }

    /**
     * Adds nothing to the default. The lists load once per view creation in onCreateView, not on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
