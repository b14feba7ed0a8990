/*
 * Shows a student's timetable as a grid of rows with the start time, class name and room number,
 * each bound directly from the list given to the constructor. The context argument is not kept.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelStudentTimeTable;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class TimeTableAdapter2 extends RecyclerView.Adapter<TimeTableAdapter2.TimeTableHolder> {
    List<ModelStudentTimeTable> timeTables;
    public TimeTableAdapter2(Context context, List<ModelStudentTimeTable> timeTables){
        this.timeTables = timeTables;
    }
    @Override
    public void onBindViewHolder(TimeTableHolder holder, int position) {
        // A failure while binding is only logged, so a recycled holder can keep the texts of the
        // item it showed before.
        try{
            ModelStudentTimeTable timeTable = timeTables.get(position);
            holder.startTime.setText(timeTable.getStartTime());
            holder.className.setText(timeTable.getClassName());
            holder.roomNumber.setText(timeTable.getRoomNumber());
            // Every row gets the completed status background, whatever its timetable entry holds.
            holder.statusIcon.setBackgroundResource(R.drawable.ic_time_table_completed);
        }
        catch (Exception ex){
            DebugLog.logException(ex);
        }
    }

    @Override
    public TimeTableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_time_table, parent, false);
        return new TimeTableHolder(v);
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the grid size follows it only after the adapter is
        // notified of changes.
        return timeTables.size();
    }

    public class TimeTableHolder extends RecyclerView.ViewHolder {
        AppCompatTextView startTime;
        AppCompatTextView className;
        AppCompatTextView roomNumber;
        AppCompatImageView statusIcon;
        public TimeTableHolder(View itemView) {
            super(itemView);
            // This id is the app's R.id.time and must match the
            // id used in grid_item_time_table.
            startTime = (AppCompatTextView)itemView.findViewById(R.id.time);
            // These ids must also exist in grid_item_time_table. A missing one leaves its field
            // null, and binding then fails, which onBindViewHolder only logs.
            className = (AppCompatTextView)itemView.findViewById(R.id.timetable_class);
            roomNumber = (AppCompatTextView)itemView.findViewById(R.id.room);
            statusIcon = (AppCompatImageView)itemView.findViewById(R.id.img_schedule_status);
        }
    }
}
