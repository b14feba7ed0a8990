/*
 * Screen that fetches announcements once on creation and lists them, opening
 * ActivityAnnouncementDetails for a tapped item. onCreate binds views through ButterKnife, builds
 * the Retrofit service and the authorization string from AppSession.loginResponse, then calls
 * loadAnnouncements. Its callback builds the adapter and layout only after a successful, non-empty
 * reply. Setup errors are logged rather than thrown, so loadAnnouncements may run with a null
 * service and end in its own catch.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AnnouncementAdapter;
import com.zennenor.empoweredtls.model.ModelAnnouncementDetails;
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

public class ActivityAllAnnouncements extends ActivityBase {

    /**
     * These view fields are assigned by ActivityAllAnnouncements_ViewBinding during
     * ButterKnife.bind, so they are null before that call.
     */
    Toolbar toolbar;

    AppCompatTextView textNoAnnouncements;

    ProgressBar progressAlerts;

    RecyclerView recyclerAnnouncements;

    public ActionBar supportActionBar;

    AnnouncementAdapter announcementAdapter;
    APIInterface apiService;
    private String authToken="";
    private List<ModelAnnouncementDetails> announcements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_announcements);
        // Binding must precede setSupportActionBar(toolbar) and loadAnnouncements, which both use
        // the bound views.
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while
        // SubjectIcons.cacheEnabled is set.
        if(SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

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
            // Produces "<token type> <access token>"; if loginResponse is null the exception is
            // logged and authToken stays empty.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        loadAnnouncements();
    }

    private void loadAnnouncements() {
        try {
            progressAlerts.setVisibility(View.VISIBLE);
            // Asks for page 1 with page size 100; no further pages are ever requested.
            apiService.getAllAnnouncements(authToken,1,100).enqueue(new Callback<List<ModelAnnouncementDetails>>() {
                @Override
                public void onResponse(Call<List<ModelAnnouncementDetails>> call, Response<List<ModelAnnouncementDetails>> response) {
                    try {
                        // The spinner is hidden first so it goes away even when reading the body
                        // below throws.
                        progressAlerts.setVisibility(View.GONE);
                        // A null body makes size() throw here, and the catch only logs it.
                        if (response.code() == 200 && response.body().size()>0) {
                            announcements = response.body();
                            announcementAdapter = new AnnouncementAdapter(ActivityAllAnnouncements.this, announcements);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityAllAnnouncements.this);
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            textNoAnnouncements.setVisibility(View.GONE);
                            recyclerAnnouncements.setVisibility(View.VISIBLE);
                            recyclerAnnouncements.setLayoutManager(linearLayoutManager);
                            recyclerAnnouncements.setItemAnimator(new DefaultItemAnimator());
                            recyclerAnnouncements.setAdapter(announcementAdapter);

                            announcementAdapter.setOnAnnouncementClickListener(new AnnouncementAdapter.OnAnnouncementClickListener() {
                                @Override
                                public void onAnnouncementClick(int position, ModelAnnouncementDetails model) {
                                    Intent intent = new Intent(ActivityAllAnnouncements.this, ActivityAnnouncementDetails.class);
                                    intent.putExtra("announcementDetails", model);
                                    startActivity(intent);
                                }
                            });
                        }
                        else if(response.body().isEmpty()||response.body().size()==0){
                            recyclerAnnouncements.setVisibility(View.GONE);
                            textNoAnnouncements.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelAnnouncementDetails>> call, Throwable t) {
                    // Network or conversion failure: the spinner is hidden, a toast is shown, and
                    // the list views are left as they were.
                    progressAlerts.setVisibility(View.GONE);
                    Toast.makeText(ActivityAllAnnouncements.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            progressAlerts.setVisibility(View.GONE);
            DebugLog.logException(e);
        }
    }

}
