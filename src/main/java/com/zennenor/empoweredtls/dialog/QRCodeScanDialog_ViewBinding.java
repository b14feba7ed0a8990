/*
 * Fills every view field of a QRCodeScanDialog by looking up each id under the given root view and
 * casting the result to the field's declared type. The lookups are independent because each one
 * writes a separate field. All eighteen ids must exist in the layout. If one is missing,
 * ButterKnife's findRequired methods throw and the fields assigned before it stay set, leaving the
 * dialog partly bound.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class QRCodeScanDialog_ViewBinding implements Unbinder {

    /**
     * The string argument only feeds the exception message when a lookup fails, so it names the
     * field rather than the id.
     */
    public QRCodeScanDialog_ViewBinding(QRCodeScanDialog qRCodeScanDialog, View view) {
        qRCodeScanDialog.cameraView = Utils.findRequiredViewAsType(view, R.id.cameraView, "field 'cameraView'", SurfaceView.class);
        qRCodeScanDialog.textOr = Utils.findRequiredViewAsType(view, R.id.textOr, "field 'textOr'", AppCompatTextView.class);
        qRCodeScanDialog.btnClose = Utils.findRequiredViewAsType(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
        // Uses the untyped findRequiredView because this field is a plain View; the layout id is
        // line.
        qRCodeScanDialog.scanner = Utils.findRequiredView(view, R.id.line, "field 'scanner'");
        qRCodeScanDialog.userNameValue = Utils.findRequiredViewAsType(view, R.id.userNameValue, "field 'userNameValue'", AppCompatTextView.class);
        qRCodeScanDialog.userEmailValue = Utils.findRequiredViewAsType(view, R.id.userEmailValue, "field 'userEmailValue'", AppCompatTextView.class);
        qRCodeScanDialog.btnCancel = Utils.findRequiredViewAsType(view, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
        qRCodeScanDialog.btnOK = Utils.findRequiredViewAsType(view, R.id.btnOK, "field 'btnOK'", AppCompatButton.class);
        qRCodeScanDialog.dataLayout = Utils.findRequiredViewAsType(view, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
        qRCodeScanDialog.wrongQRLayout = Utils.findRequiredViewAsType(view, R.id.wrongQRLayout, "field 'wrongQRLayout'", LinearLayout.class);
        qRCodeScanDialog.successLayout = Utils.findRequiredViewAsType(view, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
        qRCodeScanDialog.failLayout = Utils.findRequiredViewAsType(view, R.id.failLayout, "field 'failLayout'", LinearLayout.class);
        qRCodeScanDialog.scanLayout = Utils.findRequiredViewAsType(view, R.id.scanLayout, "field 'scanLayout'", RelativeLayout.class);
        qRCodeScanDialog.btnScanAgain = Utils.findRequiredViewAsType(view, R.id.btnScanAgain, "field 'btnScanAgain'", AppCompatButton.class);
        qRCodeScanDialog.editEnterOTP = Utils.findRequiredViewAsType(view, R.id.editEnterOTP, "field 'editEnterOTP'", AppCompatEditText.class);
        qRCodeScanDialog.submitOptImg = Utils.findRequiredViewAsType(view, R.id.submitOptImg, "field 'submitOptImg'", AppCompatImageView.class);
        // The id progressAttendance differs from the field name, so renaming either one means
        // changing this line.
        qRCodeScanDialog.progressBar = Utils.findRequiredViewAsType(view, R.id.progressAttendance, "field 'progressBar'", ProgressBar.class);
        // The field relativeLayoutOTP maps to the id layout_top.
        qRCodeScanDialog.relativeLayoutOTP = Utils.findRequiredViewAsType(view, R.id.layout_top, "field 'relativeLayoutOTP'", RelativeLayout.class);
    }

    /**
     * Empty, so the dialog's fields keep their view references after unbind is called.
     */
    @Override
    public void unbind() {}
}
