/*
 * Lists courses by title with a star rating and reports a tapped row's course and position to the
 * listener set through setOnCourseSelectListener. The context given to the constructor is not
 * kept, and inflation uses the parent's context.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.karnatak.R;

import java.util.List;

public class CourseRatingAdapter extends RecyclerView.Adapter<CourseRatingAdapter.CourseRatingHolder> {
    public interface CourseSelectListener {
        void onCourseSelected(ModelCourseDetails courseDetails, int position);
    }

    /**
     * Set through setOnCourseSelectListener; until then taps do nothing.
     */
    private CourseSelectListener listener = null;

    /**
     * Kept by reference. The row count, the bound items and the items reported on tap all come
     * from this list.
     */
    private List<ModelCourseDetails> courses;

    public CourseRatingAdapter(Context context, List<ModelCourseDetails> courseDetails) {
        this.courses = courseDetails;
    }

    @Override
    public void onBindViewHolder(CourseRatingHolder holder, int position) {
        ModelCourseDetails course = courses.get(position);
        holder.title.setText(course.getTitle());
        // The rating is rounded to a whole number before it is shown, so 3.5 shows as 4 stars and
        // 3.4 as 3.
        holder.ratingBar.setRating(Math.round(course.getCourseRating()));
    }

    @Override
    public CourseRatingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subcategory_coursename_list, parent, false);
        return new CourseRatingHolder(v);
    }

    public void setOnCourseSelectListener(CourseSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public class CourseRatingHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView title;
        RatingBar ratingBar;
        public CourseRatingHolder(View itemView) {
            super(itemView);
            title = (AppCompatTextView) itemView.findViewById(R.id.coursename);
            ProgressBar progress = (ProgressBar) itemView.findViewById(R.id.courseProgress);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingValue);
            // The whole row is the tap target. The listener is read at tap time, so it may be set
            // after binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    if (listener != null) {
                        // A position of -1 means the holder is no longer bound to an adapter
                        // position, and the tap is ignored instead of reaching courses.get(-1).
                        if (position >= 0) {
                            listener.onCourseSelected(courses.get(position), position);
                        }
                    }
                }
            });
        }
    }
}
