/*
 * Assigns the eight view fields of a RatingAndReviewDialog from the dialog's root view;
 * ButterKnife.bind in the dialog's onCreate triggers this after setContentView. Each lookup throws
 * if its id is missing from dialog_rating_n_review or belongs to a view of another type.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class RatingAndReviewDialog_ViewBinding implements Unbinder {

    public RatingAndReviewDialog_ViewBinding(RatingAndReviewDialog ratingAndReviewDialog, View view) {
        ratingAndReviewDialog.textCourseName = Utils.findRequiredViewAsType(view, R.id.textCourseName, "field 'textCourseName'", AppCompatTextView.class);
        ratingAndReviewDialog.ratingBar = Utils.findRequiredViewAsType(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        // Several ids differ from the field names (edit_comment_review, btn_submit_review,
        // layout_review, success_layout and btnCloseReview), so renaming a field does not change
        // the id it binds to.
        ratingAndReviewDialog.editReviewComment = Utils.findRequiredViewAsType(view, R.id.edit_comment_review, "field 'editReviewComment'", AppCompatEditText.class);
        ratingAndReviewDialog.btnSubmitReview = Utils.findRequiredViewAsType(view, R.id.btn_submit_review, "field 'btnSubmitReview'", AppCompatButton.class);
        ratingAndReviewDialog.layoutReview = Utils.findRequiredViewAsType(view, R.id.layout_review, "field 'layoutReview'", LinearLayout.class);
        ratingAndReviewDialog.layoutSuccess = Utils.findRequiredViewAsType(view, R.id.success_layout, "field 'layoutSuccess'", LinearLayout.class);
        ratingAndReviewDialog.closeReview = Utils.findRequiredViewAsType(view, R.id.btnCloseReview, "field 'closeReview'", LinearLayout.class);
        ratingAndReviewDialog.textRatingCount = Utils.findRequiredViewAsType(view, R.id.textRatingCount, "field 'textRatingCount'", AppCompatTextView.class);
    }

    /**
     * Empty, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {}
}
