/*
 * Shows opinion poll questions as rows, each with an icon that marks whether the poll is
 * completed, and reports row taps to an optional listener. The click handler is attached once per
 * view holder at creation and reads the adapter position at tap time, so it stays correct after
 * the holder is rebound to another row. setListener can set or replace the listener at any time;
 * taps are ignored while no listener is set.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelOpinionPoll;
import com.zennenor.karnatak.R;

import java.util.List;

public class OpinionPollAdapter extends RecyclerView.Adapter<OpinionPollAdapter.PollViewHolder> {

    private List<ModelOpinionPoll> polls;
    private PollClickListener listener = null;
    private Context context;

    public OpinionPollAdapter(Context context, List<ModelOpinionPoll> polls) {
        this.context = context;
        this.polls = polls;
    }

    @Override
    public void onBindViewHolder(@NonNull PollViewHolder holder, int position) {
        ModelOpinionPoll poll = polls.get(position);
        holder.questionText.setText(poll.getQuestion());

        // Only a non-null status equal to "completed", in any letter case, gets the completed
        // icon; null or any other value, for example "Pending", gets the pending icon.
        if(poll.getCompletionStatus()!= null && poll.getCompletionStatus().equalsIgnoreCase("completed"))
        {
            holder.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_completed));

        }else{
            holder.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_pending));
        }
    }

    public void setListener(PollClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public PollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.poll_item, parent, false);
        return new PollViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return polls.size();
    }

    public class PollViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView questionText;
        public AppCompatImageView statusImage;

        public PollViewHolder(View itemView) {
            super(itemView);

            questionText = itemView.findViewById(R.id.opinionPollQuestion);
            statusImage = itemView.findViewById(R.id.completionStatusImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while a layout is pending or
                    // after the item was removed; the check below drops the tap in that case so
                    // the list is never indexed with -1.
                    int position = getAdapterPosition();

                    if(listener != null && position >= 0){
                        listener.onPollClick(polls.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped poll and its adapter position.
     */
    public interface PollClickListener {
        void onPollClick(ModelOpinionPoll poll, int position);
    }
}
