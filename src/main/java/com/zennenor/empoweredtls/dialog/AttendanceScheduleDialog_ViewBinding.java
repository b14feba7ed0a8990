/*
 * Fills the four view fields of an AttendanceScheduleDialog from a view hierarchy when ButterKnife
 * binds it: two buttons, a progress bar and a list view, each looked up by id and cast to its
 * declared type.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class AttendanceScheduleDialog_ViewBinding implements Unbinder {
  public AttendanceScheduleDialog_ViewBinding(AttendanceScheduleDialog target, View source) {
    // Utils.findRequiredViewAsType throws if an id is absent or holds another view type, so the
    // bound view must contain all four.
    target.mBtnCancelMarkAteendance = Utils.findRequiredViewAsType(source, R.id.btnCancelAttendance, "field 'mBtnCancelMarkAteendance'", AppCompatButton.class);
    target.mBtnScanForAttendance = Utils.findRequiredViewAsType(source, R.id.btnScan, "field 'mBtnScanForAttendance'", AppCompatButton.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressAttendance, "field 'mProgressBar'", ProgressBar.class);
    target.mAttendanceDaysList = Utils.findRequiredViewAsType(source, R.id.attendanceDaysList, "field 'mAttendanceDaysList'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
