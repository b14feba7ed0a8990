/*
 * Lists class schedules, each showing place, schedule code, venue and a start-to-end time range
 * built from its start and end time details. Taps on each row's mark-attendance button go to an
 * OnScheduleClickListener. The schedule is looked up by the holder's position when the tap
 * happens.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelEndTimeDetails;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.model.ModelStartTimeDetails;
import com.zennenor.karnatak.R;

import java.util.ArrayList;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleHolder> {

    /**
     * Kept as passed and only read by the adapter.
     */
    private ArrayList<ModelSchedule> schedules;
    /**
     * Null until setOnScheduleClickListener is called; taps are ignored until then.
     */
    private OnScheduleClickListener listener = null;

    public interface OnScheduleClickListener {
        void onScheduleClick(ModelSchedule schedule, int position);
    }

    public ScheduleAdapter(Context context, ArrayList<ModelSchedule> schedules) {
        this.schedules = schedules;
    }

    public class ScheduleHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView placeText,
                scheduleCodeText,
                venueText,
                timeText;
        public AppCompatButton markAttendanceButton;

        public ScheduleHolder(View itemView) {
            super(itemView);

            placeText = itemView.findViewById(R.id.placeValue);
            scheduleCodeText = itemView.findViewById(R.id.scheduleCodeValue);
            timeText = itemView.findViewById(R.id.scheduleTimeValue);
            venueText = itemView.findViewById(R.id.scheduleVenueValue);
            markAttendanceButton = itemView.findViewById(R.id.btnMarkAttendance);

            markAttendanceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // -1 means the row has no current adapter position, for example during
                    // removal, so the tap is dropped.
                    if (listener != null && position >= 0) {
                        listener.onScheduleClick(schedules.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ScheduleHolder scheduleHolder, int position) {

        ModelSchedule schedule = schedules.get(position);

        // Both time details are used without null checks, so each schedule needs start and end
        // details or binding throws.
        ModelStartTimeDetails scheduleStartTimeDetails = schedule.getScheduleStartTimeDetails();
        ModelEndTimeDetails scheduleEndTimeDetails = schedule.getScheduleEndTimeDetails();

        scheduleHolder.placeText.setText(schedule.getPlace());
        scheduleHolder.scheduleCodeText.setText(schedule.getScheduleCode());
        // Hours appear unpadded and minutes padded to two digits, so 9 and 5 become 9:05. The end
        // time is appended after a dash, giving for example 9:05 - 14:30.
        scheduleHolder.timeText.setText(
                scheduleStartTimeDetails.getHours() + ":"
                        + String.format("%02d", scheduleStartTimeDetails.getMinutes()));
        // setText above has already replaced the old text, so these appends never stack onto an
        // earlier row's range.
        scheduleHolder.timeText.append(" - ");
        scheduleHolder.timeText.append(scheduleEndTimeDetails.getHours() + ":"
                + String.format("%02d", scheduleEndTimeDetails.getMinutes()));
        scheduleHolder.venueText.setText(schedule.getVenue());
    }

    public void setOnScheduleClickListener(OnScheduleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_ilt_schedule, viewGroup, false);
        return new ScheduleHolder(view);
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

}
