/*
 * Fills the view fields of a FragmentCourseDetails from its inflated layout: status, session,
 * subject, paper and unit labels, the course progress and credit areas, the forum entry, the
 * session-content list, three content sections and a review rating. Each field is looked up by id
 * and cast to the stated type in a single pass in the constructor.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentCourseDetails_ViewBinding implements Unbinder {
    /**
     * Every lookup throws if the id is absent from view or names a view of another type, and the
     * message carries the quoted field text, so a layout lacking any one of these ids fails here
     * rather than later.
     */
    public FragmentCourseDetails_ViewBinding(FragmentCourseDetails details, View view) {
        details.layoutCourseStatus = Utils.findRequiredViewAsType(view, R.id.layoutCourseStatus, "field 'layoutCourseStatus'", RelativeLayout.class);
        // Several fields do not share their id's name (textSessionNumber from session_number,
        // mCourseLanguage from language), so renaming a field or an id means editing the matching
        // line here, not just the layout.
        details.textSessionNumber = Utils.findRequiredViewAsType(view, R.id.session_number, "field 'textSessionNumber'", AppCompatTextView.class);
        details.mCourseLanguage = Utils.findRequiredViewAsType(view, R.id.language, "field 'mCourseLanguage'", AppCompatTextView.class);
        details.mCourseProgress = Utils.findRequiredViewAsType(view, R.id.courseProgress, "field 'mCourseProgress'", ProgressBar.class);
        details.mCourseType = Utils.findRequiredViewAsType(view, R.id.courseType, "field 'mCourseType'", AppCompatTextView.class);
        details.mCourseTypeImage = Utils.findRequiredViewAsType(view, R.id.courseTypeImage, "field 'mCourseTypeImage'", AppCompatImageView.class);
        details.mButtonLayout = Utils.findRequiredViewAsType(view, R.id.buttonLayout, "field 'mButtonLayout'", LinearLayout.class);
        details.mCompletionPeriod = Utils.findRequiredViewAsType(view, R.id.completionPeriod, "field 'mCompletionPeriod'", RelativeLayout.class);
        // mCourseProgressLayout is filled from the courseCreditLayout id, not from an id named
        // after course progress.
        details.mCourseProgressLayout = Utils.findRequiredViewAsType(view, R.id.courseCreditLayout, "field 'mCourseProgressLayout'", RelativeLayout.class);
        details.mPointsVal = Utils.findRequiredViewAsType(view, R.id.pointsVal, "field 'mPointsVal'", AppCompatTextView.class);
        details.mDaysLeft = Utils.findRequiredViewAsType(view, R.id.daysLeft, "field 'mDaysLeft'", AppCompatTextView.class);
        details.mDiscussionForum = Utils.findRequiredViewAsType(view, R.id.layout_forum, "field 'mDiscussionForum'", RelativeLayout.class);
        // progressBar comes from the lower-case progressbar id, a different view from the
        // courseProgress bar bound to mCourseProgress above.
        details.progressBar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        details.txtSessionName = Utils.findRequiredViewAsType(view, R.id.session_name, "field 'txtSessionName'", AppCompatTextView.class);
        details.txtSubjectName = Utils.findRequiredViewAsType(view, R.id.subject_name, "field 'txtSubjectName'", AppCompatTextView.class);
        details.textReview = Utils.findRequiredViewAsType(view, R.id.review_title, "field 'textReview'", AppCompatTextView.class);
        details.txtPaperName = Utils.findRequiredViewAsType(view, R.id.paper_name, "field 'txtPaperName'", AppCompatTextView.class);
        details.txtUnitName = Utils.findRequiredViewAsType(view, R.id.unit_name, "field 'txtUnitName'", AppCompatTextView.class);
        details.recyclerSessionContent = Utils.findRequiredViewAsType(view, R.id.recycler_session_content, "field 'recyclerSessionContent'", RecyclerView.class);
        // The three content sections pair up in order: each RelativeLayout here has a matching
        // text view bound just below it.
        details.layoutCentralContent = Utils.findRequiredViewAsType(view, R.id.central_content_layout, "field 'layoutCentralContent'", RelativeLayout.class);
        details.layoutTeachersContent = Utils.findRequiredViewAsType(view, R.id.teachers_content_layout, "field 'layoutTeachersContent'", RelativeLayout.class);
        details.layoutAdditionalContent = Utils.findRequiredViewAsType(view, R.id.additional_content_layout, "field 'layoutAdditionalContent'", RelativeLayout.class);
        details.textCentralContent = Utils.findRequiredViewAsType(view, R.id.central_content_text, "field 'textCentralContent'", AppCompatTextView.class);
        details.textteacherContent = Utils.findRequiredViewAsType(view, R.id.text_teachers_content, "field 'textteacherContent'", AppCompatTextView.class);
        // The id spelling text_addtional_content must match the layout exactly; changing it in
        // only one of the two places makes this lookup throw.
        details.textAdditionalContent = Utils.findRequiredViewAsType(view, R.id.text_addtional_content, "field 'textAdditionalContent'", AppCompatTextView.class);
        details.ratingSmall = Utils.findRequiredViewAsType(view, R.id.rating_small, "field 'ratingSmall'", RatingBar.class);
        details.layoutReview = Utils.findRequiredViewAsType(view, R.id.layout_review, "field 'layoutReview'", RelativeLayout.class);
        details.imgCourseStatus = Utils.findRequiredViewAsType(view, R.id.img_course_status, "field 'imgCourseStatus'", AppCompatImageView.class);
        details.txtCourseStatus = Utils.findRequiredViewAsType(view, R.id.course_status, "field 'txtCourseStatus'", AppCompatTextView.class);
    }

    /**
     * Nothing is released here; the fragment keeps the views assigned by the constructor.
     */
    @Override
    public void unbind() {}
}
