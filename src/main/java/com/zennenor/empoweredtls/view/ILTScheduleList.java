/*
 * Shows the schedules of one ILT module in a list; both the schedules and the module details come
 * in as serializable intent extras. When there are no schedules, the empty-state text is shown and
 * no adapter is created. A schedule click opens AttendanceScheduleDialog for that schedule and
 * module, sized to full width.
 */
package com.zennenor.empoweredtls.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.ScheduleAdapter;
import com.zennenor.empoweredtls.dialog.AttendanceScheduleDialog;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.util.ArrayList;

/**
 * Lists the schedules of one classroom (ILT) module passed by ILTCourseList; marking attendance
 * on a schedule opens the attendance dialog for it.
 */
public class ILTScheduleList extends ActivityBase {

    Toolbar toolbar;
    RecyclerView recyclerSchedules;
    AppCompatTextView textNoSchedules;

    /**
     * Defaults to an empty list, which stays in place when the intent carries no "ListSchedules"
     * extra.
     */
    private ArrayList<ModelSchedule> schedules = new ArrayList<>();
    /**
     * Stays null if the intent has no "ModuleDetail" extra; the title is then left unset and null
     * is passed to the dialog.
     */
    private ModelScheduleDetails scheduleDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilt_schedules);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar = findViewById(R.id.toolbar);
        recyclerSchedules = findViewById(R.id.recyclerSchedules);
        textNoSchedules = findViewById(R.id.textNoSchedules);

        // A failed cast of either extra is logged, and the fields keep what they held before it.
        try {
            if (getIntent().hasExtra("ListSchedules"))
                schedules = (ArrayList<ModelSchedule>) getIntent().getSerializableExtra("ListSchedules");
            scheduleDetails = (ModelScheduleDetails) getIntent().getSerializableExtra("ModuleDetail");
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        // The extra can be present but hold null, so this guarantees a list before size() is
        // called below.
        if (schedules == null)
            schedules = new ArrayList<>();

        setSupportActionBar(toolbar);
        try {
            if (scheduleDetails != null)
                getSupportActionBar().setTitle(scheduleDetails.getModuleTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The early return means an empty module gets no adapter and no click listener.
        if (schedules.size() == 0) {
            textNoSchedules.setVisibility(View.VISIBLE);
            recyclerSchedules.setVisibility(View.GONE);
            return;
        }
        ScheduleAdapter scheduleAdapter = new ScheduleAdapter(this, schedules);
        recyclerSchedules.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerSchedules.setAdapter(scheduleAdapter);
        scheduleAdapter.setOnScheduleClickListener(new ScheduleAdapter.OnScheduleClickListener() {
            @Override
            public void onScheduleClick(ModelSchedule schedule, int position) {
                Dialog dialog = new AttendanceScheduleDialog(ILTScheduleList.this, schedule, scheduleDetails);
                // The size and background are set on the dialog's window before show, giving a
                // full-width window whose height follows its content, with a transparent frame
                // around the dialog's own layout.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
    }
}
