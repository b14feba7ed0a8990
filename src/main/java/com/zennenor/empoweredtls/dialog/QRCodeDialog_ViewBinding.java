/*
 * Binds three views of a QRCodeDialog from its root view: btnClose as a LinearLayout, QRProgress
 * as a ProgressBar and qrCodeImage as an AppCompatImageView. ButterKnife's findRequiredViewAsType
 * throws if an id is absent or the view has another type.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class QRCodeDialog_ViewBinding implements Unbinder {

    public QRCodeDialog_ViewBinding(QRCodeDialog qRCodeDialog, View view) {
        qRCodeDialog.btnClose = Utils.findRequiredViewAsType(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
        qRCodeDialog.QRProgress = Utils.findRequiredViewAsType(view, R.id.QRProgress, "field 'QRProgress'", ProgressBar.class);
        qRCodeDialog.qrCodeImage = Utils.findRequiredViewAsType(view, R.id.qrCodeImage, "field 'qrCodeImage'", AppCompatImageView.class);
    }

    /**
     * Empty, so the dialog's fields keep their view references after unbind is called.
     */
    @Override
    public void unbind() {}
}
