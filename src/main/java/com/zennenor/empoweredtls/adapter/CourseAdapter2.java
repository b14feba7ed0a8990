/*
 * Shows courses in a RecyclerView, where each row is either a course card with a title and
 * thumbnail or a "see all" card, chosen per item by isMoreLayout. onCreateViewHolder inflates
 * item_course and the holder looks up both cards once. onBindViewHolder then switches which card
 * is visible and fills the course card. Taps on either card pass the item from the shared course
 * list and its adapter position to the listener set through setItemClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.karnatak.R;

import java.util.List;

public class CourseAdapter2 extends RecyclerView.Adapter<CourseAdapter2.CourseHolder> {

    private Context context;

    public interface CourseItemClickListener {
        void onItemClick(ModelCourseDetails courseDetails, int position, View view);
    }

    /**
     * Null until setItemClickListener is called. Holders read it at tap time, so a listener set
     * after rows are bound still gets their taps.
     */
    private CourseItemClickListener itemClickListener = null;

    /**
     * Held by reference. Binding, clicks and the item count all index into it, so any change to it
     * must be followed by the matching notify call on the adapter.
     */
    private List<ModelCourseDetails> courses;

    public CourseAdapter2(Context context, List<ModelCourseDetails> courses) {
        this.context = context;
        this.courses = courses;
    }

    public void setItemClickListener(CourseItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        ModelCourseDetails model = courses.get(position);
        // A "more" item only hides the content card. Its title and image views keep whatever an
        // earlier bind left in them, which does not show because they are hidden.
        if (model.isMoreLayout()) {
            holder.contentCard.setVisibility(View.GONE);
            holder.seeAllCard.setVisibility(View.VISIBLE);
        } else {
            holder.contentCard.setVisibility(View.VISIBLE);
            holder.seeAllCard.setVisibility(View.GONE);
            holder.title.setText(model.getTitle());
            // Placeholder and error both use the default course image, so a slow or failed load
            // looks the same as an item with no thumbnail.
            RequestOptions imageOptions = new RequestOptions();
            imageOptions = imageOptions.placeholder(R.mipmap.default_course_image);
            imageOptions = imageOptions.error(R.mipmap.default_course_image);
            // Without a thumbnail path any pending load is cleared and the default image is shown,
            // so a recycled holder does not keep the previous item's image.
            String thumbnailPath = model.getThumbnailPath();
            if (thumbnailPath != null && thumbnailPath.length() > 0) {
                Glide.with(context).load(thumbnailPath).apply(imageOptions).into(holder.image);
            } else {
                Glide.with(context).clear(holder.image);
                holder.image.setImageResource(R.mipmap.default_course_image);
            }
        }
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course, parent, false);
        return new CourseHolder(v);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public class CourseHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        CardView contentCard;
        CardView seeAllCard;

        public CourseHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.textTitle);
            image = (ImageView) itemView.findViewById(R.id.courseImage);
            contentCard = (CardView) itemView.findViewById(R.id.cardContent);
            seeAllCard = (CardView) itemView.findViewById(R.id.cardSeeAll);
            contentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    if (itemClickListener != null) {
                        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the
                        // holder is detached or its position is pending. Such a tap is dropped
                        // rather than indexing the list with -1.
                        if (position >= 0) {
                            itemClickListener.onItemClick(courses.get(position), position, image);
                        }
                    }
                }
            });
            seeAllCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    if (itemClickListener != null) {
                        if (position >= 0) {
                            // The see-all card reports the same arguments as the content card,
                            // including the course image view even though it is hidden. Nothing in
                            // the call says which card was tapped beyond the item's own
                            // isMoreLayout value.
                            itemClickListener.onItemClick(courses.get(position), position, image);
                        }
                    }
                }
            });
        }
    }
}
