/*
 * Shows a read-only preview of answered questions in a RecyclerView, one row per question. Each
 * row has a numbered label, the question text, the answer and a review text. Subjective questions
 * show their written answer, and every other type shows the given answer. A binding error is
 * logged and leaves the row partly filled instead of crashing the list.
 */
package com.zennenor.empoweredtls.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelPreviewQnA;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class PreviewQnaAdapter extends RecyclerView.Adapter<PreviewQnaAdapter.PreviewQnaViewHolder> {

    /**
     * Held by reference, so changes to the list need an adapter notification.
     */
    private List<ModelPreviewQnA> previewQnAs;

    // Constructor
    public PreviewQnaAdapter(List<ModelPreviewQnA> previewQnAs) {
        this.previewQnAs = previewQnAs;
    }

    // View Holder
    public class PreviewQnaViewHolder extends RecyclerView.ViewHolder {

        // Widgets
        private AppCompatTextView questionText, answerText, reviewText,indexText;

        // Constructor
        public PreviewQnaViewHolder(View itemView) {
            super(itemView);

            // Initialize Widgets
            indexText = (AppCompatTextView) itemView.findViewById(R.id.txtQuesIndex);
            questionText = (AppCompatTextView) itemView.findViewById(R.id.textQuestionText);
            answerText = (AppCompatTextView) itemView.findViewById(R.id.textAnswer);
            reviewText = (AppCompatTextView) itemView.findViewById(R.id.textReview);
        }
    }

    @Override
    public void onBindViewHolder(PreviewQnaViewHolder holder, int position) {

        // The index label below is one-based: position 0 shows "Que.1:" and position 9 shows
        // "Que.10:".
        try {

            // Model Preview QnA
            ModelPreviewQnA previewQnA = previewQnAs.get(position);

            //Set Index
            holder.indexText.setText("Que."+(position+1)+":");

            // Text
            holder.questionText.setText(previewQnA.getQuestionText());
            // If answer is Subjective - Use subjectiveAnswer else givenAnswer
            if(previewQnA.getQuestionType().equalsIgnoreCase("Subjective")){
                // Reached for any letter case of the word, such as "subjective" or "SUBJECTIVE",
                // because the comparison ignores case.
                holder.answerText.setText(previewQnA.getSubjectiveAnswer());
            }else{
                holder.answerText.setText(previewQnA.getGivenAnswer());
            }

            // The review text is set the same way for both question types.
            holder.reviewText.setText(previewQnA.getAnswerReview());

        }catch (Exception e){
            // An exception such as a null question type stops binding midway. Fields set before
            // the failure show the new item, and the rest keep values from the recycled row.
            DebugLog.logException(e);
        }
    }

    @Override
    public PreviewQnaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate View
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_preview_eval, parent,false);

        // Return View
        return new PreviewQnaViewHolder(view);
    }

    /**
     * The list size is read on each call, so items added to the shared list appear only after the
     * adapter is notified.
     */
    @Override
    public int getItemCount() {

        // Return PreviewQnAs List Size
        return previewQnAs.size();
    }
}
