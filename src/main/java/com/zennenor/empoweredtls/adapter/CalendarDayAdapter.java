/*
 * Turns a list of ModelSortedEvents days into rows showing an upper-cased short weekday, the day
 * of month and one label per event of that day. Each bind clears the row's event container and
 * builds the labels in code. The labels are sized through dpToPx and filled by a
 * RoundedGradientDrawable, in a color drawn at random from the first three calendarColorArray
 * entries. Because the color is drawn again on every bind, a day's labels can change color
 * whenever its row is rebound.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelSortedEvents;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.karnatak.R;

import java.util.List;
import java.util.Random;

public class CalendarDayAdapter extends RecyclerView.Adapter<CalendarDayAdapter.DayViewHolder> {


    private Context context;
    /**
     * The list reference is kept as given, so the item count and binding follow whatever the
     * caller puts in it once the adapter is notified.
     */
    private List<ModelSortedEvents> events;
    private String[] colorArray;
    private Random random;

    public CalendarDayAdapter(Context context, List<ModelSortedEvents> events) {
        this.context = context;
        this.events = events;
        // Loaded once per adapter; it needs at least three entries, each a color string that
        // Color.parseColor accepts, or binding throws.
        colorArray = context.getResources().getStringArray(R.array.calendarColorArray);
        random = new Random();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView dayText;
        public AppCompatTextView dateText;
        public LinearLayout eventsContainer;
        public DayViewHolder(View view) {
            super(view);
            dayText = (AppCompatTextView) view.findViewById(R.id.displayDay);
            dateText = (AppCompatTextView) view.findViewById(R.id.displayDate);
            eventsContainer = (LinearLayout) view.findViewById(R.id.eventsLayout);
        }
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {

        ModelSortedEvents event = events.get(position);
        String date = event.getDate();

        // The same yyyy-MM-dd date is reformatted twice: pattern dd gives the day of month and
        // pattern EEE the short weekday name.
        String day = AppUtils.convertDateFormat(date, "yyyy-MM-dd", "dd");
        String week = AppUtils.convertDateFormat(date, "yyyy-MM-dd", "EEE");
        holder.dayText.setText(week.toUpperCase());
        holder.dateText.setText(day);

        // A recycled holder still holds the labels of the day it showed before, so they are removed
        // before this day's labels are added.
        holder.eventsContainer.removeAllViews();
        // A day with no events leaves the container empty after the clear above.
        for (ModelCalenderEvents calendar : event.getCalenderEventsArrayList()) {
            // Pick one of the first three colors at random
            int randomIndex = random.nextInt(3);

            AppCompatTextView tv = new AppCompatTextView(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // 10 dp is converted to pixels and truncated; at a density of 1.5 this gives 15, so
            // each margin is 7 px after integer halving and each padding is 15 px.
            int margin = (int) dpToPx(10);
            param.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
            tv.setLayoutParams(param);
            // Size is given in sp, so it follows the user's font scale.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
            tv.setPadding(margin, margin, margin, margin);
            tv.setText(calendar.getTitle());

            // Retrieve the random color from the color resources
            String randomColorString = colorArray[randomIndex];

            // All three stops use the same color, so the gradient draws as a flat fill.
            int colorStart = Color.parseColor(randomColorString);
            int colorMiddle = Color.parseColor(randomColorString);
            int colorEnd = Color.parseColor(randomColorString);

            // Stroke width is 1 px with color 0, which is fully transparent, and the corner radius
            // of 25 is in pixels, not dp.
            RoundedGradientDrawable gradientDrawable = new RoundedGradientDrawable(colorStart, colorMiddle, colorEnd,
                    1, 0, 25.0F);

            tv.setBackgroundDrawable(gradientDrawable);
            tv.setTextColor(Color.WHITE);
            holder.eventsContainer.addView(tv);
        }
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Rebinds every row from the current list, which also redraws all event colors.
     */
    public void onCalendarPageChanged() { notifyDataSetChanged(); }

    /**
     * Rectangle painted with a bottom-to-top three-color gradient, a stroke and rounded corners,
     * all set once in the constructor.
     */
    public class RoundedGradientDrawable extends GradientDrawable {
        public RoundedGradientDrawable(int colorStart, int colorMiddle, int colorEnd, int strokeWidth, int strokeColor, float radius) {
            super(Orientation.BOTTOM_TOP, new int[]{colorStart, colorMiddle, colorEnd});
            setStroke(strokeWidth, strokeColor);
            setShape(GradientDrawable.RECTANGLE);
            setCornerRadius(radius);
        }
    }



    /**
     * Scales dp by the display density of the adapter's context.
     */
    public float dpToPx(float dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
