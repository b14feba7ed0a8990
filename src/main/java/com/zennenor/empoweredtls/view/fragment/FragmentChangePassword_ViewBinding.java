/*
 * Assigns the change-password fragment's three password fields and its save button from the
 * inflated layout. ButterKnife.bind runs this from the fragment's onCreateView, so the fields are
 * set before the click listener is attached.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentChangePassword_ViewBinding implements Unbinder {
  /**
   * A missing id or a wrong view class throws here, naming the field in the message.
   */
  public FragmentChangePassword_ViewBinding(FragmentChangePassword target, View source) {
    target.mRetypePassword = Utils.findRequiredViewAsType(source, R.id.retypePassword, "field 'mRetypePassword'", AppCompatEditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", AppCompatEditText.class);
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPassword'", AppCompatEditText.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'mSaveButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
  }
}
