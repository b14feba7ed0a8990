/*
 * ButterKnife's binder for QRCodeScanActivity fills the activity's fields from the layout in one
 * pass, with one required lookup per field. findRequiredViewAsType throws when the id is absent or
 * the view has another type, so the layout must hold every id listed. unbind does nothing, so the
 * references last as long as the activity.
 */
package com.zennenor.empoweredtls.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", SurfaceView.class);
    target.submitOptImg = Utils.findRequiredViewAsType(source, R.id.submitOptImg, "field 'submitOptImg'", AppCompatImageView.class);
    // scanner uses the untyped lookup and accepts any View with the id line.
    target.scanner = Utils.findRequiredView(source, R.id.line, "field 'scanner'");
    target.textOr = Utils.findRequiredViewAsType(source, R.id.textOr, "field 'textOr'", AppCompatTextView.class);
    target.orLayout = Utils.findRequiredViewAsType(source, R.id.orLayout, "field 'orLayout'", RelativeLayout.class);
    target.userNameValue = Utils.findRequiredViewAsType(source, R.id.userNameValue, "field 'userNameValue'", AppCompatTextView.class);
    target.userEmailValue = Utils.findRequiredViewAsType(source, R.id.userEmailValue, "field 'userEmailValue'", AppCompatTextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", AppCompatButton.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
    target.wrongQRLayout = Utils.findRequiredViewAsType(source, R.id.wrongQRLayout, "field 'wrongQRLayout'", LinearLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'failLayout'", LinearLayout.class);
    target.scanLayout = Utils.findRequiredViewAsType(source, R.id.scanLayout, "field 'scanLayout'", RelativeLayout.class);
    target.btnScanAgain = Utils.findRequiredViewAsType(source, R.id.btnScanAgain, "field 'btnScanAgain'", AppCompatButton.class);
    target.editEnterOTP = Utils.findRequiredViewAsType(source, R.id.editEnterOTP, "field 'editEnterOTP'", AppCompatEditText.class);
    // Several field names differ from their ids: progressBar maps to progressAttendance,
    // relativeLayoutOTP to layout_top, buttonResendOTP to button_send_otp, and
    // buttonSendMobNumToGetOTP to button_resend_otp_mobilenum. Renaming either side means editing
    // this line.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressAttendance, "field 'progressBar'", ProgressBar.class);
    target.relativeLayoutOTP = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'relativeLayoutOTP'", RelativeLayout.class);
    target.buttonResendOTP = Utils.findRequiredViewAsType(source, R.id.button_send_otp, "field 'buttonResendOTP'", AppCompatButton.class);
    target.linearLayoutResendOtp = Utils.findRequiredViewAsType(source, R.id.layout_resend_otp, "field 'linearLayoutResendOtp'", LinearLayout.class);
    target.editEnterMobileNum = Utils.findRequiredViewAsType(source, R.id.edit_mobile_number, "field 'editEnterMobileNum'", AppCompatEditText.class);
    target.buttonSendMobNumToGetOTP = Utils.findRequiredViewAsType(source, R.id.button_resend_otp_mobilenum, "field 'buttonSendMobNumToGetOTP'", AppCompatButton.class);
    target.buttonCancelResendOTP = Utils.findRequiredViewAsType(source, R.id.button_cancel_resend_otp, "field 'buttonCancelResendOTP'", AppCompatButton.class);
  }

  @Override
  public void unbind() {}
}
