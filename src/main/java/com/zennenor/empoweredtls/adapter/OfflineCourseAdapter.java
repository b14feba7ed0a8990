/*
 * Lists assessment completion records in a RecyclerView and reports the tapped record to the
 * listener set through setItemClickListener. Each row shows the answered option id as the code and
 * the assessment id as the title. The assessment id also supplies a session number. Labelled
 * subject, paper and unit lines are built from the course, module and section ids.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AssessmentCompletion;

import com.zennenor.karnatak.R;

import java.util.List;

public class OfflineCourseAdapter extends RecyclerView.Adapter<OfflineCourseAdapter.OfflineCourseHolder> {

    public interface OfflineCourseClickListener {
        void onOfflineCourseClick(AssessmentCompletion assessmentCompletion);
    }

    private List<AssessmentCompletion> courses;
    Context context;
    /**
     * May stay null, in which case rows ignore taps.
     */
    private OfflineCourseClickListener listener;

    public OfflineCourseAdapter(Context context, List<AssessmentCompletion> courses) {
        this.context = context;
        this.courses = courses;
    }

    public void setItemClickListener(OfflineCourseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(OfflineCourseHolder holder, int position) {
        AssessmentCompletion assessmentCompletion = courses.get(position);
        holder.code.setText(assessmentCompletion.getAnsweredOptionId());
        holder.title.setText(assessmentCompletion.getAssessmentId());
        // Session is the second whitespace-separated word of the assessment id, e.g. "Session 3"
        // gives "3". An id with no whitespace shows no session number.
        String[] words = assessmentCompletion.getAssessmentId().split("\\s");
        // The split is on single whitespace characters, so two spaces in a row make the second
        // word empty and leave the session blank.
        holder.session.setText(words.length > 1 ? words[1] : "");
        // Each label is a string resource followed by a space and the raw id; for example, course
        // id 12 shows as the title_subject text, a space, then 12.
        holder.subject.setText(context.getResources().getString(R.string.title_subject) + " " + assessmentCompletion.getCourseId());
        holder.paper.setText(context.getResources().getString(R.string.title_paper) + " " + assessmentCompletion.getModuleId());
        holder.unit.setText(context.getResources().getString(R.string.title_unit) + " " + assessmentCompletion.getSectionId());
    }

    @Override
    public OfflineCourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's.
        return new OfflineCourseHolder(LayoutInflater.from(context).inflate(R.layout.item_offline_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    class OfflineCourseHolder extends RecyclerView.ViewHolder {

        AppCompatTextView code;
        AppCompatTextView title;
        AppCompatTextView subject;
        AppCompatTextView paper;
        AppCompatTextView unit;
        AppCompatTextView session;

        public OfflineCourseHolder(View itemView) {
            super(itemView);
            code = (AppCompatTextView) itemView.findViewById(R.id.codeValue);
            title = (AppCompatTextView) itemView.findViewById(R.id.courseTitle);
            subject = (AppCompatTextView) itemView.findViewById(R.id.subjectName);
            paper = (AppCompatTextView) itemView.findViewById(R.id.PaperName);
            unit = (AppCompatTextView) itemView.findViewById(R.id.UnitName);
            session = (AppCompatTextView) itemView.findViewById(R.id.session_number);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As in the other adapters, a tap on a detached holder (position -1) is ignored.
                    final int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        // The record passed on is read from the list at tap time by its current
                        // position, not the position it had when bound.
                        listener.onOfflineCourseClick(courses.get(position));
                    }
                }
            });
        }
    }
}
