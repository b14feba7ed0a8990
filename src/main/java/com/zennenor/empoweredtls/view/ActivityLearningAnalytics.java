/*
 * Shows a student's learning analytics as a horizontal list of charts in one of two modes,
 * attendance per subject or session progress per subject, chosen by two text buttons. onCreate
 * binds the views, builds the authorised API service and starts both requests at once. Each
 * Retrofit callback parses its rows into a model list, and the subject callback also adds up
 * sessions into an overall completion average. Both callbacks and both click handlers write to the
 * same recycler, progress bar and no-content label, so whichever runs last decides what is shown.
 * Both lists go to the adapter, which uses the mode string passed with them.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AttendanceGraphAdapter;
import com.zennenor.empoweredtls.model.ModelSubjectGraph;
import com.zennenor.empoweredtls.model.ModelSubjectWiseAttendance;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityLearningAnalytics extends AppCompatActivity {

    Toolbar toolbar;
    BarChart chart;
    ProgressBar progressBar;
    RecyclerView mChartRecyclerView;
    AppCompatTextView subjectAnalyticsBtn;
    AppCompatTextView attendanceAnalyticsBtn;
    RelativeLayout attendanceLay;
    RelativeLayout subjectLayout;
    AppCompatTextView averageCompleted;
    AppCompatTextView averagevalue;
    AppCompatTextView NoContent;
    /**
     * Running sums over the rows of the subject response; completedSum divided by totalSessions
     * gives the average shown in averagevalue.
     */
    double totalSessions = 0;
    double completedSum = 0;
    private APIInterface apiService;
    private String authToken;
    /**
     * Null until the first attendance response is parsed, then replaced by a new list on each
     * successful response.
     */
    ArrayList<ModelSubjectWiseAttendance> attendanceList;
    /**
     * Starts empty and is replaced on each subject response, so the subject button can show it
     * from memory.
     */
    ArrayList<ModelSubjectGraph> subjectGraphs = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_analytics);
        // Must run after setContentView so the generated binding can find the views; every view
        // field used below is null before this call.
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and blanks the screen in the recent-apps list while the
        // flag is on.
        if (SubjectIcons.cacheEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // A failure while setting up the up button is only logged, so the screen still opens.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Everything through the two loads shares one try, so if loginResponse is null no request
        // is sent and the catch only logs it.
        try {
            apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
            // Token type and access token joined by one space, passed to both API calls.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            // Starts with the same colours the subject button's handler sets, so subject mode
            // appears selected.
            attendanceAnalyticsBtn.setBackgroundColor(getResources().getColor((R.color.colorWhite)));
            attendanceAnalyticsBtn.setTextColor(getResources().getColor((R.color.colorBlack)));
            subjectAnalyticsBtn.setBackgroundColor(getResources().getColor((R.color.color_karnatak_card_purple)));
            subjectAnalyticsBtn.setTextColor(getResources().getColor((R.color.colorWhite)));
            subjectLayout.setBackgroundColor(getResources().getColor((R.color.color_karnatak_card_purple)));
            attendanceLay.setBackgroundColor(getResources().getColor((R.color.colorWhite)));
            NoContent.setVisibility(View.GONE);
            // Both requests run in parallel and their callbacks can arrive in either order.
            loadAttendance();
            loadSubjectGraph();
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // Switches to subject mode and shows the average views that attendance mode hides.
        subjectAnalyticsBtn.setOnClickListener(view -> {
            averageCompleted.setVisibility(View.VISIBLE);
            averagevalue.setVisibility(View.VISIBLE);
            attendanceAnalyticsBtn.setBackgroundColor(getResources().getColor((R.color.colorWhite)));
            attendanceAnalyticsBtn.setTextColor(getResources().getColor((R.color.colorBlack)));
            subjectAnalyticsBtn.setBackgroundColor(getResources().getColor((R.color.color_karnatak_card_purple)));
            subjectAnalyticsBtn.setTextColor(getResources().getColor((R.color.colorWhite)));
            subjectLayout.setBackgroundColor(getResources().getColor((R.color.color_karnatak_card_purple)));
            attendanceLay.setBackgroundColor(getResources().getColor((R.color.colorWhite)));
            // A non-empty list is shown at once from memory; no request is made in that case.
            if (subjectGraphs != null) {
                if (subjectGraphs.size() == 0) {
                    mChartRecyclerView.setVisibility(View.GONE);
                    NoContent.setText("Subject data not available ");
                    NoContent.setVisibility(View.VISIBLE);
                } else {
                    mChartRecyclerView.setVisibility(View.VISIBLE);
                    NoContent.setVisibility(View.GONE);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    mChartRecyclerView.setLayoutManager(mLayoutManager);
                    RecyclerView.Adapter<AttendanceGraphAdapter.GraphViewHolder> mAdapter = new AttendanceGraphAdapter(ActivityLearningAnalytics.this, attendanceList, subjectGraphs, "subject");
                    mChartRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                completedSum = 0;
                totalSessions = 0;
                loadAttendance();
            }
        });

        // Switches to attendance mode and always fetches the attendance data again.
        attendanceAnalyticsBtn.setOnClickListener(view -> {
            // INVISIBLE rather than GONE keeps their space, so the layout does not shift between
            // modes.
            averageCompleted.setVisibility(View.INVISIBLE);
            averagevalue.setVisibility(View.INVISIBLE);
            subjectAnalyticsBtn.setBackgroundColor(getResources().getColor((R.color.colorWhite)));
            subjectAnalyticsBtn.setTextColor(getResources().getColor((R.color.colorBlack)));
            attendanceAnalyticsBtn.setBackgroundColor(getResources().getColor((R.color.color_karnatak_card_purple)));
            attendanceAnalyticsBtn.setTextColor(getResources().getColor((R.color.colorWhite)));
            attendanceLay.setBackgroundColor(getResources().getColor((R.color.color_karnatak_card_purple)));
            subjectLayout.setBackgroundColor(getResources().getColor((R.color.colorWhite)));
            completedSum = 0;
            totalSessions = 0;
            loadAttendance();
        });
    }


    /**
     * Fetches attendance rows, parses them into attendanceList and shows them in attendance mode;
     * on a failure, a non-200 code or an empty body none of the view updates below run.
     */
    private void loadAttendance(){
        progressBar.setVisibility(View.VISIBLE);
        Call<Object> attendanceCall = apiService.getStudentAttendanceGraph(authToken);
        attendanceCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Retrofit on Android runs enqueue callbacks on the main thread, so views can be
                // changed here.
                if ((response.body() != null) && (response.code() == 200)) {
                    DebugLog.logVerbose("Response :: ", String.valueOf(response.body()));
                    try {
                        attendanceList = new ArrayList<>();
                        // The body is turned back into text and reparsed with org.json, and each
                        // row is reparsed again from its own string form.
                        JSONArray jsonArray = new JSONArray(String.valueOf(response.body()));
                        // The first row is skipped; each further row holds one subject's values
                        for (int u = 1; u < jsonArray.length(); u++) {
                            // The catch sits outside this row loop, so one bad value ends the
                            // whole parse before anything below is shown.
                            JSONArray submArr = new JSONArray(String.valueOf(jsonArray.get(u)));
                            ModelSubjectWiseAttendance attendanceData = new ModelSubjectWiseAttendance();
                            // Columns map by position: subject, total, present, absent,
                            // percentage. Any extra columns are ignored, and a non-numeric value
                            // throws NumberFormatException, which the catch below handles.
                            for (int j = 0; j < submArr.length(); j++) {
                                String value = String.valueOf(submArr.get(j));
                                DebugLog.logVerbose("Values are", value);
                                switch (j) {
                                    case 0:
                                        attendanceData.setSubject(value);
                                        break;
                                    case 1:
                                        attendanceData.setTotal(Double.parseDouble(value));
                                        break;
                                    case 2:
                                        attendanceData.setPresent(Double.parseDouble(value));
                                        break;
                                    case 3:
                                        attendanceData.setAbsent(Double.parseDouble(value));
                                        break;
                                    case 4:
                                        attendanceData.setPercentage(Double.parseDouble(value));
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // A row with fewer than five columns is still added, with the setters
                            // for its missing columns never called.
                            attendanceList.add(attendanceData);
                        }
                        progressBar.setVisibility(View.GONE);
                        if (attendanceList != null) {
                            if (attendanceList.size() == 0) {
                                NoContent.setText("Attendance data not available");
                                NoContent.setVisibility(View.VISIBLE);
                                mChartRecyclerView.setVisibility(View.GONE);
                            } else {
                                NoContent.setVisibility(View.GONE);
                                mChartRecyclerView.setVisibility(View.VISIBLE);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                                mChartRecyclerView.setLayoutManager(mLayoutManager);
                                // The adapter gets subjectGraphs as it stands now, which is still
                                // the starting empty list if the subject response has not arrived.
                                RecyclerView.Adapter<AttendanceGraphAdapter.GraphViewHolder> mAdapter = new AttendanceGraphAdapter(ActivityLearningAnalytics.this, attendanceList, subjectGraphs, "attendance");
                                mChartRecyclerView.setAdapter(mAdapter);
                            }
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Only logged; the progress bar and earlier views stay as they were.
                DebugLog.logVerbose("Response", t.getMessage());
            }
        });
    }

    /**
     * Fetches per-subject session rows into subjectGraphs, adds to the session sums and shows the
     * completion average and the subject charts.
     */
    private void loadSubjectGraph() {
        progressBar.setVisibility(View.VISIBLE);
        Call<Object> subjectgraphCall = apiService.getStudentSubjectGraph(authToken);
        subjectgraphCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The list is replaced before the status check, so after a non-200 or empty reply
                // it stays empty and the subject button shows its no-data text.
                subjectGraphs = new ArrayList<>();
                if ((response.body() != null) && (response.code() == 200)) {
                    // Gson turns an untyped JSON array into an ArrayList, hence the cast; row 0 is
                    // skipped here too.
                    for (int i = 1; i < (((ArrayList) response.body()).size()); i++) {
                        // Each row arrives as the string form of a list, so the leading '[' and trailing ']' are cut off
                        String valString = ((ArrayList) response.body()).get(i).toString();
                        // For a row that prints as [Maths, 10.0, 6.0, 2.0, 2.0] the split gives
                        // "[Maths", " 10.0", " 6.0", " 2.0", " 2.0]"; parseDouble ignores the
                        // leading space, and cases 0 and 4 strip the brackets.
                        String[] valuesArray1 = valString.split(",");
                        try {
                            ModelSubjectGraph subjectGraphData = new ModelSubjectGraph();
                            for (int j = 0; j < valuesArray1.length; j++) {
                                String value = valuesArray1[j].toString();
                                switch (j) {
                                    case 0:
                                        subjectGraphData.setSubject(value.substring(1));
                                        break;
                                    case 1:
                                        subjectGraphData.setTotalSession(Double.parseDouble(value));
                                        // Amounts go into the activity-wide sums as each column is
                                        // read, so totals from a row that fails later in the loop
                                        // stay counted.
                                        totalSessions = totalSessions + Double.parseDouble(value);
                                        break;
                                    case 2:
                                        subjectGraphData.setCompleted(Double.parseDouble(value));
                                        completedSum = completedSum + Double.parseDouble(value);
                                        break;
                                    case 3:
                                        subjectGraphData.setInProgress(Double.parseDouble(value));
                                        break;
                                    case 4:
                                        String notstarted = value.substring(0, value.lastIndexOf("]"));
                                        subjectGraphData.setNotStarted(Double.parseDouble(notstarted));
                                        break;
                                }
                            }
                            subjectGraphs.add(subjectGraphData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                    // 0 divided by 0 gives NaN, which String.valueOf prints as "NaN", and that
                    // case shows 0%. Otherwise, completed 6 and 4 over totals 10 and 10 gives 10 /
                    // 20 * 100, shown as 50.00%.
                    String valueEtc = new String("NaN");
                    if (valueEtc.equalsIgnoreCase(String.valueOf(completedSum / totalSessions))) {
                        averagevalue.setText("0%");
                    } else {
                        averagevalue.setText(String.format("%.2f", ((completedSum / totalSessions) * 100)) + "%");
                    }
                    if (subjectGraphs != null) {
                        if (subjectGraphs.size() == 0) {
                            NoContent.setText("Subject data not available");
                            NoContent.setVisibility(View.VISIBLE);
                            mChartRecyclerView.setVisibility(View.GONE);
                        } else {
                            NoContent.setVisibility(View.GONE);
                            mChartRecyclerView.setVisibility(View.VISIBLE);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                            mChartRecyclerView.setLayoutManager(mLayoutManager);
                            RecyclerView.Adapter<AttendanceGraphAdapter.GraphViewHolder> mAdapter = new AttendanceGraphAdapter(ActivityLearningAnalytics.this,
                                    attendanceList, subjectGraphs, "subject");
                            mChartRecyclerView.setAdapter(mAdapter);

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DebugLog.logVerbose("Response", t.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
