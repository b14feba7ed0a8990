/*
 * Shows one timetable entry, read-only, in a full-screen dialog. The entry is passed to the
 * constructor, and onCreate copies its fields into text views that ButterKnife binds. The OK
 * button and the close area both just dismiss.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelStudentTimeTable;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.view.ActivityTimeTable;
import com.zennenor.karnatak.R;

public class TimeTableDetailsDialog extends Dialog {

    AppCompatTextView txtRoomNum, txtSubject, txtDay, txtClass,
            txtStartDate, txtEndDate, txtStartTime, txtEndTime, txtTeacherName;
    AppCompatButton btnOk;
    LinearLayout closeDialog;
    ModelStudentTimeTable timeTable;

    public TimeTableDetailsDialog(ActivityTimeTable activityTimeTable, ModelStudentTimeTable timeTable) {
        super(activityTimeTable);
        this.timeTable = timeTable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_table_details);
        // setLayout must come after setContentView so the window content exists; it stretches the
        // dialog to the full screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams. MATCH_PARENT,
                WindowManager.LayoutParams. MATCH_PARENT);

        // Binding needs the content view set above; it fills the text view fields used below,
        // which are null before this call.
        ButterKnife.bind(this);
        txtClass.setText(timeTable.getClassName());
        txtStartTime.setText(timeTable.getStartTime());
        txtEndTime.setText(timeTable.getEndTime());
        // Start and end are raw ISO values formatted through AppUtils.formatIsoZuluDate; the other
        // fields are shown as given.
        txtStartDate.setText(AppUtils.formatIsoZuluDate(timeTable.getStart()));
        txtEndDate.setText(AppUtils.formatIsoZuluDate(timeTable.getEnd()));
        txtRoomNum.setText(timeTable.getRoomNumber());
        txtSubject.setText(timeTable.getSubject());
        txtDay.setText(timeTable.getDay());
        txtTeacherName.setText(timeTable.getTeacherName());

        btnOk.setOnClickListener(v -> {
            dismiss();
        });

        closeDialog.setOnClickListener(view -> {
            dismiss();
        });

    }


}
