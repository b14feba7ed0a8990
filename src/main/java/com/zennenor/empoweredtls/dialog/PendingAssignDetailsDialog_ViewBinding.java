/*
 * Wires each view field of PendingAssignDetailsDialog to its id in the source view, throwing
 * through findRequiredViewAsType when an id is absent or the view is of a different class. Several
 * ids differ from their field names, so renaming a field or an id in one place needs the matching
 * change in the other. unbind is empty.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.karnatak.R;

public class PendingAssignDetailsDialog_ViewBinding implements Unbinder {
    public PendingAssignDetailsDialog_ViewBinding(PendingAssignDetailsDialog target, View source) {
        target.textSubjectName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textSubjectName, "field 'textSubjectName'", AppCompatTextView.class);
        target.textPaperName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textPaperName, "field 'textPaperName'", AppCompatTextView.class);
        target.textAssignName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textAssignName, "field 'textAssignName'", AppCompatTextView.class);
        // Field textAssignDetails maps to id texAssignDetails, and the next two lines likewise use
        // tex-prefixed ids.
        target.textAssignDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.texAssignDetails, "field 'textAssignDetails'", AppCompatTextView.class);
        target.textApplicableDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.texApplicableDate, "field 'textApplicableDate'", AppCompatTextView.class);
        target.texDueDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.texDueDate, "field 'texDueDate'", AppCompatTextView.class);
        // The chooser button and path text use ids choose_file and file_path rather than their
        // field names.
        target.buttonChooseFile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.choose_file, "field 'buttonChooseFile'", AppCompatButton.class);
        target.textFilePath = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.file_path, "field 'textFilePath'", AppCompatTextView.class);
        // The save and cancel buttons map to btn_save_assignment and btn_cancel_assignment.
        target.buttonSaveAssignment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_save_assignment, "field 'buttonSaveAssignment'", AppCompatButton.class);
        target.btnCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_cancel_assignment, "field 'btnCancel'", AppCompatButton.class);
        target.btnCloseDialog = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnCloseDialog, "field 'btnCloseDialog'", LinearLayout.class);
    }

    @Override
    public void unbind() {}
}
