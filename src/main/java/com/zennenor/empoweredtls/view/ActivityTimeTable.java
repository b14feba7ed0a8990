/*
 * Shows the student's timetable. onCreate binds views, sets up the back-arrow toolbar, builds the
 * Retrofit service and authorization header, reads the fromNavMenu flag, then calls loadTimeTable
 * with the current timestamp. loadTimeTable posts one request. Its callback either fills a
 * vertical list through TimeTableAdapter, wires a click that opens a full-screen detail dialog and
 * sets the month label, or shows the empty-state text. Each setup step sits in its own try, so a
 * failure in one is logged and the later steps still run.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.TimeTableAdapter;
import com.zennenor.empoweredtls.dialog.TimeTableDetailsDialog;
import com.zennenor.empoweredtls.model.ModelStudentTimeTable;
import com.zennenor.empoweredtls.model.ModelTimeTableRequest;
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

public class ActivityTimeTable extends ActivityBase {

    /**
     * Public and kept after onCreate; the package-private view fields below are filled by
     * ActivityTimeTable_ViewBinding.
     */
    public ActionBar actionBar;
    Toolbar toolbar;

    AppCompatTextView textNoTimeTable;
    ProgressBar progressTimeTable;
    RecyclerView recyclerTimeTable;
    AppCompatTextView monthText;
    APIInterface apiService;
    /**
     * Starts empty, so a failed session read still leaves a non-null string for the header.
     */
    private String authorization = "";

    List<ModelStudentTimeTable> timeTables;
    TimeTableAdapter timeTableAdapter;

    /**
     * Decides whether the request carries a date; see loadTimeTable.
     */
    private boolean fromNavMenu = false;
    private TimeTableDetailsDialog detailsDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        ButterKnife.bind(this);

        if (SubjectIcons.cacheEnabled) {
            /*Block screenshots and screen recording*/
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE,  WindowManager.LayoutParams.FLAG_SECURE);
        }


        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        try {
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            authorization = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        try {
            // getBooleanExtra defaults to true, so an intent without the extra counts as coming
            // from the nav menu; the field's initial false stays only when there is no intent.
            Intent getIntent = getIntent();
            if (getIntent != null) {
                fromNavMenu = getIntent.getBooleanExtra("fromNavMenu", true);
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // Runs after fromNavMenu has been read, because that flag shapes the request body.
        loadTimeTable(false, AppUtils.nowIsoTimestamp());

    }


    private void loadTimeTable(boolean refresh, String todaysDate) {
        try {
            progressTimeTable.setVisibility(View.VISIBLE);
            ModelTimeTableRequest timeTableRequest = new ModelTimeTableRequest();
            DebugLog.logDebug("ActivityTimeTable", "isFromNavMenu--> " + fromNavMenu);
            // A request from the nav menu has a null date; otherwise it carries the timestamp
            // passed in, which at startup is the value from AppUtils.nowIsoTimestamp.
            if (fromNavMenu) {
                timeTableRequest.setTodaysDate(null);
            } else {
                timeTableRequest.setTodaysDate(todaysDate);
            }
            // Gson's default builder leaves out null fields, so a nav-menu request is logged
            // without todaysDate.
            DebugLog.logDebug("ActivityTimeTable", "Request-->" + new GsonBuilder().create().toJson(timeTableRequest));
            Call<List<ModelStudentTimeTable>> allStudentTimeTable = apiService.getAllStudentTimeTable(authorization, timeTableRequest);
            allStudentTimeTable.enqueue(new Callback<List<ModelStudentTimeTable>>() {
                @Override
                public void onResponse(Call<List<ModelStudentTimeTable>> call, Response<List<ModelStudentTimeTable>> response) {

                    try {
                        progressTimeTable.setVisibility(View.GONE);

                        // Both conditions are needed for the list path, so a 200 with an empty
                        // list falls to the else branch. A null body makes size() throw, and the
                        // catch below handles it.
                        if (response.code() == 200 && response.body().size() > 0) {
                            timeTables = response.body();
                            timeTableAdapter = new TimeTableAdapter(ActivityTimeTable.this, timeTables);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityTimeTable.this);
                            layoutManager.setOrientation(RecyclerView.VERTICAL);

                            textNoTimeTable.setVisibility(View.GONE);
                            recyclerTimeTable.setVisibility(View.VISIBLE);
                            recyclerTimeTable.setLayoutManager(layoutManager);
                            recyclerTimeTable.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                            recyclerTimeTable.setAdapter(timeTableAdapter);
                            // Each click builds a new dialog for the tapped entry. The dialog is
                            // stretched to the whole window with a transparent window background,
                            // so only its own layout shows.
                            timeTableAdapter.setOnTimeTableClickListener(table -> {

                                detailsDialog = new TimeTableDetailsDialog(ActivityTimeTable.this,table);
                                detailsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                                detailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                detailsDialog.setOnDismissListener(dialog -> detailsDialog.dismiss());
                                detailsDialog.show();
                            });

                            // The month label is taken from the first entry's start date only, so
                            // it assumes the server returns entries in date order.
                            monthText.setText(timeTableAdapter.formatDateOrTime(response.body().get(0).getStart(), false));
                        } else {
                            // Only an empty body switches to the no-data text; any other non-list
                            // case leaves the list and the text as they were.
                            if (response.body().isEmpty() || response.body().size() == 0) {
                                recyclerTimeTable.setVisibility(View.GONE);
                                textNoTimeTable.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while handling the response, such as a null body, ends here
                        // with the spinner hidden and the error logged.
                        progressTimeTable.setVisibility(View.GONE);
                        DebugLog.logException(e);
                    }

                }

                @Override
                public void onFailure(Call<List<ModelStudentTimeTable>> call, Throwable t) {
                    progressTimeTable.setVisibility(View.GONE);
                    // Network or conversion failures show a fixed message, and any earlier list
                    // stays on screen.
                    Toast.makeText(ActivityTimeTable.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Catches failures while building or sending the request, such as a null apiService.
            DebugLog.logException(e);
        }
    }


}
