/*
 * Shows a list of performance records for one subject. onCreate reads the subject ID and name from
 * the launching intent and puts the name in the toolbar. It then builds the Retrofit service and
 * the authorization header from the logged-in session, and calls loadPerformanceReport. That
 * method sends one asynchronous request; its callback hides the progress bar and, when the body is
 * present, attaches a vertical list backed by SubjectPerformanceAdapter. The service and header
 * are set before the request starts, and the order inside the second try block keeps that.
 */
package com.zennenor.empoweredtls.view;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.SubjectPerformanceAdapter;
import com.zennenor.empoweredtls.model.ModelSubjectPerformanceBySubjectID;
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

public class ActivitySubjectWisePerformance extends AppCompatActivity {
    /**
     * Created in onCreate from the shared Gson Retrofit instance; if that step throws, the rest of
     * the try is skipped and no request is made.
     */
    APIInterface apiService;
    private int subjectId;
    private String subjectName;
    private String authorization;

    Toolbar toolbar;
    AppCompatTextView toolBatTitle;
    ProgressBar progressBar;
    RecyclerView performanceRecycler;
    AppCompatTextView noData;
    private List<ModelSubjectPerformanceBySubjectID> performances;
    private SubjectPerformanceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_wise_performance);
        ButterKnife.bind(this);
        // FLAG_SECURE is set only when SubjectIcons.cacheEnabled is true, and before the toolbar
        // and data are set up.
        if (SubjectIcons.cacheEnabled) {
            /*Block screenshots and screen recording*/
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, depending on the theme; the catch turns a failure
        // here into a log entry so the rest of setup still runs.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // A missing key falls back to subject ID 0 and an empty name, and both are still used as
        // they are: 0 goes into the request and the empty name into the title.
        if (getIntent().getExtras().containsKey("SUBJECT_ID")) {
            subjectId = getIntent().getExtras().getInt("SUBJECT_ID", 0);
        } else
            subjectId = 0;

        if (getIntent().getExtras().containsKey("SUBJECT_NAME")) {
            subjectName = getIntent().getExtras().getString("SUBJECT_NAME", "");
        } else
            subjectName = "";

        toolBatTitle.setText(subjectName);

        try {
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            // The header is the token type, a space and the access token; for example type
            // "Bearer" and token "abc" give "Bearer abc". It reads AppSession.loginResponse, so a
            // completed login is expected, and a throw here skips the request.
            authorization = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            loadPerformanceReport(subjectId);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Declared to throw, and onCreate calls it inside a try.
     */
    private void loadPerformanceReport(int subjectId) throws Exception {
        progressBar.setVisibility(View.VISIBLE);
        Call<List<ModelSubjectPerformanceBySubjectID>> subjectPerformanceCall = apiService.getPerformanceReportBySubjectID(authorization, subjectId);
        subjectPerformanceCall.enqueue(new Callback<List<ModelSubjectPerformanceBySubjectID>>() {
            @Override
            public void onResponse(Call<List<ModelSubjectPerformanceBySubjectID>> call, Response<List<ModelSubjectPerformanceBySubjectID>> response) {
                String errorMsg = "";
                progressBar.setVisibility(View.GONE);
                // An empty list still takes this branch: the adapter gets zero rows and the toast
                // says "success".
                if (response.isSuccessful() && response.body() != null) {
                    performances = response.body();
                    adapter = new SubjectPerformanceAdapter(ActivitySubjectWisePerformance.this, performances);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ActivitySubjectWisePerformance.this);
                    // 1 is LinearLayoutManager.VERTICAL.
                    layoutManager.setOrientation(1);
                    performanceRecycler.setLayoutManager(layoutManager);
                    performanceRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                    performanceRecycler.setAdapter(adapter);
                    errorMsg = "success";
                } else {
                    errorMsg = getResources().getString(R.string.server_error);
                }
                // A toast appears after every response, whether or not it succeeded.
                Toast.makeText(ActivitySubjectWisePerformance.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<List<ModelSubjectPerformanceBySubjectID>> call, Throwable t) {
                // Network and conversion failures land here, and the list stays empty.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ActivitySubjectWisePerformance.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
