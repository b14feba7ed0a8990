/*
 * Shows to-do items as rows with title, type tag, start and end dates, priority label and a status
 * icon. onCreateViewHolder inflates the row and the holder sets one click handler on the whole
 * row; onBindViewHolder fills the views from the item at that position. Taps reach the listener
 * set with setOnTodoClickListener, read when the tap happens.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelTODOObject;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.karnatak.R;

import java.util.List;

public class TodoAdapter extends RecyclerView.Adapter<TodoAdapter.TodoViewHolder> {

    private List<ModelTODOObject> todos;

    // Interface to handle todoobject click events
    public interface OnTodoClickListener {
        void onTodoClick(ModelTODOObject todo, int position);
    }

    private Context context;

    // Listener to be set from the outside
    private OnTodoClickListener listener;

    // Constructor
    public TodoAdapter(Context context, List<ModelTODOObject> todos) {
        this.context = context;
        this.todos = todos;
    }

    @Override
    public void onBindViewHolder(TodoViewHolder holder, int position) {
        ModelTODOObject item = todos.get(position);
        holder.titleView.setText(item.getTitle());
        holder.tagView.setText(item.getType());
        // Both dates are expected as yyyy-MM-dd HH:mm:ss and rewritten as weekday, day, month and
        // year through AppUtils.convertDateFormat; the end date's pattern has no space after the
        // comma before the year.
        String startDate = AppUtils.convertDateFormat(item.getScheduleDate(), "yyyy-MM-dd HH:mm:ss", "EEE dd, MMM, yyyy");
        String endDate = AppUtils.convertDateFormat(item.getEndDate(),"yyyy-MM-dd HH:mm:ss", "EEE dd, MMM,yyyy");
        holder.startDateView.setText(startDate);
        holder.endDateView.setText(endDate);
        // The label starts with a space and uses the high string when isPriority is true,
        // otherwise the low one.
        String priorityStatus = " "+(item.isPriority()?context.getResources().getString(R.string.high):context.getResources().getString(R.string.low));
        holder.priorityView.setText(priorityStatus);
        // With a null status the icon is not touched, so a recycled row keeps the icon set for its
        // earlier item.
        if( item.getStatus() != null) {
            // Status is matched case-insensitively: completed picks the checked circle, inprogress
            // the in-progress icon, and any other value the plain circle drawable.
            holder.statusImageView.setImageDrawable(item.getStatus().equalsIgnoreCase("completed") ? ContextCompat.getDrawable(this.context, R.mipmap.checked_circle) : item.getStatus().equalsIgnoreCase("inprogress") ? ContextCompat.getDrawable(this.context, R.mipmap.ic_todo_inprogress) : ContextCompat.getDrawable(this.context, R.drawable.ic_circle));
        }
    }


    // Method to set the OnTodoClickListener from the outside
    public void setOnTodoClickListener(OnTodoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TodoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todolist, parent, false);
        return new TodoViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return todos.size();
    }

    public class TodoViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView titleView, startDateView, endDateView, tagView, priorityView;
        AppCompatImageView statusImageView;

        public TodoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.todoTitle);
            startDateView = itemView.findViewById(R.id.startDateValue);
            endDateView = itemView.findViewById(R.id.endDateValue);
            tagView = itemView.findViewById(R.id.todoTag);
            priorityView = itemView.findViewById(R.id.priorityStatus);
            statusImageView = itemView.findViewById(R.id.statusImage);
            // Set click listener for the entire item view
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View V) {
                    // The position is read at tap time; a value below 0 means the row currently
                    // has no adapter position, such as during removal, and the tap is ignored, as
                    // it is when no listener is set.
                    int position = getAdapterPosition();
                    if (listener != null) {
                        if (position >= 0) {
                            listener.onTodoClick(todos.get(position), position);
                        }
                    }
                }
            });

        }


    }

}
