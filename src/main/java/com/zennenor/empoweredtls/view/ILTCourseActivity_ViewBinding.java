/*
 * Connects each @BindView field of ILTCourseActivity to its view in the activity's layout, and
 * clears those fields again on unbind. The constructor looks each id up under the given root view
 * and casts the view to the field's declared type. Utils.findRequiredViewAsType fails when an id
 * is missing or has another type, so the layout and the field declarations must stay in step.
 * unbind nulls the same fields and can succeed only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.utils.NonScrollListView;
import com.zennenor.karnatak.R;

/**
 * ButterKnife's bind call in the activity builds an instance of this class and returns it as the
 * Unbinder.
 */
public class ILTCourseActivity_ViewBinding implements Unbinder {
  private ILTCourseActivity target;

  /**
   * Each field of the target is assigned before onCreate goes on to use it. The quoted field name
   * in each call only labels the error raised when a lookup fails.
   */
  public ILTCourseActivity_ViewBinding(ILTCourseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mModuleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'mModuleTitle'", AppCompatTextView.class);
    target.mModuleDescription = Utils.findRequiredViewAsType(source, R.id.moduleDescription, "field 'mModuleDescription'", AppCompatTextView.class);
    target.mProgressSchedules = Utils.findRequiredViewAsType(source, R.id.progressSchedules, "field 'mProgressSchedules'", ProgressBar.class);
    target.mListSchedules = Utils.findRequiredViewAsType(source, R.id.listSchedules, "field 'mListSchedules'", NonScrollListView.class);
    target.mCardApproved = Utils.findRequiredViewAsType(source, R.id.cardApproved, "field 'mCardApproved'", CardView.class);
    target.mAcademy = Utils.findRequiredViewAsType(source, R.id.academy, "field 'mAcademy'", AppCompatTextView.class);
    target.mScheduleCode = Utils.findRequiredViewAsType(source, R.id.scheduleCode, "field 'mScheduleCode'", AppCompatTextView.class);
    target.mScheduleTime = Utils.findRequiredViewAsType(source, R.id.scheduleTime, "field 'mScheduleTime'", AppCompatTextView.class);
    target.mScheduleDate = Utils.findRequiredViewAsType(source, R.id.scheduleDate, "field 'mScheduleDate'", AppCompatTextView.class);
    target.mVenueDetails = Utils.findRequiredViewAsType(source, R.id.venueDetails, "field 'mVenueDetails'", AppCompatTextView.class);
    target.mAvailabilityGroup = Utils.findRequiredViewAsType(source, R.id.availabilityGroup, "field 'mAvailabilityGroup'", RadioGroup.class);
    target.mRadioAvailable = Utils.findRequiredViewAsType(source, R.id.radioAvailable, "field 'mRadioAvailable'", AppCompatRadioButton.class);
    target.mRadioNotAvailable = Utils.findRequiredViewAsType(source, R.id.radioNotAvailable, "field 'mRadioNotAvailable'", AppCompatRadioButton.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    // This lookup follows the same pattern as the other fields even though the request button's
    // field is declared later in the activity.
    target.mButtonRequest = Utils.findRequiredViewAsType(source, R.id.buttonRequest, "field 'mButtonRequest'", AppCompatButton.class);
    target.mAvailabilityConfirmationLayout = Utils.findRequiredViewAsType(source, R.id.availabilityConfirmationLayout, "field 'mAvailabilityConfirmationLayout'", LinearLayout.class);
    target.mAvailabilityConfirmation = Utils.findRequiredViewAsType(source, R.id.availabilityConfirmation, "field 'mAvailabilityConfirmation'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before the views are nulled, so a second unbind
    // call sees null and throws IllegalStateException instead of clearing twice.
    ILTCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so after unbinding the activity no longer
    // holds its views through these fields.
    target.toolbar = null;
    target.mModuleTitle = null;
    target.mModuleDescription = null;
    target.mProgressSchedules = null;
    target.mListSchedules = null;
    target.mCardApproved = null;
    target.mAcademy = null;
    target.mScheduleCode = null;
    target.mScheduleTime = null;
    target.mScheduleDate = null;
    target.mVenueDetails = null;
    target.mAvailabilityGroup = null;
    target.mRadioAvailable = null;
    target.mRadioNotAvailable = null;
    target.mButtonSubmit = null;
    target.mButtonRequest = null;
    target.mAvailabilityConfirmationLayout = null;
    target.mAvailabilityConfirmation = null;
  }
}
