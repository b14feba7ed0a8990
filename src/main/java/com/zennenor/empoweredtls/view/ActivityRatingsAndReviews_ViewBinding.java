/*
 * Binds the eight view fields of ActivityRatingsAndReviews to their views in the layout, matched
 * by resource id.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityRatingsAndReviews_ViewBinding implements Unbinder {
  /**
   * Each lookup finds the view by id in source and casts it. If the view is missing, the call
   * throws, and the quoted field description appears in that error.
   */
  public ActivityRatingsAndReviews_ViewBinding(ActivityRatingsAndReviews target, View source) {
    target.recyclerReviewsList = Utils.findRequiredViewAsType(source, R.id.recyclerReviewsList, "field 'recyclerReviewsList'", RecyclerView.class);
    // The toolbar field is bound to the toolbarReviews id, so the field name and the layout id
    // differ.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarReviews, "field 'toolbar'", Toolbar.class);
    target.reviewProgressbar = Utils.findRequiredViewAsType(source, R.id.progressReview, "field 'reviewProgressbar'", ProgressBar.class);
    target.btnWriteReview = Utils.findRequiredViewAsType(source, R.id.btnWriteReview, "field 'btnWriteReview'", AppCompatButton.class);
    target.textNoReviews = Utils.findRequiredViewAsType(source, R.id.textNoReviews, "field 'textNoReviews'", AppCompatTextView.class);
    target.textCourseTitle = Utils.findRequiredViewAsType(source, R.id.textCourseTitle, "field 'textCourseTitle'", AppCompatTextView.class);
    target.buttonTotalRating = Utils.findRequiredViewAsType(source, R.id.button_total_rating, "field 'buttonTotalRating'", AppCompatButton.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
  }

  /**
   * Leaves the bound fields in place.
   */
  @Override
  public void unbind() {
  }
}
