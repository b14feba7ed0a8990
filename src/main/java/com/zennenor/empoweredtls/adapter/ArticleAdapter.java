/*
 * Binds a list of article models into a RecyclerView and shows each article's category in a text
 * row inflated from the article item layout. The adapter keeps the list it was given, so whoever
 * changes that list must notify the adapter. A tap on a row goes through the holder's click
 * listener to an optional ArticleClickListener set with setListener. That listener receives the
 * article and its current adapter position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelInterestingArticle;
import com.zennenor.karnatak.R;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    List<ModelInterestingArticle>articles;
    /**
     * Stays null until setListener is called, and taps are ignored while it is null.
     */
    private ArticleClickListener articleListener = null;

    // Constructor
    public ArticleAdapter(List<ModelInterestingArticle> articles, Context context) {

        this.articles = articles;
    }

    /**
     * The holders read this field at click time, so a new or cleared listener also applies to rows
     * that were already created.
     */
    public void setListener(ArticleClickListener articleListener) {
        this.articleListener = articleListener;
    }

    public interface ArticleClickListener {
        void onArticleClicked(ModelInterestingArticle article, int position);
    }

    // ViewHolder
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        // Widgets
        public AppCompatTextView categoryText;

        // Constructor
        public ArticleViewHolder(View itemView) {
            super(itemView);

            // Initialize Widget
            categoryText = (AppCompatTextView) itemView.findViewById(R.id.articleName);

            // Each holder sets one listener when it is created and looks up its position on each
            // tap, so a recycled holder reports the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while an item is
                    // being removed or is not yet laid out, so this check keeps the list from
                    // being indexed with -1.
                    if (articleListener != null && position >= 0) {
                        articleListener.onArticleClicked(articles.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {

        // Model Article
        ModelInterestingArticle article = articles.get(position);

        // A null entry leaves the text unchanged, so a recycled row keeps showing the category of
        // the article it showed before.
        if(article != null){
            holder.categoryText.setText(article.getCategory());
        }
    }


    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate View
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_interesting_article, parent,false);

        // Return View
        return new ArticleViewHolder(view);
    }

    /**
     * Reads the shared list directly.
     */
    @Override
    public int getItemCount() {

        // Return Articles List Size
        return articles.size();
    }
}
