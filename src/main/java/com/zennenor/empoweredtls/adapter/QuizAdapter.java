/*
 * Lists quiz titles as clickable cards. onBindViewHolder copies the quiz title of the model at
 * each position into its card. Each QuizViewHolder forwards taps on its card to the optional
 * OnQuizClickListener with the quiz and its position. The quiz list is stored by reference as
 * given, and the Context argument is not used.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.zennenor.karnatak.R;

import java.util.List;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> {

    /**
     * Null until setOnQuizClickListener runs, and each tap reads it at that moment.
     */
    OnQuizClickListener listener;

    /**
     * Shared with the caller, so it must stay in step with the notify calls the owner makes.
     */
    List<ModelQuizCorner> quizzes;

    public QuizAdapter(Context context, List<ModelQuizCorner> quizzes)
    {
        this.quizzes = quizzes;
    }

    public void setOnQuizClickListener(OnQuizClickListener listener)
    {
        this.listener = listener;
    }


    @NonNull
    @Override
    public QuizViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_list, parent, false);
        return new QuizViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuizViewHolder holder, int position) {

        // Entries are not null-checked here, so every element must be non-null.
        ModelQuizCorner corner = quizzes.get(position);

        holder.title.setText(corner.getQuizTitle());
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    public interface OnQuizClickListener
    {
        void onQuizClick(ModelQuizCorner corner, int position);

    }

    class QuizViewHolder extends RecyclerView.ViewHolder {

        CardView card;
        AppCompatTextView title;
        public QuizViewHolder(@NonNull View itemView) {
            super(itemView);

            // cardQuizTitle must exist in item_quiz_list, because setOnClickListener is called on
            // it straight away.
            card  = itemView.findViewById(R.id.cardQuizTitle);
            title = itemView.findViewById(R.id.quizTitle);

            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is checked against NO_POSITION before indexing the list.
                    int positionValue = getAdapterPosition();

                    if (listener!=null && positionValue != RecyclerView.NO_POSITION)
                        listener.onQuizClick(quizzes.get(positionValue), positionValue);

                }
            });
        }
    }
}
