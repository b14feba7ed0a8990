/*
 * Shows a paged list of courses in a RecyclerView, where a null entry in the list stands for a
 * loading row. The constructor attaches a scroll listener. When the last visible row comes within
 * ten rows of the end, it calls loadMoreListener if one is set. It then sends no more requests
 * until resetLoading clears the flag. getItemViewType returns 1 for a course and 0 for a null
 * entry, and onCreateViewHolder inflates a course row or a progress row to match. onBindViewHolder
 * fills each course row with code, title, status, localized type, thumbnail and two reformatted
 * dates.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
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
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.karnatak.R;

import java.util.List;

public class CourseDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for string resources in setCourseTypeText and as the Glide request context for
     * thumbnails.
     */
    private Context context;
    /**
     * Stored as passed, not copied, so the caller's later changes show up after a notify call; a
     * null element marks the progress row.
     */
    private List<ModelCourseDetails> courses;

    //pagination vars
    private boolean loading;
    /**
     * Rows before the end that trigger a load: with 30 items and the last visible position at 20,
     * 30 <= 20 + 10 holds and the callback fires.
     */
    private int visibleThreshold = 10;
    /**
     * May be null; the scroll listener checks it before each call.
     */
    private ActionCallback loadMoreListener;
    /**
     * Both are refreshed on every scroll event, but only lastVisibleItem takes part in the
     * load-more test.
     */
    private int firstVisibleItem, lastVisibleItem;

    /**
     * Pagination is wired only when the RecyclerView already has a LinearLayoutManager. The
     * manager must therefore be set before this adapter is built; with any other manager the list
     * still shows but never asks for more.
     */
    public CourseDetailsAdapter(Context context, List<ModelCourseDetails> courses, RecyclerView recyclerView) {
        this.context = context;
        this.courses = courses;

        //initiate the scroll listener to handle pagination & load more
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // The loading flag stops the load-more callback from firing on every scroll event; it
                    // stays set until resetLoading is called, so the caller must call it after
                    // each page arrives, or paging stops.
                    if (!loading && linearLayoutManager.getItemCount() <= (lastVisibleItem + visibleThreshold)) {

                        if (loadMoreListener != null) {
                            loadMoreListener.onAction();
                        }
                        // Set after the callback returns, so resetLoading has to be called later,
                        // once the page has arrived, not from inside onAction.
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so each later bind only sets
     * content on them.
     */
    public class CourseDetailsHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView codeText,
                statusText,
                startDateText,
                completionDateText,
                titleText,
                courseTypeText;
        public AppCompatImageView courseImage;

        public CourseDetailsHolder(View itemView) {
            super(itemView);
            codeText = itemView.findViewById(R.id.codeValue);
            courseTypeText = itemView.findViewById(R.id.courseType);
            titleText = itemView.findViewById(R.id.courseTitle);
            statusText = itemView.findViewById(R.id.statusValue);
            startDateText = itemView.findViewById(R.id.startDateValue);
            completionDateText = itemView.findViewById(R.id.completionDateValue);
            courseImage = itemView.findViewById(R.id.courseImage);
        }
    }

    /**
     * Holds the spinner for a null placeholder entry; static because it reads no adapter state.
     */
    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder;

        // Type 1 comes from getItemViewType for a non-null course; any other value, here 0, gets
        // the progress row.
        if (viewType == 1) {
            //Normal row view
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_course_details, viewGroup, false);
            holder = new CourseDetailsHolder(view);
        } else {
            //progress_item row
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.item_progress, viewGroup, false);
            holder = new ProgressHolder(view);
        }

        return holder;
    }

    /**
     * sets the localized course type label for the given course type name
     *
     * @param courseTypeText,   the TextView to display course type
     * @param courseTypeNumber, the course type name
     */
    private void setCourseTypeText(TextView courseTypeText, String courseTypeNumber) {
        String courseType = null;
        // Lowercased first so the switch matches any casing, e.g. ELearning becomes elearning; a
        // null type throws at this call.
        courseTypeNumber = courseTypeNumber.toLowerCase();

        switch (courseTypeNumber) {
            case "elearning":
                courseType = context.getResources().getString(R.string.elearning);
                break;
            case "webinar":
                courseType = context.getResources().getString(R.string.webinar);
                break;
            case "classroom":
                courseType = context.getResources().getString(R.string.classroom);
                break;
            case "assessment":
                courseType = context.getResources().getString(R.string.assessment);
                break;
            case "certification":
                courseType = context.getResources().getString(R.string.assessment);
                break;
            case "blended":
                courseType = context.getResources().getString(R.string.blended);
                break;
            // Unknown types return without touching the TextView, so it keeps whatever text it
            // already had.
            default:
                return;
        }

        courseTypeText.setText(courseType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Course rows are told apart from the progress row by holder class, which
        // onCreateViewHolder chose from the view type.
        if (viewHolder instanceof CourseDetailsHolder) {

            //fill data
            ModelCourseDetails courseDetails = courses.get(position);

            CourseDetailsHolder courseDetailsHolder = (CourseDetailsHolder) viewHolder;
            courseDetailsHolder.codeText.setText(courseDetails.getCode());
            courseDetailsHolder.titleText.setText(courseDetails.getTitle());
            // Compared ignoring case, so NotStarted and notstarted both show as Not Started; any
            // other status is shown as received.
            if (courseDetails.getStatus().equalsIgnoreCase("NotStarted")) {
                courseDetailsHolder.statusText.setText("Not Started");
            } else {
                courseDetailsHolder.statusText.setText(courseDetails.getStatus());
            }
            setCourseTypeText(courseDetailsHolder.courseTypeText, courseDetails.getCourseType());

            // The same placeholder shows while the image loads and when loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.swayam_placeholder)
                    .error(R.mipmap.swayam_placeholder);

            // With a null thumbnail path the image view is left as it is.
            if (courseDetails.getThumbnailPath() != null) {
                String imagePath = courseDetails.getThumbnailPath();
                if (imagePath.length() > 0) {

                    // A full URL is loaded as is; anything else is taken as a path relative to the
                    // plain Retrofit base URL and joined to it by string concatenation.
                    if (AppUtils.isValidUrl(imagePath)) {
                        Glide.with(context)
                                .load(imagePath)
                                .apply(options)
                                .into(courseDetailsHolder.courseImage);
                    } else {

                        if (imagePath.contains("../")) {
                            // Parent-directory segments are stripped before the path is
                            // appended to the base URL below.
                            imagePath = imagePath.replace("../", "");
                        }

                        Glide.with(context)
                                .load(ApiClient.getPlainRetrofit().baseUrl() +
                                        imagePath)
                                .apply(options)
                                .into(courseDetailsHolder.courseImage);
                    }
                } else {
                    // An empty path sets the placeholder directly, without a Glide request.
                    courseDetailsHolder.courseImage.setImageResource(R.mipmap.swayam_placeholder);
                }
            }

            //set start date and completion date
            if (courseDetails.getCourseStartDate() != null) {
                if (courseDetails.getCourseStartDate().length() > 0) {

                    // Parses a date-and-time string and rewrites it as a three-letter month,
                    // two-digit day and four-digit year.
                    String startdate = AppUtils.convertDateFormat(courseDetails.getCourseStartDate(),
                            "yyyy-MM-dd HH:mm:ss",
                            "MMM dd yyyy");
                    courseDetailsHolder.startDateText.setText(startdate);
                } else {
                    // Empty and null dates both show a dash, so a recycled row never keeps the
                    // date from an earlier course.
                    courseDetailsHolder.startDateText.setText("-");
                }
            } else {
                courseDetailsHolder.startDateText.setText("-");
            }
            // The completion date follows the same rules as the start date.
            if (courseDetails.getCourseCompleteDate() != null) {
                if (courseDetails.getCourseCompleteDate().length() > 0) {

                    String completionDate = AppUtils.convertDateFormat(courseDetails.getCourseCompleteDate(),
                            "yyyy-MM-dd HH:mm:ss",
                            "MMM dd yyyy");
                    courseDetailsHolder.completionDateText.setText(completionDate);
                } else {
                    courseDetailsHolder.completionDateText.setText("-");

                }
            } else {
                courseDetailsHolder.completionDateText.setText("-");
            }
        }
        //progress_item row
        else {
            // Any holder that is not a course row is a ProgressHolder, since onCreateViewHolder
            // creates only these two kinds.
            ProgressHolder progressHolder = (ProgressHolder) viewHolder;
            // Indeterminate, so it spins without a progress value.
            progressHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the null placeholder too, so the progress row takes its own position.
        return courses.size();
    }

    /**
     * Rebinds every row; used after entries are added or replaced.
     */
    public void notifyDataChanged() { notifyDataSetChanged(); }

    /**
     * Only notifies RecyclerView. The caller must already have removed the entry at this position
     * from the list, or the count and the list will not match.
     */
    public void removeLoadingItem(int position) { notifyItemRemoved(position); }

    /**
     * Lets the scroll listener fire the next load request; call it once a page has been added.
     */
    public void resetLoading() {
        loading = false;
    }

    /**
     * to determine which view to display, a normal list item or the progress wheel
     */
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder depends on exactly these two values.
        return (courses.get(position) != null ? 1 : 0);
    }
}
