/*
 * Lays out assessment questions as numbered index cells and reports taps on them. Each bind colors
 * a cell by the question's state, with active taking precedence over unanswered and answered. A
 * listener set through setOnQuestionClickListener is read at tap time and gets the tapped
 * question, its position and the cell view; refresh rebinds every cell after the caller changes
 * question flags in the shared list.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class MyQuestionIndexAdapter extends RecyclerView.Adapter<MyQuestionIndexAdapter.QuestionViewHolder> {
    private List<ModelAssessmentQuestions> questions;

    // Interface to handle question click events
    public interface OnQuestionClickListener {
        void onQuestionClick(ModelAssessmentQuestions question, int position, View view);
    }

    private Context context;

    // Listener to be set from the outside
    private OnQuestionClickListener listener;

    // Constructor
    public MyQuestionIndexAdapter(Context context, List<ModelAssessmentQuestions> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        String item = String.valueOf(questions.get(position).getQuestionIndex());
        // Every branch sets both background and text color, so a recycled cell never keeps the
        // look of the question it showed before. An active question uses the retake color even
        // when it is also answered.
        if(questions.get(position).isActiveQuestion())
        {
            holder.textView.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResultButtonRetake));
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        else if (questions.get(position).isAnswered() == false) {
            if (questions.get(position).isAnswered() == false) {
                holder.textView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                holder.textView.setTextColor(context.getResources().getColor(R.color.colorBlack));
                // setBackground replaces the plain white background set just above with the
                // square_shape drawable.
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.square_shape));
            }
        }
        else {
            //Set diff color
            holder.textView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        // The label is the question's own index value, not the adapter position.
        holder.textView.setText(item);
    }


    // Method to set the OnQuestionClickListener from the outside
    public void setOnQuestionClickListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_question_index_adapter, parent, false);
        return new QuestionViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Rebinds all rows, which is how the active and answered colors change after the caller
     * updates those flags in the list.
     */
    public void refresh() { notifyDataSetChanged(); }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textviewindex);
            textView.setOnClickListener(view -> {
                // getAdapterPosition returns -1 while the row has no current adapter position,
                // such as during removal, so the position >= 0 check skips such taps; any
                // exception from the listener is logged and not rethrown.
                int position = getAdapterPosition();
                OnQuestionClickListener currentListener = null;
                try {
                    currentListener = MyQuestionIndexAdapter.this.listener;
                    if (currentListener != null) {
                        if (position >= 0) {
                            currentListener.onQuestionClick(questions.get(position), position, textView);
                        }
                    }
                } catch (Exception ex) {
                    DebugLog.logException(ex);
                }

            });
        }



    }


}
