/*
 * Binds course entries into cards of a RecyclerView and drives paged loading through a scroll
 * listener. The constructor attaches that listener only when the list is non-empty and the
 * RecyclerView already has a LinearLayoutManager, so both must be in place before construction.
 * When the last visible row comes within loadThreshold rows of the end, the load-more callback
 * fires once. The loading flag then blocks further calls until resetLoading or reset clears it.
 * Each bound card shows the course fields and a status look chosen from its status text, and three
 * tap areas pass the row's course to the OnCourseActionListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller: reset clears this same list, and getItemCount and the tap handlers
     * read it directly.
     */
    private List<ModelCourseDetails> courses;
    private Context context;
    /**
     * Set when a load-more request is sent and kept true until resetLoading, so further scrolling
     * cannot send a second request while one is pending.
     */
    private boolean loading;
    private ActionCallback loadMoreListener;
    /**
     * How close, in rows, the last visible row may come to the end before more items are
     * requested.
     */
    private int loadThreshold = 5;
    /**
     * Updated on every scroll event; only lastVisible takes part in the load decision.
     */
    private int firstVisible, lastVisible;
    private OnCourseActionListener listener;

    //constructor
    public CourseListAdapter(Context context, List<ModelCourseDetails> courses, RecyclerView mRecyclerView, String courseContent, CourseEnrollModule courseEnrollModule) {
        this.context = context;
        this.courses = courses;

        // With an empty list or a different layout manager, no scroll listener is attached and
        // this adapter never calls the load-more callback. Once added, the listener stays on the
        // RecyclerView.
        if (courses.size() > 0 && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

            //adding ScrollListener to handle load more
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    firstVisible = layoutManager.findFirstVisibleItemPosition();
                    lastVisible = layoutManager.findLastVisibleItemPosition();

                    // Example: with 20 items loaded and rows up to index 15 visible, 20 <= 15 + 5
                    // holds and a request goes out. With index 14 last visible, 20 <= 19 fails and
                    // nothing happens.
                    if (!loading && (layoutManager.getItemCount() <= (lastVisible + loadThreshold))) {
                        if (loadMoreListener != null)
                            loadMoreListener.onAction();

                        // The flag is set even when no load-more listener exists, so a listener
                        // set later only fires after resetLoading.
                        loading = true;
                    }

                }

            });

        }

    }

    //set the handler to load more items from recyclerview
    public void setLoadMoreListener(ActionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    //set the handler for click events of the current visible items
    public void setOnCourseClickListener(OnCourseActionListener listener) {
        this.listener = listener;
    }

    public void setQuery(String query) {


    }

    /**
     * Every row gets a course card, whatever view type is passed in.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_courses, parent, false);
        return new CourseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CourseViewHolder) {
            final ModelCourseDetails model = courses.get(position);
            final CourseViewHolder courseHolder = (CourseViewHolder) holder;

            courseHolder.codeText.setText(model.getCode());
            courseHolder.sessionName.setText(model.getTitle());
            courseHolder.paperName.setText(model.getCategoryName());
            courseHolder.subjectName.setText(model.getSubjectName());
            courseHolder.unitName.setText(model.getUnitName());
            // Concatenating with an empty string turns the value into text before it reaches
            // setText.
            courseHolder.daysElapsed.setText(model.getDaysElapsed() + "");
            // the second word of the title holds the session number
            String[] title = model.getTitle().split("\\s");
            // A one-word title leaves the session number blank. A title with a leading space
            // splits into an empty first piece, so its first word is shown instead: " Session 4"
            // gives ["", "Session", "4"] and shows "Session".
            courseHolder.sessionNumber.setText(title.length > 1 ? title[1] : "");
            courseHolder.contentRating.setRating(model.getCourseRating());
            courseHolder.teacherRating.setRating(model.getTeacherRating());

            // The status picks one of three looks: progress value, bar tint, status text and
            // color, image background and icon. Matching ignores case, and a null or unrecognised
            // status gets the not-started look. Each branch writes all of these views, so a reused
            // holder never keeps another row's look.
            if (model.getStatus() != null) {
                if (model.getStatus().equalsIgnoreCase("inprogress")) {

                    // In progress is shown as a fixed half-full bar, not a measured amount.
                    courseHolder.progressBar.setProgress(50);
                    courseHolder.progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#FFE20F"), PorterDuff.Mode.SRC_IN);
                    courseHolder.statusText.setText(context.getResources().getString(R.string.in_progress));
                    courseHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_inprogress));
                    courseHolder.courseImage.setBackgroundColor(context.getResources().getColor(R.color.color_inprogress));
                    courseHolder.progressIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_todo_inprogress));

                } else if (model.getStatus().equalsIgnoreCase("completed")) {
                    courseHolder.progressBar.setProgress(100);
                    courseHolder.progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#2FB276"), PorterDuff.Mode.SRC_IN);
                    courseHolder.statusText.setText(context.getResources().getString(R.string.completed));
                    courseHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_completed));
                    courseHolder.courseImage.setBackgroundColor(context.getResources().getColor(R.color.color_completed));
                    courseHolder.progressIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.correct_tick));
                }
                else{
                    courseHolder.progressBar.setProgress(0);
                    courseHolder.progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#7D7D7D"), PorterDuff.Mode.SRC_IN);
                    courseHolder.statusText.setText(context.getResources().getString(R.string.not_started));
                    courseHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_not_started));
                    courseHolder.courseImage.setBackgroundColor(context.getResources().getColor(R.color.color_not_started));
                    courseHolder.progressIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_course_not_started_new));

                }


            } else {
                courseHolder.progressBar.setProgress(0);
                courseHolder.progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#7D7D7D"), PorterDuff.Mode.SRC_IN);
                courseHolder.statusText.setText(context.getResources().getString(R.string.not_started));
                courseHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_not_started));

                courseHolder.courseImage.setBackgroundColor(context.getResources().getColor(R.color.color_not_started));
                courseHolder.progressIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_course_not_started_new));

            }


        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    /**
     * The scroll check reads this count through the layout manager, so appended items only move
     * the threshold after the adapter is notified, for example through refresh.
     */
    @Override
    public int getItemCount() {
        return courses.size();
    }

    //allows the scroll listener to request more items again
    public void resetLoading() {
        loading = false;
    }

    /**
     * Redraws every row after the caller changes the shared list, such as after appending a loaded
     * page.
     */
    public void refresh() { notifyDataSetChanged(); }

    /**
     * Empties the caller's own list, re-enables load-more requests and redraws, leaving the
     * RecyclerView empty until new items are added.
     */
    public void reset() { courses.clear(); resetLoading(); notifyDataSetChanged(); }


    /**
     * Looks up each card view once, when the holder is created; binding only writes through these
     * references.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        //current items on recylerview
        private LinearLayout codeLayout;
        public AppCompatTextView codeText,sessionNumber,sessionName;
        public AppCompatTextView subjectName,paperName,unitName,daysElapsed,statusText;
        public ProgressBar progressBar;
        RatingBar contentRating,teacherRating;
        AppCompatImageView progressIcon;
        RelativeLayout courseImage;
        private LinearLayout teacherLayout;
        private LinearLayout contentRatingLayout;

        public CourseViewHolder(View itemView) {
            super(itemView);
            codeLayout = (LinearLayout)itemView.findViewById(R.id.codeLayout);
            codeText = (AppCompatTextView) itemView.findViewById(R.id.codeValue);
            sessionNumber = (AppCompatTextView) itemView.findViewById(R.id.session_number);
            sessionName = (AppCompatTextView)itemView.findViewById(R.id.session_name);
            subjectName = (AppCompatTextView) itemView.findViewById(R.id.subject_name);
            paperName = (AppCompatTextView) itemView.findViewById(R.id.paper_name);
            unitName = (AppCompatTextView) itemView.findViewById(R.id.unit_name);
            daysElapsed = (AppCompatTextView) itemView.findViewById(R.id.days_elapsed);
            progressBar = (ProgressBar)itemView.findViewById(R.id.courseProgress);
            contentRating = itemView.findViewById(R.id.content_rating);
            teacherRating = itemView.findViewById(R.id.teacher_rating);
            courseImage = itemView.findViewById(R.id.courseImage);
            progressIcon = itemView.findViewById(R.id.img_course_progress);
            statusText = itemView.findViewById(R.id.course_status);
            teacherLayout = itemView.findViewById(R.id.teacher_content_layout);
            contentRatingLayout = itemView.findViewById(R.id.content_rating_layout);

            // A course tap needs a non-negative adapter position, which excludes NO_POSITION. The
            // card's image container is handed to the listener together with the course.
            codeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();

                    // Failures in the list lookup or inside the listener are caught and logged
                    // instead of propagating.
                    try {
                        if (listener != null && position >= 0) {
                            listener.onCourseClick(courses.get(position), position, courseImage);
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }

                }
            });

            // Reports taps on the teacher area. The position goes to courses.get as it is, and an
            // out-of-range index ends in the logged exception.
            teacherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();

                    try {
                        if (listener != null) {
                            listener.onTeacherLayoutClick(courses.get(position), position, courseImage);
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                }
            });

            // Rating-area taps follow the same pattern and pass the same course, position and
            // image view.
            contentRatingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();

                    try {
                        if (listener != null) {
                            listener.onRatingClick(courses.get(position), position, courseImage);
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                }
            });

        }

    }


    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        protected ProgressViewHolder() {
            super(null);
        }

    }


    /**
     * Implemented by the screen to react to the three tap areas of a card. Each call receives the
     * tapped course, its adapter position and the card's image container view.
     */
    public interface OnCourseActionListener {
        void onCourseClick(ModelCourseDetails course, int position, View v);

        void onTeacherLayoutClick(ModelCourseDetails course, int position, View v);

        void onRatingClick(ModelCourseDetails course, int position, View v);
    }


}
