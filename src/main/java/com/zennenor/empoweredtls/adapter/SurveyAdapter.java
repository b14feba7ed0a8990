/*
 * Lists surveys by their subject text and reports row taps, with the survey and its position, to
 * an optional listener. The constructor does not keep the context; inflation uses the parent's
 * context.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.karnatak.R;

import java.util.List;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder> {

    private List<ModelSurvey> surveys;
    private SurveyClickListener listener = null;

    public SurveyAdapter(Context context, List<ModelSurvey> surveys) {
        this.surveys = surveys;
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyViewHolder holder, int position) {
        ModelSurvey survey = surveys.get(position);
        holder.surveySubjectText.setText(survey.getSurveySubject());

    }

    public void setListener(SurveyClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SurveyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.survey_item, parent, false);
        return new SurveyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return surveys.size();
    }

    /**
     * Receives the tapped survey and its adapter position.
     */
    public interface SurveyClickListener {
        void onSurveyClick(ModelSurvey survey, int position);
    }

    public class SurveyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView surveySubjectText;

        public SurveyViewHolder(View itemView) {
            super(itemView);
            surveySubjectText = itemView.findViewById(R.id.surveySubject);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A negative value means NO_POSITION, where the holder has no current item, so
                    // the tap is dropped.
                    int position = getAdapterPosition();

                    if (listener != null && position >= 0) {
                        listener.onSurveyClick(surveys.get(position), position);
                    }
                }
            });
        }
    }
}
