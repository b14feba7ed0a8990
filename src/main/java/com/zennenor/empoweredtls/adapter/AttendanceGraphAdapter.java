/*
 * Binds one bar chart per RecyclerView row, showing either a subject's attendance figures or its
 * session progress. The mode string decides which of the two lists drives the row count, the row
 * title and the bar values. Any mode other than "attendance" or "subject" gives zero rows.
 * onBindViewHolder sets the title and then hands both lists to bindGraph. bindGraph builds four
 * bar entries with matching x-axis labels, colours them, prints values as whole numbers and draws
 * the labels under the bars.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.zennenor.empoweredtls.model.ModelSubjectGraph;
import com.zennenor.empoweredtls.model.ModelSubjectWiseAttendance;
import com.zennenor.karnatak.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AttendanceGraphAdapter extends RecyclerView.Adapter<AttendanceGraphAdapter.GraphViewHolder> {

    Context context;
    List<ModelSubjectWiseAttendance> attendanceList;
    /**
     * Compared ignoring case in every method: "attendance" reads attendanceList and "subject"
     * reads graphList, so only the list for the current mode needs to cover every position.
     */
    String mode;
    List<ModelSubjectGraph> graphList;

    public AttendanceGraphAdapter(Context context, List<ModelSubjectWiseAttendance> attendanceList, List<ModelSubjectGraph> graphList,String mode) {
        this.context = context;
        this.attendanceList = attendanceList;
        this.graphList = graphList;
        this.mode=mode;
    }

    @Override
    public GraphViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activity_learning, parent, false);
        return new GraphViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GraphViewHolder holder, int position) {

        // Case-insensitive match, so "Attendance" or "ATTENDANCE" selects this branch too.
        if(mode.equalsIgnoreCase("attendance")) {
            holder.subjectName.setText(attendanceList.get(position).getSubject());
        }
        else if(mode.equalsIgnoreCase("subject")) {
            holder.subjectName.setText(graphList.get(position).getSubject());

        }

        // Runs for both modes. With an unknown mode getItemCount returns 0, so no row is ever
        // bound in that case.
        bindGraph(graphList,attendanceList, holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count must come from the same list that onBindViewHolder and bindGraph index.
        // Otherwise a position could run past the end of the other list.
        if(mode.equalsIgnoreCase("attendance")) {
            return attendanceList.size();
        }
        else if(mode.equalsIgnoreCase("subject")) {
            return graphList.size();
        }
        else
            return 0;
    }

    /**
     * Holds the title view and chart looked up once per inflated row, so rebinding a recycled row
     * skips the findViewById calls.
     */
    public class GraphViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView subjectName;
        BarChart barChart;

        public GraphViewHolder(View view) {
            super(view);
            subjectName = (AppCompatTextView) view.findViewById(R.id.subjectName);
            barChart = (BarChart) view.findViewById(R.id.bar_chart);

        }
    }

    private void bindGraph(List<ModelSubjectGraph> graphList,List<ModelSubjectWiseAttendance> attendanceList, GraphViewHolder holder, int position) {
        List<BarEntry> graphEntries=new ArrayList<>();
        List<String> graphLabel=new ArrayList<>();
        // Four bars per row; the labels follow the same order as the entries
        if(mode.equalsIgnoreCase("attendance")) {
            // Each getter's value is turned into text and parsed back as a float, so a value of 12
            // becomes "12" and then 12.0f. Text that is not a number throws NumberFormatException.
            // The percentage shares the same y axis as the counts.
            graphEntries.add(new BarEntry(0,Float.parseFloat(String.valueOf(attendanceList.get(position).getTotal()))));
            graphEntries.add(new BarEntry(1,Float.parseFloat(String.valueOf(attendanceList.get(position).getPresent()))));
            graphEntries.add(new BarEntry(2,Float.parseFloat(String.valueOf(attendanceList.get(position).getAbsent()))));
            graphEntries.add(new BarEntry(3,Float.parseFloat(String.valueOf(attendanceList.get(position).getPercentage()))));
            graphLabel.add("Total");
            graphLabel.add("Present");
            graphLabel.add("Absent");
            graphLabel.add("Percentage");
        }
        else if(mode.equalsIgnoreCase("subject")) {
            graphEntries.add(new BarEntry(0,Float.parseFloat(String.valueOf(graphList.get(position).getTotalSession()))));
            graphEntries.add(new BarEntry(1,Float.parseFloat(String.valueOf(graphList.get(position).getCompleted()))));
            graphEntries.add(new BarEntry(2,Float.parseFloat(String.valueOf(graphList.get(position).getInProgress()))));
            graphEntries.add(new BarEntry(3,Float.parseFloat(String.valueOf(graphList.get(position).getNotStarted()))));
            graphLabel.add("Total Session");
            graphLabel.add(" Completed");
            graphLabel.add(" In Progress");
            graphLabel.add(" Not Started");
        }


        com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(graphEntries, "");
        // The four colours are applied in order, so bar x = 0 takes the first colour and bar x = 3
        // the fourth.
        barDataSet.setColors(context.getResources().getColor(R.color.color_total_progress), context.getResources().getColor(R.color.color_completed_graph),
                context.getResources().getColor(R.color.color_in_progress_graph), context.getResources().getColor(R.color.color_not_started_graph));
        barDataSet.setValueTextColor(Color.BLACK);
        barDataSet.setValueTextSize(16f);
        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(barDataSet) ;
        holder.barChart.setFitBars(true);
        holder.barChart.setData(data);

        // The formatter is set on the same BarData object the chart already holds, so it still
        // applies even though it comes after setData.
        data.setValueFormatter(new IntegerValueFormatter());

        XAxis xAxis = holder.barChart.getXAxis();
        // IndexAxisValueFormatter maps x value i to graphLabel.get(i), so x = 2 shows the third
        // label. Granularity 1 stops fractional ticks that would repeat a label, and the label
        // count of 4 gives one label per bar.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(graphLabel));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(graphLabel.size());
        // An angle of 315 degrees tilts each label 45 degrees so the longer labels do not overlap.
        xAxis.setLabelRotationAngle(315f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Grows the bars upward over 2000 ms; invalidate requests a redraw with the new data.
        holder.barChart.animateY(2000);
        holder.barChart.invalidate();
        // An empty description text means no description label is drawn on the chart.
        holder.barChart.getDescription().setText("");

    }
    /**
     * The pattern has no fraction digits, so values are rounded with DecimalFormat's default
     * half-even rounding and grouped by thousands. For example, 1234.6f prints as "1,235" and
     * 87.5f as "88".
     */
    public class IntegerValueFormatter implements IValueFormatter {

        private DecimalFormat formatter;

        public IntegerValueFormatter() {
            formatter = new DecimalFormat("###,###,###");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
            return formatter.format(value);
        }
    }
}
