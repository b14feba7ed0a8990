/*
 * Assigns each view field of TimeTableDetailsDialog by looking up its ID in the given source view
 * and casting it to the declared type. ButterKnife.bind constructs it, so every ID must exist in
 * the dialog_time_table_details layout set before binding.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class TimeTableDetailsDialog_ViewBinding implements Unbinder {
  public TimeTableDetailsDialog_ViewBinding(TimeTableDetailsDialog target, View source) {
    // findRequiredViewAsType throws if an ID is missing from the source or the view has another
    // type, naming the field in the message, so a layout change shows up at bind time.
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.text_class, "field 'txtClass'", AppCompatTextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.text_start_date, "field 'txtStartDate'", AppCompatTextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.text_end_date, "field 'txtEndDate'", AppCompatTextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'txtStartTime'", AppCompatTextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'txtEndTime'", AppCompatTextView.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'txtDay'", AppCompatTextView.class);
    target.txtRoomNum = Utils.findRequiredViewAsType(source, R.id.text_room_num, "field 'txtRoomNum'", AppCompatTextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.text_subject, "field 'txtSubject'", AppCompatTextView.class);
    target.txtTeacherName = Utils.findRequiredViewAsType(source, R.id.text_teacher_name, "field 'txtTeacherName'", AppCompatTextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    target.closeDialog = Utils.findRequiredViewAsType(source, R.id.btnCloseDialog, "field 'closeDialog'", LinearLayout.class);
  }

  /**
   * Empty, so unbinding leaves every field set on the dialog.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
