/*
 * Binds a list of course records into recycled card rows, each showing a code, a title, a
 * localized type label, a rounded star rating, a thumbnail and a set of enroll and request
 * buttons. onCreateViewHolder inflates the card, and CourseViewHolder looks up its views and wires
 * its click handlers. onBindViewHolder fills the views and then calls updateEnrollButtons, which
 * chooses the visible buttons from three inputs: the enrollment flag string, the enroll-module
 * mode and each course's own applicability and approval status. Taps on the card, the enroll
 * button or the request button go to an OnCourseActionListener along with the course, its position
 * and the row's image view. The constructor can also attach a scroll listener that fires a
 * load-more callback.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.karnatak.R;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide requests, drawables and string resources while binding.
     */
    private Context context;
    /**
     * Stored as given rather than copied, and positions from getAdapterPosition index straight
     * into it, so it must stay in step with the owner's notify calls.
     */
    private List<ModelCourseDetails> courses;
    /**
     * Compared case-insensitively with "true", and any other text hides both button containers. It
     * must be non-null because equalsIgnoreCase is called on it.
     */
    private String enrollmentEnabled;
    private OnCourseActionListener listener;
    /**
     * Its value picks the button mode: SelfEnroll, TrainingApproval, DirectAccess or NoAccess. It
     * may be null, and every branch checks for that.
     */
    private CourseEnrollModule enrollModule;
    /**
     * Both visible positions are refreshed from the layout manager on each scroll event.
     */
    private int lastVisiblePosition;
    private int firstVisiblePosition;
    /**
     * Number of rows used as lookahead in the scroll check.
     */
    private int preloadThreshold = 5;
    private ActionCallback loadMoreListener;
    /**
     * Becomes true right after the load-more step runs, and blocks the scroll listener from
     * running that step again while it stays true.
     */
    private boolean loading;

    public CourseAdapter(Context context, List<ModelCourseDetails> courses, RecyclerView recyclerView, String enrollmentEnabled, CourseEnrollModule enrollModule) {

        this.context = context;
        this.courses = courses;
        this.enrollmentEnabled = enrollmentEnabled;
        this.enrollModule = enrollModule;

        // The scroll listener is attached only if the list already has items at construction and
        // the RecyclerView uses a LinearLayoutManager or a subclass such as GridLayoutManager.
        if (courses.size() > 0) {

            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                // The manager is captured once here, so if the RecyclerView's layout manager is
                // replaced later, the listener keeps reading the old one.
                final LinearLayoutManager layoutManager = ((LinearLayoutManager)
                        recyclerView.getLayoutManager());

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                        if (!loading && firstVisiblePosition <= lastVisiblePosition + preloadThreshold) {
                            // The callback is optional, and loading is set just after this whether
                            // or not a callback was present.
                            if (loadMoreListener != null) {
                                loadMoreListener.onAction();
                            }
                            loading = true;
                        }
                    }
                });
            }
        }

    }

    /**
     * Replaces any earlier listener. Passing null turns every tap into a no-op, because each
     * handler checks for null.
     */
    public void setOnCourseActionListener(OnCourseActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself, and the parent is passed
        // so the layout's own layout params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_avilable_courses, parent, false);
        return new CourseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever returns a CourseViewHolder, so this check passes for every
        // holder created by this adapter.
        if (holder instanceof CourseViewHolder) {

            ModelCourseDetails course = courses.get(position);

            CourseViewHolder courseHolder = (CourseViewHolder) holder;

            courseHolder.code.setText(course.getCode());
            courseHolder.title.setText(course.getTitle());
            setCourseTypeLabel(courseHolder.type, course.getCourseType());
            // Rounded to the nearest whole star, so 3.5 becomes 4 and 3.4 becomes 3, and half
            // stars are never shown.
            courseHolder.rating.setRating(Math.round(course.getCourseRating()));


            // The same default image is shown while loading and used as the fallback if the load
            // fails.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.default_image_square_ratio)
                    .error(R.mipmap.default_image_square_ratio);

            // An empty path skips Glide and sets the default image directly. The path must be
            // non-null because length() is called on it.
            if (course.getThumbnailPath().length() > 0) {
                Glide.with(context)
                        .load(course.getThumbnailPath())
                        .apply(requestOptions)
                        .into(courseHolder.image);
            } else {
                courseHolder.image.setImageDrawable(context.getDrawable(R.mipmap.default_image_square_ratio));
            }

            // Runs on every bind because a recycled row still carries the button state of the
            // course it last showed.
            updateEnrollButtons(course, courseHolder);

        }

    }

    /**
     * Sets the visibility of the two button containers and four buttons. If enrollment is on but
     * enrollModule is null or its value matches none of the four modes, nothing is changed, and
     * the row keeps whatever state it last had.
     */
    private void updateEnrollButtons(ModelCourseDetails course, CourseViewHolder holder) {

        if (enrollmentEnabled.equalsIgnoreCase("true")) {

            //SelfEnroll

            if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {

                // SelfEnroll keeps the enroll container visible and only swaps its two buttons:
                // Enrolled if the course is applicable, Enroll otherwise. The request buttons are
                // hidden only through their container.
                holder.enrollLayout.setVisibility(View.VISIBLE);
                holder.requestLayout.setVisibility(View.GONE);

                if (course.isCourseApplicable()) {

                    holder.enrollButton.setVisibility(View.GONE);
                    holder.enrolledButton.setVisibility(View.VISIBLE);

                } else {

                    holder.enrollButton.setVisibility(View.VISIBLE);
                    holder.enrolledButton.setVisibility(View.GONE);
                }


            }

            //TrainingApproval

            else if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {


                // TrainingApproval shows Enrolled for applicable courses, and otherwise the
                // approval status decides. "Requested" shows the Requested button, "Enrolled"
                // falls to the last branch and shows Enrolled, and any other status shows the
                // Request button. The status must be non-null whenever the course is not
                // applicable.
                if (course.isCourseApplicable()) {

                    holder.enrollLayout.setVisibility(View.VISIBLE);
                    holder.requestLayout.setVisibility(View.GONE);
                    holder.enrollButton.setVisibility(View.GONE);
                    holder.enrolledButton.setVisibility(View.VISIBLE);

                    holder.requestButton.setVisibility(View.GONE);
                    holder.requestedButton.setVisibility(View.GONE);

                } else if (!course.getCourseApprovalStatus().equalsIgnoreCase("Enrolled")) {

                    if (course.getCourseApprovalStatus().equalsIgnoreCase("Requested")) {

                        holder.enrollLayout.setVisibility(View.GONE);
                        holder.enrolledButton.setVisibility(View.GONE);
                        holder.enrollButton.setVisibility(View.GONE);

                        holder.requestLayout.setVisibility(View.VISIBLE);
                        holder.requestButton.setVisibility(View.GONE);
                        holder.requestedButton.setVisibility(View.VISIBLE);

                    } else {

                        holder.enrollLayout.setVisibility(View.GONE);
                        holder.requestLayout.setVisibility(View.VISIBLE);
                        holder.enrollButton.setVisibility(View.GONE);
                        holder.enrolledButton.setVisibility(View.GONE);

                        holder.requestButton.setVisibility(View.VISIBLE);
                        holder.requestedButton.setVisibility(View.GONE);
                    }

                } else {

                    holder.enrollLayout.setVisibility(View.VISIBLE);
                    holder.enrolledButton.setVisibility(View.VISIBLE);
                    holder.enrollButton.setVisibility(View.GONE);
                    holder.requestLayout.setVisibility(View.GONE);
                    holder.requestButton.setVisibility(View.GONE);
                    holder.requestedButton.setVisibility(View.GONE);

                }
            }

            //DirectAccess
            else if (enrollModule != null && enrollModule.getValue().equalsIgnoreCase("DirectAccess")) {

                // DirectAccess hides every enroll and request control, so the row shows no buttons
                // at all.
                holder.enrollLayout.setVisibility(View.GONE);
                holder.requestLayout.setVisibility(View.GONE);
                holder.enrollButton.setVisibility(View.GONE);
                holder.enrolledButton.setVisibility(View.GONE);
                holder.requestButton.setVisibility(View.GONE);
                holder.requestedButton.setVisibility(View.GONE);

            }

            //NoAccess
            else if (enrollModule !=null && enrollModule.getValue().equalsIgnoreCase("NoAccess")){

                // NoAccess never offers requests, and the enroll container appears only to show
                // Enrolled on applicable courses.
                holder.requestLayout.setVisibility(View.GONE);
                holder.requestButton.setVisibility(View.GONE);
                holder.requestedButton.setVisibility(View.GONE);

                if (course.isCourseApplicable()){
                    holder.enrollLayout.setVisibility(View.VISIBLE);
                    holder.enrolledButton.setVisibility(View.VISIBLE);
                    holder.enrollButton.setVisibility(View.GONE);
                }else{
                    holder.enrollLayout.setVisibility(View.GONE);
                    holder.enrollButton.setVisibility(View.GONE);
                    holder.enrolledButton.setVisibility(View.GONE);
                }
            }

        } else {

            // Only the containers are hidden. The buttons inside keep their previous visibility,
            // which cannot be seen while the containers are gone.
            holder.enrollLayout.setVisibility(View.GONE);
            holder.requestLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Lowercases the course type and maps it to a localized label, with "certification" reusing
     * the assessment text. An unmatched type leaves the label unchanged, so a recycled row keeps
     * its earlier label. courseType must be non-null.
     */
    private void setCourseTypeLabel(TextView typeLabel, String courseType) {

        switch (courseType.toLowerCase()) {

            case "elearning":

                typeLabel.setText(context.getResources().getString(R.string.elearning));

                break;

            case "webinar":

                typeLabel.setText(context.getResources().getString(R.string.webinar));
                break;

            case "classroom":

                typeLabel.setText(context.getResources().getString(R.string.classroom));
                break;

            case "assessment":

                typeLabel.setText(context.getResources().getString(R.string.assessment));
                break;

            case "certification": // Same as assessment.

                typeLabel.setText(context.getResources().getString(R.string.assessment));
                break;

            case "blended":

                typeLabel.setText(context.getResources().getString(R.string.blended));
                break;
        }
    }


    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Looks up the row's views once and installs its click handlers. The handlers read the
     * adapter's listener and courses fields at tap time, so a listener set after rows exist still
     * receives taps.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        private CardView card;

        public TextView code;
        public TextView title;
        public TextView type;

        RatingBar rating;
        ImageView image;

        RelativeLayout enrollLayout;
        RelativeLayout requestLayout;

        AppCompatButton enrollButton;
        AppCompatButton enrolledButton;
        AppCompatButton requestButton;
        AppCompatButton requestedButton;


        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.cardCourseItem);
            code = itemView.findViewById(R.id.codeValue);
            title = itemView.findViewById(R.id.courseTitle);
            type = itemView.findViewById(R.id.courseType);
            rating = itemView.findViewById(R.id.ratingValue);

            image = itemView.findViewById(R.id.courseImage);

            enrollButton = itemView.findViewById(R.id.enrollButton);
            enrolledButton = itemView.findViewById(R.id.enrolledButton);
            requestButton = itemView.findViewById(R.id.requestButton);
            requestedButton = itemView.findViewById(R.id.requestedButton);

            enrollLayout = itemView.findViewById(R.id.enrollLayout);
            requestLayout = itemView.findViewById(R.id.requestLayout);

            AppCompatTextView progress = itemView.findViewById(R.id.progressText);

            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition returns NO_POSITION (-1) while the row is not bound to an
                    // item, so the check below drops such taps instead of indexing the list.
                    int position = getAdapterPosition();

                    if (listener != null && position >= 0) {

                        listener.onCourseClick(courses.get(position), position, image);

                    }
                }
            });

            enrollButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = getAdapterPosition();

                    if (listener != null && position >= 0) {

                        // The row switches to the Enrolled look right after the listener returns,
                        // without waiting for any result, and a later bind recomputes the buttons
                        // from the course data.
                        listener.onEnrollClick(courses.get(position), position, image);
                        enrollLayout.setVisibility(View.VISIBLE);
                        enrolledButton.setVisibility(View.VISIBLE);
                        enrollButton.setVisibility(View.GONE);
                    }
                }
            });


            requestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = getAdapterPosition();

                    if (listener != null && position >= 0) {

                        // Unlike the enroll tap, this leaves the row's buttons as they are, so any
                        // change appears only after a rebind.
                        listener.onRequestClick(courses.get(position), position, image);

                    }
                }
            });
        }
    }

    /**
     * Each callback receives the tapped course, its adapter position and the row's image view.
     */
    public interface OnCourseActionListener {
        void onCourseClick(ModelCourseDetails course, int position, View sharedImageView);

        void onRequestClick(ModelCourseDetails course, int position, View sharedImageView);

        void onEnrollClick(ModelCourseDetails course, int position, View sharedImageView);
    }
}
