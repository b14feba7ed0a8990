/*
 * Shows a student's timetable as a list in which a date header opens each run of rows for the same
 * day. Each bind fills class, room and start time, compares the row's day with that of the row
 * above to decide on the header, and formats the date and both times through formatDateOrTime.
 * Only adjacent rows are compared, so rows are expected in day order. Taps on a row's item layout
 * go to the listener set with setOnTimeTableClickListener, read at tap time.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelStudentTimeTable;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.TimeTableViewHolder> {

    private OnTimeTableClickListener listener;
    List<ModelStudentTimeTable> timeTables;
    /**
     * Scratch values written during each bind; previousDay is recomputed from the list every time,
     * so neither carries meaning between binds.
     */
    String previousDay = "", currentDay;
    public TimeTableAdapter(Context context,
                            List<ModelStudentTimeTable> timeTables) {
        this.timeTables = timeTables;
    }
    /**
     * Reformats a time string when ifTimeFormat is true, otherwise a date-time string, and returns
     * null when parsing fails. Time mode reads 24-hour HH:mm and writes 12-hour text with an AM/PM
     * marker in the default locale, so 14:05 becomes 02:05 PM.
     */
    public String formatDateOrTime(String date, boolean ifTimeFormat ) {
        SimpleDateFormat inputFormat;
        SimpleDateFormat outputFormat;
        if ( ifTimeFormat ) {
            inputFormat = new SimpleDateFormat("HH:mm");
            outputFormat = new SimpleDateFormat("hh:mm aa");
        }
        else {
            // Only the first 10 characters, the yyyy-MM-dd part, are parsed, so any time suffix is
            // dropped; input shorter than 10 characters throws StringIndexOutOfBoundsException,
            // which is not a ParseException and so reaches the caller.
            date = date.substring(0, 10);
            inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            outputFormat = new SimpleDateFormat("MMMM-dd,yyyy");
        }
        // Stays null if parsing throws, and that null is what the caller receives.
        String strOutput = null;
        try {
            Date myDate = inputFormat.parse(date);
            strOutput = outputFormat.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
            String error = e.getLocalizedMessage();

        }
        return strOutput;
    }

    @Override
    public void onBindViewHolder(TimeTableViewHolder holder, int position) {
        try {
            // Any exception in this block, including a null day or a short start value, is logged
            // and ends the bind early, so views not yet set keep values from an earlier binding.
            ModelStudentTimeTable obj = timeTables.get(position);
            String startTime = obj.getStartTime();
            // The raw start time goes here, while the schedule line below shows both times in
            // 12-hour form.
            holder.startTimeView.setText(startTime);
            String className = obj.getClassName();
            holder.classNameView.setText(className);
            String roomNumber = obj.getRoomNumber();
            holder.roomView.setText(roomNumber);
            currentDay = obj.getDay();
            previousDay = position > 0 ? timeTables.get(position - 1).getDay() : "";
            // The day header depends on previousDay, which is taken from the row above, so headers
            // follow list order whatever order rows are bound in. Position 0 always shows
            // its header.
            if (currentDay.equalsIgnoreCase(previousDay) && position != 0) {
                holder.dateLayout.setVisibility(View.GONE);
            } else { // another header
                previousDay = currentDay; // set next day which may equal another or not
                holder.dateLayout.setVisibility(View.VISIBLE);
                String date = obj.getStart();
                String date1 = formatDateOrTime(date, false);
                holder.dateView.setText(date1);
                holder.dayNameView.setText(obj.getDay());
            }
            // schedule time
            String startTime1 = formatDateOrTime(obj.getStartTime(), true);
            String endTime1 = formatDateOrTime(obj.getEndTime(), true);
            // A time that fails to parse comes back null and is concatenated as the text null.
            holder.scheduleTimeView.setText(startTime1 + " - " + endTime1);
            holder.schedulePlaceView.setText(obj.getTitle());
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    public void setOnTimeTableClickListener(OnTimeTableClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TimeTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_full_time_table, parent, false);
        return new TimeTableViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return timeTables.size();
    }

    // Interface to handle time table click events
    public interface OnTimeTableClickListener {
        void onTimeTableClick(ModelStudentTimeTable modelTimeTable);
    }

    public class TimeTableViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView startTimeView, classNameView, roomView, dateView, dayNameView, scheduleTimeView, schedulePlaceView;
        RelativeLayout dateLayout;
        LinearLayout itemLayout;

        public TimeTableViewHolder(View itemView) {
            super(itemView);
            startTimeView = (AppCompatTextView) itemView.findViewById(R.id.time);
            classNameView = (AppCompatTextView) itemView.findViewById(R.id.timetable_class);
            roomView = (AppCompatTextView) itemView.findViewById(R.id.room);
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.card_time_table);
            dateView = (AppCompatTextView) itemView.findViewById(R.id.dateTextView);
            dayNameView = (AppCompatTextView) itemView.findViewById(R.id.dayName);
            dateLayout = (RelativeLayout) itemView.findViewById(R.id.dateLayout);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
            scheduleTimeView = (AppCompatTextView) itemView.findViewById(R.id.scheduleTime);
            schedulePlaceView = (AppCompatTextView) itemView.findViewById(R.id.schedulePlace);

            itemLayout.setOnClickListener(view ->
            {
                int position = getAdapterPosition();
                OnTimeTableClickListener currentListener = TimeTableAdapter.this.listener;
                if (currentListener != null && position != RecyclerView.NO_POSITION) {
                    // As in the other adapters, a click during a removal (position -1) is ignored.
                    currentListener.onTimeTableClick(timeTables.get(position));
                }
            });
        }
    }
};
