/*
 * Declares package-private view fields for a dialog with a camera SurfaceView, an OTP entry,
 * several result layouts and buttons, which QRCodeScanDialog_ViewBinding assigns. The class sets
 * no content view and attaches no listeners itself.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public class QRCodeScanDialog extends Dialog {

    SurfaceView cameraView;

    AppCompatTextView textOr;

    AppCompatEditText editEnterOTP;

    LinearLayout btnClose;

    AppCompatButton btnCancel;

    AppCompatButton btnOK;

    AppCompatTextView userNameValue;

    AppCompatTextView userEmailValue;

    AppCompatImageView submitOptImg;

    /**
     * Bound to the view with id line, not to an id named scanner.
     */
    View scanner;

    AppCompatButton btnScanAgain;

    /**
     * Bound to the id layout_top.
     */
    RelativeLayout relativeLayoutOTP;

    RelativeLayout scanLayout;

    LinearLayout dataLayout;

    LinearLayout successLayout;

    LinearLayout failLayout;

    LinearLayout wrongQRLayout;

    /**
     * Bound to the id progressAttendance.
     */
    ProgressBar progressBar;

    /**
     * The view fields are filled by QRCodeScanDialog_ViewBinding.
     */
    protected QRCodeScanDialog(Context context) {
        super(context);
    }
}
