/*
 * Backs a list view of notifications. Each row shows the message, an icon chosen from the
 * notification type and a text color that marks read or unread. getCount, getItem and getView all
 * index the list given to the constructor, and item ids are just positions.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zennenor.empoweredtls.model.ModelNotification;
import com.zennenor.karnatak.R;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ModelNotification> notifications;
    public NotificationAdapter(Context context, List<ModelNotification> notifications){
        this.notifications = notifications;
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not stay with an item when the list is reordered or
        // items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row; the convertView passed in by the list is not used.
        View rowView = inflater.inflate(R.layout.item_notification, parent, false);
        AppCompatImageView iconView = (AppCompatImageView) rowView.findViewById(R.id.notificationTypeIcon);
        AppCompatTextView text = (AppCompatTextView) rowView.findViewById(R.id.notificationMessage);
        ModelNotification notification = notifications.get(position);
        text.setText(notification.getMessage());
        // Types are matched ignoring case, so "course" and "COURSE" both get the course icon. Any
        // type other than the three listed falls back to ic_elearning_type.
        if(notification.getType().equalsIgnoreCase("Course")){
            iconView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.notification_course_icon));
        }
        else if(notification.getType().equalsIgnoreCase("Quiz")){
            iconView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.notification_quiz_icon));
        }
        else if(notification.getType().equalsIgnoreCase("Survey")){
            iconView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.notification_survey_icon));
        }
        else{
            iconView.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.ic_elearning_type));
        }
        // Read notifications use the accent color and unread ones use the dark primary color.
        if(notification.isRead()){
            text.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
        }
        else{
            text.setTextColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
        }
        return rowView;
    }
}
