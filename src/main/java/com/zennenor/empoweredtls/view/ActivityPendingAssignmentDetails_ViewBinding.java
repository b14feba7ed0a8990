/*
 * Fills the widget fields of ActivityPendingAssignmentDetails from a view tree. Each field is
 * looked up by its layout id with Utils.findRequiredViewAsType, which throws when a view is
 * missing or has another type, so the layout must contain all fourteen views. The fields are
 * written from this class, so they must stay non-private and in the same package.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityPendingAssignmentDetails_ViewBinding implements Unbinder {
    /**
     * Field names and ids do not always match: textAssignDetails reads R.id.texAssignDetails and
     * buttonChooseFile reads R.id.choose_file. Renaming a layout id therefore needs a matching
     * change here, and each message string names the field for the error text.
     */
    public ActivityPendingAssignmentDetails_ViewBinding(ActivityPendingAssignmentDetails target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textSubjectName = Utils.findRequiredViewAsType(source, R.id.textSubjectName, "field 'textSubjectName'", AppCompatTextView.class);
        target.textPaperName = Utils.findRequiredViewAsType(source, R.id.textPaperName, "field 'textPaperName'", AppCompatTextView.class);
        target.textAssignName = Utils.findRequiredViewAsType(source, R.id.textAssignName, "field 'textAssignName'", AppCompatTextView.class);
        target.textAssignDetails = Utils.findRequiredViewAsType(source, R.id.texAssignDetails, "field 'textAssignDetails'", AppCompatTextView.class);
        target.textApplicableDate = Utils.findRequiredViewAsType(source, R.id.texApplicableDate, "field 'textApplicableDate'", AppCompatTextView.class);
        target.texDueDate = Utils.findRequiredViewAsType(source, R.id.texDueDate, "field 'texDueDate'", AppCompatTextView.class);
        target.buttonChooseFile = Utils.findRequiredViewAsType(source, R.id.choose_file, "field 'buttonChooseFile'", AppCompatButton.class);
        target.textFilePath = Utils.findRequiredViewAsType(source, R.id.file_path, "field 'textFilePath'", AppCompatTextView.class);
        target.buttonSaveAssignment = Utils.findRequiredViewAsType(source, R.id.btn_save_assignment, "field 'buttonSaveAssignment'", AppCompatButton.class);
        target.editStudentComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editStudentComment'", AppCompatEditText.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_assignment, "field 'btnCancel'", AppCompatButton.class);
        target.btnStudentPreview = Utils.findRequiredViewAsType(source, R.id.btn_student_preview, "field 'btnStudentPreview'", AppCompatButton.class);
        target.btnTeacherPreview = Utils.findRequiredViewAsType(source, R.id.btn_teacher_preview, "field 'btnTeacherPreview'", AppCompatButton.class);
    }

    /**
     * Clears nothing, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {}
}
