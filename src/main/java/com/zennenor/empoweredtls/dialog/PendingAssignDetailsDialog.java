/*
 * Holds view fields for an assignment details dialog and takes part in EasyPermissions permission
 * handling. Permission results passed to onRequestPermissionsResult are forwarded to
 * EasyPermissions, which reports back through onPermissionsGranted or onPermissionsDenied on this
 * object; both callbacks are empty.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

public class PendingAssignDetailsDialog extends Dialog implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    AppCompatTextView textSubjectName;
    AppCompatTextView textPaperName;
    AppCompatTextView textAssignName;
    AppCompatTextView textAssignDetails;
    AppCompatTextView textApplicableDate;
    AppCompatTextView texDueDate;
    AppCompatButton buttonChooseFile;
    AppCompatTextView textFilePath;
    AppCompatButton buttonSaveAssignment;
    AppCompatButton btnCancel;
    LinearLayout btnCloseDialog;

    protected PendingAssignDetailsDialog() {
        super(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing this as the receiver is what routes the outcome to the two callbacks below.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, java.util.List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, java.util.List<String> perms) {
    }
}
