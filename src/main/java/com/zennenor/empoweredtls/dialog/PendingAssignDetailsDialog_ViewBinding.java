package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zennenor.karnatak.R;

public class PendingAssignDetailsDialog_ViewBinding implements Unbinder {
    public PendingAssignDetailsDialog_ViewBinding(PendingAssignDetailsDialog target, View source) {
        // Several ids use the tex prefix while the fields use text; the ids must match the layout
        // exactly as written.
        target.textSubjectName = butterknife.b.c_2.b(source, R.id.textSubjectName, "field 'textSubjectName'", AppCompatTextView.class);
        target.textPaperName = butterknife.b.c_2.b(source, R.id.textPaperName, "field 'textPaperName'", AppCompatTextView.class);
        target.textAssignName = butterknife.b.c_2.b(source, R.id.textAssignName, "field 'textAssignName'", AppCompatTextView.class);
        target.textAssignDetails = butterknife.b.c_2.b(source, R.id.texAssignDetails, "field 'textAssignDetails'", AppCompatTextView.class);
        target.textApplicableDate = butterknife.b.c_2.b(source, R.id.texApplicableDate, "field 'textApplicableDate'", AppCompatTextView.class);
        target.texDueDate = butterknife.b.c_2.b(source, R.id.texDueDate, "field 'texDueDate'", AppCompatTextView.class);
        // choose_file and file_path are separate views: the button and the text showing the picked
        // path.
        target.buttonChooseFile = butterknife.b.c_2.b(source, R.id.choose_file, "field 'buttonChooseFile'", AppCompatButton.class);
        target.textFilePath = butterknife.b.c_2.b(source, R.id.file_path, "field 'textFilePath'", AppCompatTextView.class);
        target.buttonSaveAssignment = butterknife.b.c_2.b(source, R.id.btn_save_assignment, "field 'buttonSaveAssignment'", AppCompatButton.class);
        target.btnCancel = butterknife.b.c_2.b(source, R.id.btn_cancel_assignment, "field 'btnCancel'", AppCompatButton.class);
        target.btnCloseDialog = butterknife.b.c_2.b(source, R.id.btnCloseDialog, "field 'btnCloseDialog'", LinearLayout.class);
    }
}
