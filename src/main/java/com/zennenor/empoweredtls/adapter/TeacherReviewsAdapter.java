/*
 * Shows one teacher's reviews, each with the reviewer name, date text, comment and star rating,
 * taken from the review details list of a rating and review master object. The list reference is
 * read once in the constructor and kept. Rows are rebound only after the caller notifies the
 * adapter.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelTeacherRatingReviewMaster;
import com.zennenor.empoweredtls.model.ModelTeacherReviewDetails;
import com.zennenor.karnatak.R;

import java.util.List;

public class TeacherReviewsAdapter extends RecyclerView.Adapter<TeacherReviewsAdapter.ReviewViewHolder> {

    private List<ModelTeacherReviewDetails> reviews;

    public TeacherReviewsAdapter(Context context, ModelTeacherRatingReviewMaster modelTeacherRatingReviewMaster) {
        // The master must not be null. getItemCount calls size on the list fetched here, so a null
        // list would throw as soon as the RecyclerView counts its items.
        this.reviews = modelTeacherRatingReviewMaster.getTeacherReviewDetails();
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
        ModelTeacherReviewDetails review = reviews.get(position);
        holder.reviewerNameText.setText(review.getUseName());
        holder.reviewDateText.setText(review.getDate());
        holder.reviewTextView.setText(review.getTeacherReviewText());
        // The rating bar draws this value against its own star count and step size.
        holder.reviewRatingBar.setRating(review.getTeacherReviewRating());

    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_reviews_details, parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    /**
     * Caches the reviewer name, date, comment and rating views at creation, so each bind only sets
     * their values.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView reviewerNameText, reviewDateText, reviewTextView;
        RatingBar reviewRatingBar;

        public ReviewViewHolder(View view) {
            super(view);
            reviewerNameText = view.findViewById(R.id.textReviewerName);
            reviewDateText = view.findViewById(R.id.textReviewDate);
            reviewTextView = view.findViewById(R.id.textReviewComment);
            reviewRatingBar = view.findViewById(R.id.reviewRatingBar);
        }
    }
}
