/*
 * Connects ForgotPasswordActivity's view fields to the views in its layout. ButterKnife.bind finds
 * this class by the "_ViewBinding" suffix and calls the constructor with the activity and its root
 * view, and every lookup there happens at that time.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup is required: if an id is missing from the layout or the view has another type,
     * binding throws and names the field given in the string. Click handlers such as submit are
     * not bound here.
     */
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity forgotPasswordActivity, View view) {
        forgotPasswordActivity.userID = Utils.findRequiredViewAsType(view, R.id.userID, "field 'userID'", AppCompatEditText.class);
        forgotPasswordActivity.otp = Utils.findRequiredViewAsType(view, R.id.otp, "field 'otp'", AppCompatEditText.class);
        forgotPasswordActivity.msg = Utils.findRequiredViewAsType(view, R.id.msg, "field 'msg'", AppCompatTextView.class);
        forgotPasswordActivity.btnSubmit = Utils.findRequiredViewAsType(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
        forgotPasswordActivity.universityDropdown = Utils.findRequiredViewAsType(view, R.id.spinner_university, "field 'universityDropdown'", Spinner.class);
        forgotPasswordActivity.imgRefreshCaptcha = Utils.findRequiredViewAsType(view, R.id.imgRefreshCaptcha, "field 'imgRefreshCaptcha'", AppCompatImageView.class);
        forgotPasswordActivity.captchaTextView = Utils.findRequiredViewAsType(view, R.id.captchaTextView, "field 'captchaTextView'", AppCompatTextView.class);
        forgotPasswordActivity.captchaEditText = Utils.findRequiredViewAsType(view, R.id.captchaEditText, "field 'captchaEditText'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {}
}
