/*
 * Shows a strip of question index numbers and styles each cell by the question's state: the active
 * question in the retake colour with white text, an answered one in the dark primary colour with
 * white text, and an unanswered one white with black text over a square-shape drawable. The checks
 * run in that order, so an active question keeps the active style even when it is answered. Taps
 * on a number send the question, its position and the tapped view to an OnQuestionClickListener,
 * and any exception from that call is caught and logged. refresh rebinds all cells after the
 * caller changes question states.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class QuestionIndexAdapter extends RecyclerView.Adapter<QuestionIndexAdapter.QuestionViewHolder> {

    private List<ModelAdaptiveQuestion> questions;
    /**
     * Used to resolve the colours and drawable for each state.
     */
    private Context context;

    /*---------------------------------------------------------------------------------
    |          Constructor
    ----------------------------------------------------------------------------------*/
    public QuestionIndexAdapter(Context context, List<ModelAdaptiveQuestion> questions) {
        this.context = context;
        // The list is kept by reference and read on every bind and tap; it must be non-null.
        this.questions = questions;
    }

    /*---------------------------------------------------------------------------------
    |          Method to bind the list items.
    ----------------------------------------------------------------------------------*/
    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // The label is the question's own index, not its adapter position, so the two may differ.
        String indexValue = String.valueOf(questions.get(position).getQuestionIndex());
        // The active check comes first, so the active style wins over the answered one.
        if(questions.get(position).isActiveQuestion()){
            holder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResultButtonRetake));
            holder.indexText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        else if(questions.get(position).isAnswered()){
            // Only a colour is set here, which also replaces the square drawable left on a
            // recycled cell.
            holder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.indexText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        else if(!questions.get(position).isAnswered()){
                if(!questions.get(position).isAnswered()) {
                    holder.indexText.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    holder.indexText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    // Replaces the white background colour just set with the square-shape
                    // drawable, so unanswered cells end up with that drawable as their background.
                    holder.indexText.setBackground(context.getResources().getDrawable(R.drawable.square_shape));
                }
                }

        // Set after styling and for every state, so a recycled cell always shows its own number.
        holder.indexText.setText(indexValue);

    }


    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;
        public QuestionViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.textviewindex);
            // Only the number's text view responds to taps.
            indexText.setOnClickListener(v-> {
                        int position = getAdapterPosition();
                        // The try also covers the listener call, so an exception thrown by the
                        // handler is logged instead of propagating from the tap.
                        try {
                            if (listener != null && position >= 0) {
                                listener.onQuestionClicked(questions.get(position), position, indexText);
                            }
                        }catch (Exception e){
                            DebugLog.logException(e);
                        }
                    });

        }
    }

    /*---------------------------------------------------------------------------------
    |          Custom Listener
    ----------------------------------------------------------------------------------*/
    private OnQuestionClickListener listener;
    public interface OnQuestionClickListener {
        /**
         * The view passed is the tapped index TextView.
         */
        void onQuestionClicked(ModelAdaptiveQuestion question, int position, View view);
    }

    /**
     * Replaces any earlier listener; with null, taps are ignored.
     */
    public void setOnQuestionClickListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    /*---------------------------------------------------------------------------------
    |          Method to inflate the layout.
    ----------------------------------------------------------------------------------*/
    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_question_index_adapter, parent, false);
        return new QuestionViewHolder(view);
    }

    /*---------------------------------------------------------------------------------
    |          Method to get the size of the list.
    ----------------------------------------------------------------------------------*/
    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no cells.
        return questions.size();
    }

    /**
     * Rebinds every cell so each picks up its question's current active and answered state.
     */
    public void refresh() { notifyDataSetChanged(); }
}
