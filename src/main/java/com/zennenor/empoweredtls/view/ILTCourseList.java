/*
 * Lists the user's training courses and opens a course's schedules when an item is tapped.
 * onCreate builds the API proxy and auth header from the session login and, when online, calls
 * loadSchedules. loadSchedules asks for one page of ModelScheduleDetails and either fills a
 * vertical RecyclerView through setupRecycler or shows the empty-list text. A tap starts
 * ILTScheduleList with the chosen item and its schedule list as extras. Network failures and
 * unexpected errors show a server-error toast and close the screen.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.IltCourseAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ILTCourseList extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycleILTCourses)
    RecyclerView mRecycleILTCourses;

    @BindView(R.id.noILTCourses)
    AppCompatTextView mNoILTCourse;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    APIInterface apiService;
    /**
     * Only the first page of ten items is requested; nothing in this class changes page or
     * pageSize.
     */
    int page = 1;
    int pageSize = 10;
    String token;

    /**
     * Holds the body of the last 200 response with at least one item, and is handed to the
     * adapter.
     */
    private List<ModelScheduleDetails> scheduleList;
    private IltCourseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilt_schedule_list);
        // Must follow setContentView, because the bound views come from the inflated layout.
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // view.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }

        // Any exception here, for example when no login is stored in AppSession, is only printed.
        try {
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            token = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch(Exception e) {
            e.printStackTrace();
        }

        // When offline, nothing is fetched, and the dialog's OK button closes the screen.
        if (NetworkUtils.isConnected(this)) {
            loadSchedules();
        } else {
            ModelAlertDialog alertDialog = new ModelAlertDialog();
            alertDialog.setSuccess(false);
            alertDialog.setInfo(false);
            alertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialog.setPositiveEnabled(true);
            alertDialog.setNegativeEnabled(false);
            alertDialog.setNeutralEnabled(false);
            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    customAlertDialog.dismiss();
                    finish();
                }
            });
            customAlertDialog.show();
        }
    }

    private void loadSchedules() {
        // Decides by status code. A 200 with items fills the list. A 200 with an empty list, or a
        // 204, shows the no-courses text. Any other code shows a toast and leaves the screen open.
        // If handling the response throws, for example on a 200 with a null body, the catch shows
        // a toast and closes the screen.
        apiService.getILTSchedules(token, page, pageSize).enqueue(new Callback<List<ModelScheduleDetails>>() {
            @Override
            public void onResponse(Call<List<ModelScheduleDetails>> call, Response<List<ModelScheduleDetails>> response) {
                try {
                    // The spinner is hidden before the code is checked, so it disappears on every
                    // response path.
                    mProgressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        if (response.body().size() > 0) {
                            mNoILTCourse.setVisibility(View.GONE);
                            scheduleList = response.body();
                            setupRecycler();
                        } else {
                            mNoILTCourse.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == 204) {
                        mNoILTCourse.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelScheduleDetails>> call, Throwable t) {
                // A network failure always closes the screen after the toast; the inner catch
                // repeats the same steps if showing the toast throws.
                try {
                    Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Builds a new vertical layout manager and adapter from scheduleList on each call and attaches
     * the click handler to that adapter.
     */
    private void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        adapter = new IltCourseAdapter(this, scheduleList);

        mRecycleILTCourses.setLayoutManager(manager);
        mRecycleILTCourses.setAdapter(adapter);
        adapter.setOnItemClickListener(new IltCourseAdapter.OnIltScheduleClickListener() {
            @Override
            public void onItemClick(ModelScheduleDetails details, int position) {
                Intent iltScheduleDetailsIntent = new Intent(ILTCourseList.this, ILTScheduleList.class);
                // The item's schedule list is wrapped in a new ArrayList so the extra is an
                // ArrayList whatever List type the model returns. The item itself goes along as
                // "ModuleDetail".
                iltScheduleDetailsIntent.putExtra("ListSchedules", new ArrayList<>(details.getScheduleDetails()));
                iltScheduleDetailsIntent.putExtra("ModuleDetail", details);
                startActivity(iltScheduleDetailsIntent);
            }
        });
    }
}
