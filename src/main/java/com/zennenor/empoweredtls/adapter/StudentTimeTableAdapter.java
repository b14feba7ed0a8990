/*
 * Lists a student's timetable entries, capped at the first four. Each row's icon, text color and
 * background are chosen from the entry's status string. getCount limits how many positions the
 * list asks for, and getView binds only those positions from the stored list. A recycled row can
 * arrive as convertView, so every call sets the text, icon, text color and background again to
 * replace the previous entry's values.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelStudentTimeTable;
import com.zennenor.karnatak.R;

import java.util.List;

public class StudentTimeTableAdapter extends ArrayAdapter<ModelStudentTimeTable> {

    Context context;
    int layoutResId;
    private List<ModelStudentTimeTable> timeTables;

    public StudentTimeTableAdapter(Context context, int layoutResourceId, List<ModelStudentTimeTable> timeTables) {
        super(context, layoutResourceId, timeTables);
        this.context = context;
        this.timeTables = timeTables;
        this.layoutResId = layoutResourceId;
    }



    @Override
    public int getCount() {
        // Caps the row count at four: a list of 10 entries shows 4, a list of 2 shows 2, and an
        // empty list shows none.
        return Math.min(timeTables.size(), 4);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View new_plan_item = convertView;
        int colorCode;

        // A row is inflated only when no recycled convertView is passed in; either way it is
        // filled with this position's entry below.
        if(new_plan_item == null) {

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout_ attributes on the row's root element
            // are not applied.
            new_plan_item = inflater.inflate(layoutResId, null);
        }

            AppCompatImageView imageViewStatus = (AppCompatImageView) new_plan_item.findViewById(R.id.img_schedule_status);
            TextView txtClassAndSubject = (AppCompatTextView) new_plan_item.findViewById(R.id.txt_class);
            TextView txtTimeAndRoomumber = (AppCompatTextView) new_plan_item.findViewById(R.id.txt_time);
            RelativeLayout timeItemLayout = new_plan_item.findViewById(R.id.timeItemLayout);

            ModelStudentTimeTable timeTable = timeTables.get(position);

            txtClassAndSubject.setText(timeTable.getClassName());
            // Joins the start time and the room number with " - ", for example "09:00 - 12".
            txtTimeAndRoomumber.setText(timeTable.getStartTime() + " - " + timeTable.getRoomNumber());

            // "Completed" gives a purple background with white class text and the completed icon;
            // "NotStarted" gives a white background with purple text and the dark blue icon; any
            // other value gives white and purple with the exclaim icon. getStatus must not return
            // null, or equalsIgnoreCase throws.
            if(timeTable.getStatus().equalsIgnoreCase("Completed")){

                imageViewStatus.setBackgroundResource(R.drawable.ic_time_table_completed);
                txtClassAndSubject.setTextColor(context.getResources().getColor(R.color.colorWhite));
                colorCode = context.getResources().getColor(R.color.color_karnatak_card_purple);

            }else if(timeTable.getStatus().equalsIgnoreCase("NotStarted")){

                // rgb(255, 255, 255) is opaque white.
                colorCode = Color.rgb(255, 255, 255);
                txtClassAndSubject.setTextColor(context.getResources().getColor(R.color.color_karnatak_card_purple));
                imageViewStatus.setBackgroundResource(R.drawable.ic_time_table_dark_blue);

            }else {

                colorCode = context.getResources().getColor(R.color.colorWhite);
                txtClassAndSubject.setTextColor(context.getResources().getColor(R.color.color_karnatak_card_purple));
                imageViewStatus.setBackgroundResource(R.drawable.ic_time_table_dark_blue_exclaim);
            }

            // Every branch assigns colorCode, so a recycled row never keeps the previous entry's
            // background.
            timeItemLayout.setBackgroundColor(colorCode);

        return new_plan_item;
    }
}
