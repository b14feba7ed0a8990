/*
 * Binds the login screen's inputs, labels, layouts and spinner to fields of the given activity and
 * connects the forgot-password text to the activity's handler. Each lookup is required and throws
 * if its id is absent or has another type. The empty unbind neither clears these fields nor
 * removes the click listener.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    target.mUserID = Utils.findRequiredViewAsType(source, R.id.inputUserID, "field 'mUserID'", AppCompatEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'mPassword'", TextInputEditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", AppCompatButton.class);
    target.mVersionCode = Utils.findRequiredViewAsType(source, R.id.versionCode, "field 'mVersionCode'", AppCompatTextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'mVersionName'", AppCompatTextView.class);
    target.logo_empowered = Utils.findRequiredViewAsType(source, R.id.logo_empowered, "field 'logo_empowered'", AppCompatImageView.class);
    target.mRememberMe = Utils.findRequiredViewAsType(source, R.id.rememberMe, "field 'mRememberMe'", AppCompatCheckBox.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.inputLayoutPassword, "field 'passwordLayout'", TextInputLayout.class);
    target.orgCodeLayout = Utils.findRequiredViewAsType(source, R.id.inputOrgLayout, "field 'orgCodeLayout'", RelativeLayout.class);
    // findRequiredView does no cast, because this field takes the view as a plain View.
    target.viewOrgID = Utils.findRequiredView(source, R.id.viewOrgID, "field 'viewOrgID'");
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgotPassword, "field 'forgotPassword'", AppCompatTextView.class);
    // @OnClick(R.id.forgotPassword)
    target.forgotPassword.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.forgotPassword(v);
      }
    });
    // The spinner is bound last, after the click listener is attached, and no selection listener
    // is set on it here.
    target.spinnerUniversity = Utils.findRequiredViewAsType(source, R.id.spinner_university, "field 'spinnerUniversity'", Spinner.class);
  }

  @Override
  public void unbind() {
  }
}
