/*
 * Lists article topics as clickable rows, each showing the topic's article text. onBindViewHolder
 * fills that text for non-null entries. Each TopicViewHolder sends a tap anywhere on the row to
 * the optional OnTopicClickListener with the topic and its position. The topic list given to the
 * constructor is stored by reference, and the Context argument is not kept.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelInterestingArticleTopics;
import com.zennenor.karnatak.R;

import java.util.List;

public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.TopicViewHolder>{
    /**
     * Must be non-null because getItemCount calls size() on it.
     */
    List<ModelInterestingArticleTopics> topics;
    private OnTopicClickListener listener = null;

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_topics, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {

        ModelInterestingArticleTopics topic = topics.get(position);
        // A null entry leaves the recycled row's previous topic name on screen.
        if (topic != null ){
            holder.topicName.setText(topic.getArticle());
        }

    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public TopicsAdapter(List<ModelInterestingArticleTopics> topics, Context context)
    {
        this.topics = topics;
    }

    public void setOnTopicClickListener (OnTopicClickListener clickListener){
        // Replaces any earlier listener, and passing null stops taps from being forwarded.
        listener = clickListener;
    }

    public interface OnTopicClickListener
    {
        void onTopicClick(ModelInterestingArticleTopics topic, int position);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView topicName;
        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);

            // The whole row is the tap target, so only the text view needs a lookup.
            topicName = itemView.findViewById(R.id.articleTopicName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when no listener is set or the row is no longer bound.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onTopicClick(topics.get(position), position);
                    }

                }
            });
        }
    }

}
