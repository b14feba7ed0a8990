/*
 * Shows the signed-in user's session progress as a pie chart with a total-sessions count.
 * onCreateView inflates the layout, binds the views, builds the API service and the authorization
 * header, and shows the spinner while the chart is hidden. onActivityCreated then starts the first
 * load and wires the sync button to repeat it. loadProgressGraph enqueues an asynchronous request,
 * and on success it hands the first list element to populateChart, which hides the spinner and
 * fills the chart. A failed request hides the spinner and finishes the host activity, while a
 * non-200 reply only shows a toast.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.formatter.IValueFormatter;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelChartData;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FragmentProgressGraph extends Fragment {
    /**
     * FragmentProgressGraph_ViewBinding assigns these views when ButterKnife.bind runs. They stay
     * package-private so that class can write them.
     */
    ProgressBar mProgressBar;
    PieChart mPieChart;
    AppCompatImageButton btnSyncData;
    AppCompatTextView textTotalSessions;
    View rootView;
    private APIInterface apiService;
    private String authHeader;



    /**
     * Results arrive later on the callback, so this returns before the chart changes. Each call,
     * including each tap on the sync button, enqueues another request.
     */
    private void loadProgressGraph()
    {
        try
        {
            apiService.getProgressGraph(authHeader).enqueue(new retrofit2.Callback<List<ModelChartData>>() {
                @Override
                public void onResponse(retrofit2.Call<List<ModelChartData>> call, retrofit2.Response<List<ModelChartData>> response) {
                    // Once the screen is left there is nothing to show, tell or close.
                    if (getActivity() == null) {
                        return;
                    }
                    try
                    {
                        // Only a 200 reply with a body reaches populateChart. Any other reply logs
                        // the error body and shows a toast without hiding the spinner.
                        if (response.body() != null&&response.code() == 200)
                        {
                            populateChart(response.body());
                        }
                        else {
                            DebugLog.logVerbose("Progress Exception", "--> " + response.errorBody());
                            Toast.makeText(getActivity(),"Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        mProgressBar.setVisibility(View.GONE);
                        DebugLog.logVerbose("Progress Exception", "--> " + e.toString());
                        getActivity().finish();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelChartData>> call, Throwable throwable) {
                    // The failure is logged before the activity check, so it is recorded even
                    // after the screen has gone.
                    DebugLog.logVerbose("Progress Exception", "--> " +throwable.toString());
                    if (getActivity() == null) {
                        return;
                    }
                    mProgressBar.setVisibility(View.GONE);
                    getActivity().finish();
                }
            });
        }catch (Exception e)
        {
            mProgressBar.setVisibility(View.GONE);
            DebugLog.logVerbose("Progress Exception", "--> " + e.toString());
            DebugLog.logException(e);
        }
    }

    /**
     * Only the first element of the list is used. A slice is added only for a count above zero,
     * and its color is appended at the same time, so entries and colors keep matching indices.
     * With in-progress 3, completed 0 and not-started 2, the entries are [3, 2] with the first and
     * third colors.
     */
    private void populateChart(List<ModelChartData> modelChartDataList)
    {
        ModelChartData modelChartData = modelChartDataList.get(0);
        textTotalSessions.setText(""+modelChartData.getTotalSessions());

        mProgressBar.setVisibility(View.GONE);

        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        List<Integer> colors = new ArrayList<Integer>();

        if(modelChartData.getInprogress()>0)
        {
            yEntrys.add(new PieEntry(modelChartData.getInprogress()));
            colors.add(Color.rgb(252 , 181 , 61));
        }
        if (modelChartData.getCompleted()>0) {
            yEntrys.add(new PieEntry(modelChartData.getCompleted()));
            colors.add(Color.rgb(42, 168, 107));
        }
        if (modelChartData.getNotStarted()>0) {
            yEntrys.add(new PieEntry(modelChartData.getNotStarted()));
            colors.add(Color.rgb(216, 66, 39));
        }

        // The empty label, the disabled legend and the null description leave only the slice
        // values drawn on the chart.
        PieDataSet dataSet = new PieDataSet(yEntrys,"");
        PieData pieData = new PieData(dataSet);
        dataSet.setValueFormatter(new IValueFormatter(){
            @Override
            public String getFormattedValue(float value, Entry entry, int i, com.github.mikephil.charting.utils.ViewPortHandler handler) {
                // The float slice value is truncated to an int, so 3.0 is drawn as "3".
                return String.valueOf((int) value);
            }
        });

        dataSet.setColors(colors);
        mPieChart.setDescription(null);
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.BLACK);
        mPieChart.setData(pieData);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(android.R.color.transparent);

        // With all three counts at zero no entry is added, so the chart is empty and stays hidden.
        if(mPieChart.isEmpty())
        {
            //no data
            mPieChart.setVisibility(View.GONE);
        }else{
            mPieChart.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_progress_chart, container, false);
        ButterKnife.bind(this, rootView);

        apiService = ApiClient.getGsonRetrofit().create(APIInterface.class);
        // The header is built once per view from the login held in AppSession, which must already
        // be set. It is the token type, a space, then the access token.
        authHeader = AppSession.loginResponse.getToken_type()+" "+AppSession.loginResponse.getAccess_token();
        mProgressBar.setVisibility(View.VISIBLE);
        mPieChart.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has bound the views that the callbacks touch.
        loadProgressGraph();
        btnSyncData.setOnClickListener(view -> loadProgressGraph());

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
