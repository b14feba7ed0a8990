package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds the assignment detail views, bound by PendingAssignDetailsDialog_ViewBinding.
 */
public class PendingAssignDetailsDialog extends Dialog implements pub.devrel.easypermissions.b_2.a_2 {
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
}
