package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.CourseCategoryAdapter;
import com.zennenor.empoweredtls.adapter.CourseCategoryAdapter2;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Course category browser: a grid of the applicable categories; a tap opens the category's
 * subcategories.
 */
public class ActivityCategorization extends ActivityBase {

    private static final String TAG = "ActivityCategorization";

    Toolbar toolbar;
    ProgressBar progressCategories;
    RecyclerView recyclerCategories;
    AppCompatTextView textNoCategories;

    private APIInterface apiService;
    private String authToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorization);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar = findViewById(R.id.toolbar);
        progressCategories = findViewById(R.id.progressCategories);
        recyclerCategories = findViewById(R.id.recyclerCategories);
        textNoCategories = findViewById(R.id.textNoCategories);

        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle("Course Categories");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        recyclerCategories.setLayoutManager(new GridLayoutManager(this, 2));
        loadCategories();
    }

    private void loadCategories() {
        try {
            progressCategories.setVisibility(View.VISIBLE);
            textNoCategories.setVisibility(View.GONE);
            apiService.getCourseCategories(authToken).enqueue(new Callback<List<ModelCourseCategory>>() {
                @Override
                public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                    try {
                        progressCategories.setVisibility(View.GONE);
                        new AppUtils<List<ModelCourseCategory>>().handleUnauthorized(response, ActivityCategorization.this);
                        if (response.code() == 200 && response.body() != null && response.body().size() > 0) {
                            CourseCategoryAdapter categoryAdapter = new CourseCategoryAdapter(ActivityCategorization.this, response.body());
                            recyclerCategories.setAdapter(categoryAdapter);
                            recyclerCategories.setVisibility(View.VISIBLE);
                            categoryAdapter.setOnCategoryClickListener(new CourseCategoryAdapter2.CategoryClickListener() {
                                @Override
                                public void onCategoryClick(ModelCourseCategory category, int position) {
                                    Intent intent = new Intent(ActivityCategorization.this, ActivitySubCategorization.class);
                                    intent.putExtra("categoryId", category.getId());
                                    intent.putExtra("categoryName", category.getName());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            recyclerCategories.setVisibility(View.GONE);
                            textNoCategories.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                    progressCategories.setVisibility(View.GONE);
                    textNoCategories.setVisibility(View.VISIBLE);
                    DebugLog.logError(TAG, "getCourseCategories failed: " + t);
                }
            });
        } catch (Exception e) {
            progressCategories.setVisibility(View.GONE);
            DebugLog.logException(e);
        }
    }
}
