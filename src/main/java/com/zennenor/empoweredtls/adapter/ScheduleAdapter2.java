/*
 * Lists training schedules, showing academy, code, time range, date range and venue for each. The
 * request state lives on the hosting ILTCourseActivity and is read on every bind: the hasRejected,
 * hasRequested and hasWaiting flags, their schedule ids, and selectedScheduleId. When none of the
 * flags is set, a tap on a row's pending radio writes that schedule's id into selectedScheduleId
 * and may reveal the activity's request button. The tap then redraws every row so only the chosen
 * one is marked. The context must be an ILTCourseActivity, since the constructor casts it.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelRequestScheduleDetails;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.view.ILTCourseActivity;
import com.zennenor.karnatak.R;

import java.util.List;

public class ScheduleAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ModelRequestScheduleDetails> scheduleList;
    private ILTCourseActivity activity;

    public ScheduleAdapter2(Context context, List<ModelRequestScheduleDetails> scheduleList) {

        // Kept as the concrete activity because getView reads and writes that activity's public
        // state fields and its mButtonRequest view.
        activity = (ILTCourseActivity) context;
        this.scheduleList = scheduleList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return scheduleList.size();
    }

    @Override
    public Object getItem(int position) {
        return scheduleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ScheduleViewHolder holder = new ScheduleViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_schedules, parent, false);
            holder.academyView = (AppCompatTextView) convertView.findViewById(R.id.academy);
            holder.requestedView = (AppCompatTextView) convertView.findViewById(R.id.requestedText);
            holder.scheduleCodeView = (AppCompatTextView) convertView.findViewById(R.id.scheduleCode);
            holder.scheduleTimeView = (AppCompatTextView) convertView.findViewById(R.id.scheduleTime);
            holder.scheduleDateView = (AppCompatTextView) convertView.findViewById(R.id.scheduleDate);
            holder.venueDetailsView = (AppCompatTextView) convertView.findViewById(R.id.venueDetails);
            holder.radioRequestedView = (AppCompatImageView) convertView.findViewById(R.id.radioRequested);
            holder.radioPendingView = (AppCompatImageView) convertView.findViewById(R.id.radioPending);
            holder.radioRejectedView = (AppCompatImageView) convertView.findViewById(R.id.radioRejected);
            holder.radioWaitingView = (AppCompatImageView) convertView.findViewById(R.id.radioWaiting);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) convertView.getTag();
        }

        final ModelRequestScheduleDetails schedule = scheduleList.get(position);
        holder.academyView.setText(schedule.getAcademyAgencyName());
        holder.scheduleCodeView.setText(schedule.getScheduleCode());

        // The time text is built as start, " - ", end; a start of "09:00" and an end of "17:00"
        // show "09:00 - 17:00".
        holder.scheduleTimeView.setText(schedule.getStartTime());
        holder.scheduleTimeView.append(" - ");
        holder.scheduleTimeView.append(schedule.getEndTime());

        // Both dates arrive as "yyyy-MM-dd HH:mm:ss" and are reformatted to "MMM dd yyyy",
        // dropping the time part, then joined with " - " like the time range.
        String startDate = AppUtils.convertDateFormat(schedule.getStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
        holder.scheduleDateView.setText(startDate);
        holder.scheduleDateView.append(" - ");
        String endDate = AppUtils.convertDateFormat(schedule.getEndDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
        holder.scheduleDateView.append(endDate);

        holder.venueDetailsView.setText(schedule.getPostalAddress());


        // At most one status branch applies, in the order rejected, requested, waiting. If a
        // schedule was rejected, the requested and waiting marks are hidden even when those flags
        // are also set.
        if (activity.hasRejected || activity.hasRequested || activity.hasWaiting) {
            if (activity.hasRejected) {
                // Only the row whose id equals rejectedScheduleId shows the rejected label and
                // icon; the other rows hide both.
                if (activity.rejectedScheduleId == schedule.getId()) {
                    holder.requestedView.setText(activity.getResources().getString(R.string.rejected));
                    holder.requestedView.setVisibility(View.VISIBLE);
                    holder.radioRejectedView.setVisibility(View.VISIBLE);

                } else {
                    holder.requestedView.setVisibility(View.GONE);
                    holder.radioRejectedView.setVisibility(View.GONE);

                }

                holder.radioRequestedView.setVisibility(View.GONE);
                holder.radioWaitingView.setVisibility(View.GONE);
            } else {
                if (activity.hasRequested) {
                    if (activity.requestedScheduleId == schedule.getId()) {
                        holder.requestedView.setText(activity.getResources().getString(R.string.requested));
                        holder.requestedView.setVisibility(View.VISIBLE);
                        holder.radioRejectedView.setVisibility(View.GONE);

                        holder.radioRequestedView.setVisibility(View.VISIBLE);

                    } else {
                        holder.requestedView.setVisibility(View.GONE);
                        holder.radioRejectedView.setVisibility(View.GONE);
                        holder.radioRequestedView.setVisibility(View.GONE);
                    }
                    holder.radioWaitingView.setVisibility(View.GONE);
                } else {
                    // This branch runs only when hasWaiting is the sole flag set, so only the row
                    // matching waitingScheduleId shows the waiting label and icon.
                    if (activity.waitingScheduleId == schedule.getId()) {
                        holder.requestedView.setText(activity.getResources().getString(R.string.waiting));
                        holder.requestedView.setVisibility(View.VISIBLE);
                        holder.radioRejectedView.setVisibility(View.GONE);
                        holder.radioRequestedView.setVisibility(View.GONE);
                        holder.radioWaitingView.setVisibility(View.VISIBLE);
                    } else {
                        holder.requestedView.setVisibility(View.GONE);
                        holder.radioRejectedView.setVisibility(View.GONE);
                        holder.radioRequestedView.setVisibility(View.GONE);
                        holder.radioWaitingView.setVisibility(View.GONE);

                    }
                }
            }
        } else {

            // With no status flag set, every row starts with only the pending radio visible; the
            // block below then marks the selected row.
            holder.radioRequestedView.setVisibility(View.GONE);
            holder.requestedView.setVisibility(View.GONE);
            holder.radioRejectedView.setVisibility(View.GONE);
            holder.radioPendingView.setVisibility(View.VISIBLE);
            holder.radioWaitingView.setVisibility(View.GONE);
        }

        // This is the same no-status condition as the branch above. The row whose id equals
        // selectedScheduleId swaps its pending radio for the requested icon. For example, with
        // selectedScheduleId 7, row 7 shows the requested icon and every other row shows the
        // pending radio.
        if (!activity.hasRejected && !activity.hasRequested && !activity.hasWaiting) {

            if (activity.selectedScheduleId == schedule.getId()) {
                holder.radioPendingView.setVisibility(View.GONE);
                holder.radioRequestedView.setVisibility(View.VISIBLE);
            } else {
                holder.radioPendingView.setVisibility(View.VISIBLE);
                holder.radioRequestedView.setVisibility(View.GONE);
            }
        }


        // A new listener is set on each bind, so a recycled view always acts on the schedule it
        // currently shows.
        holder.radioPendingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored even when a status flag is set. The button is shown only when
                // no flag is set and the id is not 0, so 0 counts as no selection.
                activity.selectedScheduleId = schedule.getId();
                if (!activity.hasRejected && !activity.hasRequested && !activity.hasWaiting && activity.selectedScheduleId != 0) {
                    activity.mButtonRequest.setVisibility(View.VISIBLE);
                }
                // Redrawing all rows is what moves the requested icon off the previously selected
                // row and back to the pending radio.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Holds the views of one row. Its fields are private, but getView can still use them because
     * the class is nested in the adapter.
     */
    public class ScheduleViewHolder {

        private AppCompatTextView academyView;
        private AppCompatTextView requestedView;
        private AppCompatTextView scheduleCodeView;
        private AppCompatTextView scheduleTimeView;
        private AppCompatTextView scheduleDateView;
        private AppCompatTextView venueDetailsView;
        private AppCompatImageView radioPendingView;
        private AppCompatImageView radioRequestedView;
        private AppCompatImageView radioWaitingView;
        private AppCompatImageView radioRejectedView;

    }
}
