/*
 * Shows per-session performance rows for one subject: session, paper, unit, last access time,
 * marks, and four completion icons for the presentation, PDF, video and assessment. Each icon
 * shows the correct drawable when its status text equals "completed" ignoring case. Null or any
 * other status shows the wrong drawable.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelSubjectPerformanceBySubjectID;
import com.zennenor.karnatak.R;

import java.text.DecimalFormat;
import java.util.List;

public class SubjectPerformanceAdapter extends RecyclerView.Adapter<SubjectPerformanceAdapter.SubjectPerformanceViewHolder> {
    /**
     * Kept by reference; one row per entry.
     */
    private List<ModelSubjectPerformanceBySubjectID> performances;

    Context context;

    public SubjectPerformanceAdapter(Context context, List<ModelSubjectPerformanceBySubjectID> performances) {
        this.performances = performances;
        this.context=context;
    }

    @Override
    public SubjectPerformanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subject_wise_performance, parent, false);
        return new SubjectPerformanceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SubjectPerformanceViewHolder holder, int position) {
        ModelSubjectPerformanceBySubjectID currentPosition = performances.get(position);

        holder.session.setText(currentPosition.getSession());
        holder.paper.setText(currentPosition.getPaperName());
        holder.unit.setText(currentPosition.getUnitName());
        holder.lastAccessTime.setText(currentPosition.getLastAccessedDateTime());
        // "##" has no fraction digits, so marks round to a whole number with half-even rounding,
        // for example 72.5 becomes "72" and 73.5 becomes "74". The integer part is not cut to two
        // digits, so 100 prints as "100".
        DecimalFormat f = new DecimalFormat("##");
        String s=f.format(currentPosition.getMarks());
        holder.marks.setText(s);
        if(currentPosition!=null) {
            // The null check comes before equalsIgnoreCase so a missing status shows the wrong
            // icon instead of throwing. Each icon is set in both branches because recycled rows
            // would otherwise keep an earlier row's icon.
            if (currentPosition.getPpt() != null && currentPosition.getPpt().equalsIgnoreCase("completed"))
                holder.pptIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_correct));
            else
                holder.pptIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_wrong));

            if (currentPosition.getPdf() != null && currentPosition.getPdf().equalsIgnoreCase("completed"))
                holder.pdfIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_correct));
            else
                holder.pdfIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_wrong));

            // Same rule as the presentation and PDF icons: only a non-null "completed" status, in
            // any case, gives the correct mark.
            if (currentPosition.getVideo() != null && currentPosition.getVideo().equalsIgnoreCase("completed")) {
                holder.videoIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_correct));
            }
            else
                holder.videoIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_wrong));

            // Same rule for the assessment status; any other text, such as an in-progress value,
            // shows the wrong icon.
            if (currentPosition.getAssessment() != null && currentPosition.getAssessment().equalsIgnoreCase("completed"))
                holder.assessmentIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_correct));
            else
                holder.assessmentIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_wrong));
        }


    }

    @Override
    public int getItemCount() {
        return performances.size();
    }

    /**
     * Looks up the five text fields and four status icons once per inflated row.
     */
    public class SubjectPerformanceViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView session;
        AppCompatTextView paper;
        AppCompatTextView unit;
        AppCompatTextView lastAccessTime;
        AppCompatTextView marks;
        AppCompatImageView pptIcon, pdfIcon, videoIcon, assessmentIcon;



        public SubjectPerformanceViewHolder(View view) {
            super(view);
            session = (AppCompatTextView) view.findViewById(R.id.session);
            paper = (AppCompatTextView) view.findViewById(R.id.paper);
            unit = (AppCompatTextView) view.findViewById(R.id.unit);
            lastAccessTime = (AppCompatTextView) view.findViewById(R.id.lastAccessTime);
            marks = (AppCompatTextView) view.findViewById(R.id.marks);
            pptIcon = (AppCompatImageView) view.findViewById(R.id.ppt);
            pdfIcon = (AppCompatImageView) view.findViewById(R.id.pdf);
            videoIcon = (AppCompatImageView) view.findViewById(R.id.video);
            assessmentIcon = (AppCompatImageView) view.findViewById(R.id.assessment);
        }
    }

}
