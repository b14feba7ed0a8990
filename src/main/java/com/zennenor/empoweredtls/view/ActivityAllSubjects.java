/*
 * Screen that fetches the top-level subjects once and shows them in a GridView; tapping one opens
 * ActivitySubjectSubCategory with that subject's id. onCreate binds views through ButterKnife,
 * builds the Retrofit service and the "<token type> <access token>" string from
 * AppSession.loginResponse, then calls loadSubjects. Setup errors are logged rather than thrown,
 * so loadSubjects may run with a null service.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.SubjectGridAdapter;
import com.zennenor.empoweredtls.model.ModelMasterSubjects;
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

public class ActivityAllSubjects extends ActivityBase {
    /**
     * Bound by ButterKnife.bind in onCreate; null before that call.
     */
    GridView gridMasterSubjects;

    Toolbar toolbar;

    ProgressBar progressSubjects;

    List<ModelMasterSubjects> subjects;
    SubjectGridAdapter subjectAdapter;
    APIInterface apiService;
    private String authToken="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_subjects);
        ButterKnife.bind(this);
        // While cacheEnabled is set, the window is marked secure so it is kept out of screenshots.
        if(SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        ActionBar supportActionBar;
        setSupportActionBar(toolbar);
        supportActionBar = getSupportActionBar();
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        try {
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        loadSubjects();
    }

    private void loadSubjects() {
        try {
            progressSubjects.setVisibility(View.VISIBLE);
            apiService.getSuperSubjects(authToken).enqueue(new Callback<List<ModelMasterSubjects>>() {
                @Override
                public void onResponse(Call<List<ModelMasterSubjects>> call, Response<List<ModelMasterSubjects>> response) {
                    try {
                        progressSubjects.setVisibility(View.GONE);
                        // Only a 200 reply with at least one subject fills the grid; the click
                        // listener is attached right after the adapter is set.
                        if (response.code() == 200 && response.body().size() > 0) {
                            subjects = response.body();
                            subjectAdapter = new SubjectGridAdapter(ActivityAllSubjects.this, subjects);
                            gridMasterSubjects.setAdapter(subjectAdapter);

                            subjectAdapter.setOnSubjectClickListener((subject, position) -> {
                                Intent intent = new Intent(ActivityAllSubjects.this, ActivitySubjectSubCategory.class);
                                // Only the subject's id is passed on, under the "subjectId" extra.
                                intent.putExtra("subjectId", subject.getId());
                                startActivity(intent);
                            });
                        } else {
                            // The result is discarded; the call's only effect is that a null body
                            // throws here and reaches the catch, which shows the toast. A 200
                            // reply with an empty list ends here with no grid content and no
                            // message.
                            response.body().size();
                        }


                    } catch (Exception e) {
                        progressSubjects.setVisibility(View.GONE);
                        Toast.makeText(ActivityAllSubjects.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMasterSubjects>> call, Throwable t) {
                    // Network or conversion failure hides the spinner and shows a toast; the grid
                    // gets no adapter.
                    progressSubjects.setVisibility(View.GONE);
                    Toast.makeText(ActivityAllSubjects.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e){
            // If apiService is null the call throws here and is only logged, so the spinner shown
            // above stays visible.
            DebugLog.logException(e);
        }
    }
}
