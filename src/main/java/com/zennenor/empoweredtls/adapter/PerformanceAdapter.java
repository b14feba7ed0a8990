package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelSubjectWisePerformance;
import com.zennenor.karnatak.R;

import java.util.List;

/**
 * Shows one row per subject with session counts, average assessment and attendance percentages,
 * and an action icon. Tapping the icon shows a short "action clicked" toast and then calls the
 * registered listener with the item and the position captured at bind time.
 */
public class PerformanceAdapter extends RecyclerView.Adapter<PerformanceAdapter.PerformanceViewHolder> {
    private List<ModelSubjectWisePerformance> performances;
    /**
     * Must be set through setPerformanceActionListener before any tap, because the click handler
     * calls it without checking for null.
     */
    private PerformanceActionListener listener;
    Context context;

    public interface PerformanceActionListener {
        void onPerformanceAction(ModelSubjectWisePerformance item, int position);
    }

    public PerformanceAdapter(Context context, List<ModelSubjectWisePerformance> performances) {
        this.performances = performances;
        this.context=context;
    }

    @Override
    public PerformanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_performance, parent, false);
        return new PerformanceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PerformanceViewHolder holder, int position) {
        ModelSubjectWisePerformance currentPosition = performances.get(position);

        holder.subjectName.setText(currentPosition.getSubjectName());
        // Values are shown as String.valueOf produces them, with no rounding or percent sign
        // added.
        holder.totalSessions.setText(String.valueOf(currentPosition.getTotalSessions()));
        holder.completedSessions.setText(String.valueOf(currentPosition.getSessionsCompleted()));
        holder.avgAssessment.setText(String.valueOf(currentPosition.getAverageAssessmentPercentage()));
        holder.attendance.setText(String.valueOf(currentPosition.getAttendancePercentage()));
        // The lambda captures this bind's item and position. Each rebind sets a new lambda on the
        // recycled icon, replacing the previous one.
        holder.actionButton.setOnClickListener(v->{
            Toast.makeText(context,"action clicked",Toast.LENGTH_SHORT).show();

            listener.onPerformanceAction(currentPosition,position);

        });
    }

    @Override
    public int getItemCount() {
        return performances.size();
    }

    /**
     * Looks up the five text views and the action icon once per inflated row.
     */
    public class PerformanceViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView subjectName;
        AppCompatTextView totalSessions;
        AppCompatTextView completedSessions;
        AppCompatTextView avgAssessment;
        AppCompatTextView attendance;
        AppCompatImageView actionButton;
        public PerformanceViewHolder(View view) {
            super(view);
            subjectName = (AppCompatTextView) view.findViewById(R.id.subject_names);
            totalSessions = (AppCompatTextView) view.findViewById(R.id.total_sessions);
            completedSessions = (AppCompatTextView) view.findViewById(R.id.completedSession);
            avgAssessment = (AppCompatTextView) view.findViewById(R.id.avgAssessment);
            attendance = (AppCompatTextView) view.findViewById(R.id.attendance);
            actionButton = (AppCompatImageView) view.findViewById(R.id.action);

        }
    }

    public void setPerformanceActionListener(PerformanceActionListener listener) {
        this.listener = listener;
    }
}
