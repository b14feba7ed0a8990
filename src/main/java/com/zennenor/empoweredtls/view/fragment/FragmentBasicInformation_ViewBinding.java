/*
 * Wires the basic-information fragment's views into its fields. The constructor looks up, in the
 * given root view, each user-detail text view, the card around each one, and the progress bar,
 * then assigns them to the target. ButterKnife.bind finds this class by the target's class name
 * and calls the constructor, so the lookups run once per bind, before the fragment reads any of
 * those fields.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentBasicInformation_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the stated
   * class, and the quoted field name goes into that error message.
   */
  public FragmentBasicInformation_ViewBinding(FragmentBasicInformation target, View source) {
    target.mUserID = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mUserID'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mCardUserID = Utils.findRequiredViewAsType(source, R.id.cardUserID, "field 'mCardUserID'", CardView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
    target.mCardUserName = Utils.findRequiredViewAsType(source, R.id.cardUserName, "field 'mCardUserName'", CardView.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'mUserEmail'", AppCompatTextView.class);
    target.mCardEmail = Utils.findRequiredViewAsType(source, R.id.cardEmail, "field 'mCardEmail'", CardView.class);
    target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatTextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'mCardNumber'", CardView.class);
  }

  @Override
  public void unbind() {
  }
}
