/*
 * Fetches the user's assessment progress and draws it as a pie chart with a total count.
 * onCreateView binds the views, builds the Retrofit service and auth header, and shows the spinner
 * with the chart hidden. onActivityCreated starts the first load and lets the sync button reload.
 * A 200 reply with a body goes to showChart, which reads only the first record and adds one slice
 * per nonzero status. A network failure, or an exception while handling a reply, closes the host
 * activity; a non-200 or bodiless reply only shows a toast.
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
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAssessmentGraph extends Fragment {
   ProgressBar mProgressBar;

   PieChart mPieChart;

   AppCompatTextView textTotalSessions;

   AppCompatImageButton btnSyncData;

   private APIInterface apiInterface;
   private String authToken;

   View rootView;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.layout_progress_chart, container, false);
      ButterKnife.bind(this, rootView);
      // Built before the header; a missing login response throws on the next line, since nothing
      // here catches it.
      apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
      authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
      // Until showChart runs, the spinner shows and the chart is hidden.
      mProgressBar.setVisibility(View.VISIBLE);
      mPieChart.setVisibility(View.GONE);
      return rootView;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      loadAssessmentProgress();
      // Each tap enqueues a separate request without showing the spinner again; whichever reply
      // arrives last draws the chart.
      btnSyncData.setOnClickListener(v -> {
         loadAssessmentProgress();
      });

   }

   private void loadAssessmentProgress() {
      try {
         Call<List<ModelChartData>> getGraphData = apiInterface.getAssessmentProgress(authToken);
         getGraphData.enqueue(new Callback<List<ModelChartData>>() {
            @Override
            public void onResponse(Call<List<ModelChartData>> call, Response<List<ModelChartData>> response) {
               // Once the screen is left there is nothing to show, tell or close.
               if (getActivity() == null) {
                  return;
               }
               // Errors while drawing, e.g. an empty list whose get(0) throws, land in the catch
               // below and close the activity.
               try {
                  if (response.body() != null && response.code() == 200) {
                     showChart(response.body());
                  } else {
                     DebugLog.logVerbose("Progress Exception", "--> " + response.errorBody());
                     Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  mProgressBar.setVisibility(View.GONE);
                  DebugLog.logVerbose("Progress Exception", "--> " + e.toString());
                  getActivity().finish();
               }
            }

            @Override
            public void onFailure(Call<List<ModelChartData>> call, Throwable t) {
               // Logged before the detach check, so a failure after leaving the screen is still
               // recorded.
               DebugLog.logVerbose("Progress Exception", "--> " + t.toString());
               if (getActivity() == null) {
                  return;
               }
               mProgressBar.setVisibility(View.GONE);
               // A network failure closes the host activity rather than leaving an empty chart.
               getActivity().finish();
            }
         });
      } catch (Exception e) {
         mProgressBar.setVisibility(View.GONE);
         DebugLog.logVerbose("Progress Exception", "--> " + e.toString());
         DebugLog.logException(e);
      }
   }

   private void showChart(List<ModelChartData> body) {
      // Only the first record is used; the caller must pass a non-empty list.
      ModelChartData chartData = body.get(0);
      textTotalSessions.setText("" + chartData.getTotalAssessments());
      mProgressBar.setVisibility(View.GONE);

      ArrayList<PieEntry> pieEntriesValues = new ArrayList<>();
      List<Integer> colors = new ArrayList<>();
      // Zero counts get neither a slice nor a colour, which keeps the two lists aligned; e.g. in
      // progress 2, completed 0, not started 3 give entries [2, 3] with the in-progress and
      // not-started colours.
      if (chartData.getInprogress() > 0) {
         pieEntriesValues.add(new PieEntry(chartData.getInprogress()));
         colors.add(Color.rgb(252, 181, 61));
      }
      if (chartData.getCompleted() > 0) {
         pieEntriesValues.add(new PieEntry(chartData.getCompleted()));
         colors.add(Color.rgb(42, 168, 107));
      }
      if (chartData.getNotStarted() > 0) {
         pieEntriesValues.add(new PieEntry(chartData.getNotStarted()));
         colors.add(Color.rgb(216, 66, 39));
      }

      // The label is empty; the legend that would show it is disabled below.
      PieDataSet pieDataSet = new PieDataSet(pieEntriesValues, "");
      pieDataSet.setValueFormatter(new IValueFormatter() {
         @Override
         public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            // Slice values are drawn as whole numbers, truncating the float, so 3.0 prints as "3".
            return String.valueOf((int) value);
         }
      });
      // PieData holds the same dataset object, so the colours set on the next line still apply.
      PieData pieData = new PieData(pieDataSet);
      pieDataSet.setColors(colors);
      mPieChart.setDescription(null);
      pieData.setValueTextSize(14f);
      pieData.setValueTextColor(Color.BLACK);
      mPieChart.setData(pieData);
      mPieChart.getLegend().setEnabled(false);
      mPieChart.animateY(1000);
      mPieChart.setHoleColor(android.R.color.transparent);
      // With all three counts zero no entry is added and the chart stays hidden, while the total
      // text is still set.
      if (mPieChart.isEmpty()) {
         mPieChart.setVisibility(View.GONE);
      } else {
         mPieChart.setVisibility(View.VISIBLE);
      }
   }
}
