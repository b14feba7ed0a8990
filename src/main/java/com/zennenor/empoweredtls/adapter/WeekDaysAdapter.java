/*
 * Shows a row of day names cut to their first four characters and highlights one of them in the
 * dark primary colour with white text. The highlighted day is chosen by shared state checked in
 * order: while the static selectionLocked flag is set, no day is highlighted; with no selection
 * (-1), the day whose date equals today's date is highlighted; otherwise the clicked position is.
 * A click clears selectionLocked, reports the day to the listener, stores its position and rebinds
 * every row, and clearSelection returns to the today-highlight state. selectionLocked is static,
 * so setting it affects every instance of this adapter.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class WeekDaysAdapter extends RecyclerView.Adapter<WeekDaysAdapter.WeekDayViewHolder> {
    private List<String> days;
    private Context context;
    /**
     * Static, so one value is shared across instances; any day click resets it to false.
     */
    public static boolean selectionLocked = false;

    // adapter selected position, set to -1 by default, no selection.
    int selectedPosition = -1;
    /*---------------------------------------------------------------------------------
    |          Constructor
    ----------------------------------------------------------------------------------*/
    public WeekDaysAdapter(Context context, List<String> days) {
        this.context = context;
        // The context resolves colours; the list of day strings is kept by reference and must be
        // non-null.
        this.days = days;
    }

    /*---------------------------------------------------------------------------------
    |          Method to bind the list items.
    ----------------------------------------------------------------------------------*/
    @Override
    public void onBindViewHolder(WeekDayViewHolder holder, int position) {
        // A failure anywhere in the bind, such as a day string shorter than four characters or one
        // AppUtils cannot convert, is logged and the row keeps whatever was set before it.
        try {
            String day = days.get(position);
            // e.g. "Monday" shows as "Mond"; the full string is what the date lookup and the
            // listener receive.
            holder.dayText.setText(day.substring(0, 4));
            holder.dayText.setSelected(holder.dayText.isSelected());
            // Both timestamps are cut at "T" so only their date parts are compared and the time of
            // day is ignored.
            String toDay = AppUtils.nowIsoTimestamp().split("T")[0];
            String weekDay = AppUtils.toIsoFromDayDate(day).split("T")[0];
            DebugLog.logDebug("Day Compare", "Today--> " + toDay + "  WeeDay--> " + weekDay);
            // The lock takes priority over any selection and paints every row plain.
            if (selectionLocked) {
                holder.dayText.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                holder.dayText.setTextColor(context.getResources().getColor(R.color.colorBlack));
            } else if (selectedPosition < 0) {
                // Only the row whose date part matches today's is highlighted while nothing is
                // selected.
                if (toDay.equalsIgnoreCase(weekDay)) {
                    holder.dayText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    holder.dayText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    holder.dayText.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    holder.dayText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                }
            } else if (selectedPosition == position) {
                // The clicked row is highlighted; every other row falls to the plain branch below.
                holder.dayText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.dayText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                holder.dayText.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                holder.dayText.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    public class WeekDayViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView dayText;
        public WeekDayViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.text_week_day);
            dayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cleared first so the rebind below styles rows from selectedPosition again.
                    selectionLocked = false;
                    int position = getAdapterPosition();
                    // Compared against the selection from before this click; when a listener is
                    // set, the full rebind below then repaints every row from the new selection.
                    if (selectedPosition == position) {
                        dayText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                        dayText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    } else {
                        dayText.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                        dayText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    }
                    // Without a listener nothing is stored or rebound, so only the colouring above
                    // applies; -1 from getAdapterPosition is skipped as well.
                    if (listener != null && position >= 0) {
                        listener.onDaySelected(days.get(position), position);
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Package-private and null until setOnDaySelectedListener is called.
     */
    OnDaySelectedListener listener;
    public interface OnDaySelectedListener {
        /**
         * Receives the full day string, not the four-character label, and its position.
         */
        void onDaySelected(String selectedDay, int position);
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    /*---------------------------------------------------------------------------------
    |          Method to inflate the layout.
    ----------------------------------------------------------------------------------*/
    @Override
    public WeekDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_days, parent, false);
        return new WeekDayViewHolder(view);
    }

    /*---------------------------------------------------------------------------------
    |          Method to get the size of the list.
    ----------------------------------------------------------------------------------*/
    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no days.
        return days.size();
    }

    /**
     * Back to -1, so unless selectionLocked is set, the rebind highlights today's row again.
     */
    public void clearSelection() { selectedPosition = -1; notifyDataSetChanged(); }
}
