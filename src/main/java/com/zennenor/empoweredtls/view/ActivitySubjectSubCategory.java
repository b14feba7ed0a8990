/*
 * Shows the subcategories of one subject as a grid of cells fetched from the server. onCreate
 * binds the views, may block screenshots, sets up the toolbar back arrow, builds the Retrofit API
 * and the auth header from the shared login, reads subjectId from the intent, and then calls
 * loadSubjects. loadSubjects shows a progress bar while the request runs and hides it on success
 * or failure. A response with at least one item fills the grid, and tapping a cell opens
 * ActivityUnitsAndCourses with that cell's id.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.SubjectAdapter;
import com.zennenor.empoweredtls.model.ModelSubjectSubcategory;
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

public class ActivitySubjectSubCategory extends ActivityBase {

    GridView gridPapers;
    ProgressBar progressMyPapers;
    AppCompatTextView textNoPapers;
    Toolbar toolbar;

    SubjectAdapter adapter;
    /**
     * Replaced by each response that has items, and the adapter is given the same list.
     */
    private List<ModelSubjectSubcategory> subjectSubcategories;
    private String authToken = "";
    /**
     * Stays 0 when the intent has no "subjectId" extra, and 0 is then sent to the server.
     */
    private int subjectId = 0;
    APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_sub_category);
        ButterKnife.bind(this);
        if(SubjectIcons.cacheEnabled)
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The back icon is set on the toolbar itself and on the action bar below, so it shows even
        // if the action bar setup fails.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Header value is token type, a space, then the access token; a failure is logged and
        // leaves the token empty.
        try {
             apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        Intent intent = getIntent();
        if (intent != null) {
            subjectId = intent.getIntExtra("subjectId", 0);
        }

        // Runs without checking whether the device is online, unlike the subcategory list screen.
        loadSubjects();
    }

    private void loadSubjects() {
        // Exceptions thrown while starting the request are logged and not passed up.
        try {
            progressMyPapers.setVisibility(View.VISIBLE);
            apiInterface.getSubjectsSubcategory(authToken, subjectId).enqueue(new Callback<List<ModelSubjectSubcategory>>() {
                @Override
                public void onFailure(Call<List<ModelSubjectSubcategory>> call, Throwable t) {
                    progressMyPapers.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Call<List<ModelSubjectSubcategory>> call, Response<List<ModelSubjectSubcategory>> response) {
                    try {
                        // Hidden first so the progress bar goes away on every response, whatever
                        // the result.
                        progressMyPapers.setVisibility(View.GONE);
                        // Only HTTP 200 with at least one item fills the grid.
                        if (response.code() == 200 && response.body().size() > 0) {
                            subjectSubcategories = response.body();
                            textNoPapers.setVisibility(View.GONE);
                            gridPapers.setVisibility(View.VISIBLE);

                            // Each cell is inflated from grid_item_master_subjects.
                            adapter = new SubjectAdapter(ActivitySubjectSubCategory.this, R.layout.grid_item_master_subjects, subjectSubcategories);

                            gridPapers.setAdapter(adapter);

                            // Sends the tapped cell's id as "subCategoryId", which is the key
                            // ActivityUnitsAndCourses receives.
                            adapter.setOnSubjectClickListener((subject, position) -> {
                                Intent i = new Intent(ActivitySubjectSubCategory.this, ActivityUnitsAndCourses.class);
                                i.putExtra("subCategoryId", subject.getId());
                                startActivity(i);
                            });
                        } else {
                            // Both branches hide the grid and show the no-papers text.
                            if (response.body().size() == 0) {
                                gridPapers.setVisibility(View.GONE);
                                textNoPapers.setVisibility(View.VISIBLE);
                            } else {
                                gridPapers.setVisibility(View.GONE);
                                textNoPapers.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

}
