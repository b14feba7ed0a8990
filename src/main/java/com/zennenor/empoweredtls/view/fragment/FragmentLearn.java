/*
 * Shows the course categories as a tappable grid. onCreateView inflates and binds the layout, then
 * builds the Retrofit API and the auth string from the stored login. onActivityCreated then calls
 * loadCategories, whose asynchronous request fills a two-column grid when the server answers 200
 * with a non-empty list. Tapping a category opens AllCoursesActivity for that category. A network
 * failure, or an exception while handling the reply, hides both the progress bar and the list.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CourseCategoryAdapter;
import com.zennenor.empoweredtls.adapter.CourseCategoryAdapter2;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLearn extends Fragment {


    View rootView;

    RecyclerView recyclerCategorization;

    ProgressBar progressCategory;

    RelativeLayout subCategoryLayout;

    AppCompatTextView categoryName;

    AppCompatImageView buttonCloseSubCategory;

    ProgressBar progressBarcategories;

    APIInterface apiInterface;

    CourseCategoryAdapter categoryAdapter;

    private List<ModelCourseCategory> arrayListSubCategory = new ArrayList<>();

    private DividerItemDecoration itemDecoration;
    private ModelCourseCategory selectedCategory;

    /**
     * Empty until onCreateView sets it to the login's token type, a space and the access token;
     * e.g. type T and token x give "T x".
     */
    private String authToken = "";

    /**
     * Needs apiInterface, authToken and the bound views from onCreateView; the views are shown
     * first and the reply arrives later on the callback.
     */
    private void loadCategories() {
        try {
            progressCategory.setVisibility(View.VISIBLE);
            recyclerCategorization.setVisibility(View.VISIBLE);


            itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            Drawable getDivider = ContextCompat.getDrawable(getActivity(), R.drawable.divider);
            itemDecoration.setDrawable(getDivider);


            // The combined auth string is the only argument; enqueue returns at once without
            // blocking the UI thread.
            Call<List<ModelCourseCategory>> call = apiInterface.getCourseCategories(authToken);
            call.enqueue(new Callback<List<ModelCourseCategory>>() {
                @Override
                public void onResponse(@NonNull Call<List<ModelCourseCategory>> call,
                                       @NonNull Response<List<ModelCourseCategory>> response) {
                    try {
                        // Runs for every response, before the status is checked.
                        new AppUtils<List<ModelCourseCategory>>().handleUnauthorized(response, getActivity());

                        // Only status 200 with a non-null, non-empty list changes the views here;
                        // any other code or an empty body leaves the progress bar showing as
                        // loadCategories set it.
                        if (response.raw().code() == 200) {
                            if (response.body() != null && response.body().size() > 0) {
                                // Two columns, so e.g. five categories fill three rows with one
                                // cell in the last.
                                GridLayoutManager manager =
                                        new GridLayoutManager(getActivity(), 2);

                                recyclerCategorization.setLayoutManager(manager);

                                // A new adapter is built from the response list on each successful
                                // reply.
                                categoryAdapter = new CourseCategoryAdapter(getActivity(), response.body());

                                recyclerCategorization.setAdapter(categoryAdapter);

                                progressCategory.setVisibility(View.GONE);
                                recyclerCategorization.setVisibility(View.VISIBLE);
                                categoryAdapter.setOnCategoryClickListener(
                                        new CourseCategoryAdapter2.CategoryClickListener() {
                                            @Override
                                            public void onCategoryClick(
                                                    ModelCourseCategory modelCategory, int position) {
                                                selectedCategory = modelCategory;

                                                Intent intent = new Intent(getActivity(),
                                                        AllCoursesActivity.class);
                                                // The receiver gets the category's id under
                                                // "category" and the value "learn" under
                                                // "PageTitle".
                                                intent.putExtra("category",
                                                        selectedCategory.getId());
                                                intent.putExtra("PageTitle", "learn");
                                                startActivity(intent);
                                            }
                                        });
                            }
                        }


                    } catch (Exception e) {
                        // Any exception while building the grid hides both the progress bar and
                        // the list, so no spinner is left running.
                        progressCategory.setVisibility(View.GONE);
                        recyclerCategorization.setVisibility(View.GONE);
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<ModelCourseCategory>> call,
                                      @NonNull Throwable t) {
                    try {
                        // Network or conversion failure: the throwable text is logged and both
                        // views are hidden.
                        DebugLog.logVerbose("ERROR", "" + t.toString());
                        progressCategory.setVisibility(View.GONE);
                        recyclerCategorization.setVisibility(View.GONE);
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container, since the fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.layout, container, false);
        // Must run before any bound field is used; it fills the view fields through
        // FragmentLearn_ViewBinding.
        ButterKnife.bind(this, rootView);

        apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
        // AppSession.loginResponse must be set before this view is created, otherwise this line
        // throws outside any catch.
        authToken = AppSession.loginResponse.getToken_type() + " " +
                AppSession.loginResponse.getAccess_token();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Runs after onCreateView, so the views, the API and the token are all in place.
            loadCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
