/*
 * Shows a subject-wise performance report and opens ActivitySubjectWisePerformance for a tapped
 * subject. onCreate binds the views, sets up the toolbar, builds the auth header from AppSession
 * and calls loadPerformanceReport, which sends one request. A successful response fills a new
 * PerformanceAdapter, and that adapter's action listener starts the detail screen with the
 * subject's name and id.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.PerformanceAdapter;
import com.zennenor.empoweredtls.model.ModelSubjectWisePerformance;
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

/**
 * Silences null-value warnings, such as the one for getSupportActionBar, which may return null.
 */
@SuppressWarnings("ConstantConditions")
public class ActivityMyPerformance extends AppCompatActivity {

    APIInterface apiInterface;
    /**
     * Holds the last successful response body; it is set only when that body is non-null.
     */
    List<ModelSubjectWisePerformance> performances;
    PerformanceAdapter performanceAdapter;
    private String authHeader;
    Toolbar toolbar;
    ProgressBar progressBar;
    RecyclerView performanceRecycler;
    AppCompatTextView noData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_performance);

        // Every view field is null until this call, so it must come first.
        ButterKnife.bind(this);

        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // A null action bar is caught here and only logged.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // The toolbar's back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // If AppSession.loginResponse is not set, the exception is printed and no request is made,
        // which leaves the screen empty.
        try {

            apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authHeader = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            loadPerformanceReport();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The request runs asynchronously; Retrofit on Android delivers the callbacks on the main
     * thread, so the views can be updated directly.
     */
    private void loadPerformanceReport() throws Exception {

        progressBar.setVisibility(View.VISIBLE);

        apiInterface.getSubjectWisePerformanceReport(authHeader).enqueue(new Callback<List<ModelSubjectWisePerformance>>() {
            @Override
            public void onResponse(Call<List<ModelSubjectWisePerformance>> call, Response<List<ModelSubjectWisePerformance>> response) {

                // Hidden for every response, successful or not, before the body is checked.
                progressBar.setVisibility(View.GONE);
                // An empty list passes this check and yields an empty recycler.
                if (response.isSuccessful() && response.body() != null) {

                    performances = response.body();

                    try {

                        performanceAdapter = new PerformanceAdapter(ActivityMyPerformance.this, performances);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityMyPerformance.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        performanceRecycler.setLayoutManager(linearLayoutManager);
                        performanceRecycler.setItemAnimator(new DefaultItemAnimator());
                        performanceRecycler.setAdapter(performanceAdapter);

                        if (performanceAdapter != null)
                            performanceAdapter.setPerformanceActionListener((performance, position) -> {
                                Intent intent = new Intent(ActivityMyPerformance.this, ActivitySubjectWisePerformance.class);
                                intent.putExtra("SUBJECT_NAME", performance.getSubjectName());
                                intent.putExtra("SUBJECT_ID", performance.getSubjectId());
                                startActivity(intent);
                            });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Unlike the calendar screen, an error response leaves this screen open.
                    Toast.makeText(ActivityMyPerformance.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<ModelSubjectWisePerformance>> call, Throwable t) {

                // A network failure only shows a toast, and the screen stays open.
                Toast.makeText(ActivityMyPerformance.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

            }
        });

    }
}
