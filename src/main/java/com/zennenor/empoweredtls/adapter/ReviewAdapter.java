/*
 * Lists reviews taken from a rating-and-review master object, showing each review's reviewer name,
 * date, text and star rating. The constructor takes the review list out of the master once and
 * keeps that reference, so the rows follow that list rather than the master. Rows have no click
 * handling.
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

import com.zennenor.empoweredtls.model.ModelRatingNReviewMaster;
import com.zennenor.empoweredtls.model.ModelReviews;
import com.zennenor.karnatak.R;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {

    private List<ModelReviews> reviews;

    public ReviewAdapter(Context context, ModelRatingNReviewMaster ratingNReviewMaster)
    {
        // The master must be non-null and must return a non-null list, because getItemCount calls
        // size() on it.
        this.reviews = ratingNReviewMaster.getModelReviewsList();
    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reviews_details, parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {

        ModelReviews review = reviews.get(position);

        holder.reviewerName.setText(review.getUseName());
        // The date string is shown exactly as stored, with no reformatting.
        holder.reviewDate.setText(review.getDate());
        holder.reviewComment.setText(review.getReviewText());
        // intValue() cuts off the fraction instead of rounding, so a rating of 4.9 shows four
        // stars.
        holder.ratingBar.setRating(review.getReviewRating().intValue());

    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public class ReviewViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView reviewerName;
        AppCompatTextView reviewDate;
        AppCompatTextView reviewComment;
        RatingBar ratingBar;

        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);

            reviewerName = itemView.findViewById(R.id.textReviewerName);
            reviewDate = itemView.findViewById(R.id.textReviewDate);
            reviewComment = itemView.findViewById(R.id.textReviewComment);
            ratingBar = itemView.findViewById(R.id.reviewRatingBar);

        }
    }
}
