/*
 * Shows a user's courses in a RecyclerView with endless scrolling. Each non-null list entry
 * becomes a course card and each null entry becomes a spinner row; getItemViewType picks the type
 * and onCreateViewHolder builds the matching view. A scroll listener fires the load-more callback
 * once the last visible row comes within loadMoreThreshold rows of the end. It then blocks further
 * calls through isLoading until resetLoading is called. The adapter reads the very list it was
 * given, so the caller changes that list and then calls the notify helpers to refresh rows.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelUserCourse;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.karnatak.R;

import java.util.List;

public class CourseListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ModelUserCourse> courses;
    private ActionCallback onLoadMoreListener;
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private int loadMoreThreshold = 10;
    private int firstVisibleItem, lastVisibleItem;
    /**
     * True from the moment a load is requested until resetLoading, so that one burst of scroll
     * events fires the callback once.
     */
    private boolean isLoading;

    /**
     * Endless scrolling is wired up only when the RecyclerView already has a LinearLayoutManager
     * set. With any other layout manager, or none, the adapter still binds rows but never asks for
     * more.
     */
    public CourseListAdapter2(Context context, List<ModelUserCourse> courseList, RecyclerView recyclerView) {
        this.context = context;
        courses = courseList;

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            // Request the next page once the list is scrolled close to its end
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                            // Example: with 20 items and the last visible position at 10, 20 <= 10
                            // + 10 holds and a load is requested; at position 9 it does not. The
                            // flag is set even when no listener is registered.
                            if (!isLoading && linearLayoutManager.getItemCount() <= lastVisibleItem + loadMoreThreshold) {
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onAction();
                                }
                                isLoading = true;
                            }
                        }
                    });
        }
    }

    /**
     * Maps the server's course type, compared case-insensitively, to a localized label; assessment
     * and certification share one label. Any other value leaves the view's current text in place,
     * and a null type throws on toLowerCase.
     */
    private void setCourseTypeLabel(TextView courseTypeView, String title) {
        switch (title.toLowerCase()) {
            case "elearning":
                courseTypeView.setText(context.getResources().getString(R.string.elearning));
                break;
            case "webinar":
                courseTypeView.setText(context.getResources().getString(R.string.webinar));
                break;
            case "classroom":
                courseTypeView.setText(context.getResources().getString(R.string.classroom));
                break;
            case "assessment":
            case "certification":
                courseTypeView.setText(context.getResources().getString(R.string.assessment));
                break;
            case "blended":
                courseTypeView.setText(context.getResources().getString(R.string.blended));
                break;
        }
    }

    /**
     * The callback is read only when a scroll happens, so it may be set after construction.
     */
    public void setOnLoadMoreListener(
            ActionCallback onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Type 1 is a course row and any other value is the progress row, matching the values
        // returned by getItemViewType.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_course_details, parent, false);
            viewHolder = new CourseViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress
                    , parent, false);
            viewHolder = new ProgressViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CourseViewHolder) {
            ModelUserCourse course = courses.get(position);
            CourseViewHolder holder1 = (CourseViewHolder) holder;

            holder1.codeView.setText(course.getCode());
            holder1.titleView.setText(course.getTitle());
            // The server value NotStarted, in any letter case, is shown with a space; other
            // statuses are shown as sent.
            if (course.getStatus().equalsIgnoreCase("NotStarted")) {
                holder1.statusView.setText("Not Started");
            } else {
                holder1.statusView.setText(course.getStatus());
            }

            setCourseTypeLabel(holder1.courseTypeView, course.getCourseType());

            RequestOptions requestOptions =
                    new RequestOptions()
                            .placeholder(R.mipmap.swayam_placeholder)
                            .error(R.mipmap.swayam_placeholder);

            // Absolute URLs are loaded as they are; other paths are appended to the base URL of
            // the plain Retrofit client. Placeholder and error show the same image, and with a
            // null path no load is started for this row.
            if (course.getThumbnailPath() != null) {
                String path = course.getThumbnailPath();
                RequestBuilder<Drawable> requestBuilder = null;
                if (AppUtils.isValidUrl(path)) {
                    requestBuilder = Glide.with(context).load(path);
                } else {
                    if (path.contains("../")) {
                        path = path.replace("../", "");
                        requestBuilder = Glide.with(context).load(ApiClient.getPlainRetrofit().baseUrl() + course.getThumbnailPath());
                    } else {
                        requestBuilder = Glide.with(context).load(ApiClient.getPlainRetrofit().baseUrl() + course.getThumbnailPath());
                    }
                }

                requestBuilder.apply(requestOptions)
                        .into(holder1.thumbnailView);
            }

            // Dates arrive as year-month-day with a time of day and are shown as abbreviated
            // month, day and year; a missing or empty value shows a dash.
            if (course.getCourseStartDate() != null && course.getCourseStartDate().length() > 0) {
                String startDate = AppUtils
                        .convertDateFormat(course.getCourseStartDate(), "yyyy-MM-dd HH:mm:ss",
                                "MMM dd yyyy");
                holder1.startDateView.setText(startDate);
            } else {
                holder1.startDateView.setText("-");
            }

            if (course.getCourseCompleteDate() != null && course.getCourseCompleteDate().length() > 0) {
                String completionDate = AppUtils.convertDateFormat(course.getCourseCompleteDate(),
                        "yyyy-MM-dd HH:mm:ss",
                        "MMM dd yyyy");
                holder1.completionDateView.setText(completionDate);
            } else {
                holder1.completionDateView.setText("-");
            }

        } else {
            ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
            // The spinner row carries no data and only needs its bar set to indeterminate.
            viewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Counts null loading entries too, so the spinner row gets its own position.
        return courses.size();
    }

    /**
     * Must be called after a page has arrived, or the scroll listener will not request another
     * page.
     */
    public void resetLoading() {
        isLoading = false;
    }

    public void notifyDataChanged() { notifyDataSetChanged(); }

    /**
     * These only notify. The caller must first add or remove the null entry at the same position
     * in the shared list, or the adapter's row count will not match the notification.
     */
    public void addLoadingItem(int position) { notifyItemInserted(position); }

    public void removeLoadingItem(int position) { notifyItemRemoved(position); }

    // A null entry stands for the loading row
    @Override
    public int getItemViewType(int position) {
        return courses.get(position) != null ? 1 : 0;
    }

    /**
     * Holds the spinner of the loading row.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Caches the views of one course card so binding does not search the layout again.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleView;
        public AppCompatTextView startDateView;
        public AppCompatTextView completionDateView;
        public AppCompatTextView statusView;
        public AppCompatTextView courseTypeView;
        public AppCompatTextView codeView;
        public AppCompatImageView thumbnailView;

        public CourseViewHolder(View view) {
            super(view);

            codeView = view.findViewById(R.id.codeValue);
            courseTypeView = view.findViewById(R.id.courseType);
            titleView = view.findViewById(R.id.courseTitle);
            statusView = view.findViewById(R.id.statusValue);
            startDateView = view.findViewById(R.id.startDateValue);
            completionDateView = view.findViewById(R.id.completionDateValue);
            thumbnailView = view.findViewById(R.id.courseImage);
        }
    }
}
