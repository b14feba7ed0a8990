/*
 * Lists schedule entries, each showing a course ID, course title and module title. Taps on each
 * row's go button go to a listener set through setOnItemClickListener. The list is kept as passed
 * and indexed directly, so both the count and the click lookup follow its current contents.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.zennenor.karnatak.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class IltCourseAdapter extends RecyclerView.Adapter<IltCourseAdapter.IltCourseHolder> {

    private List<ModelScheduleDetails> schedules;
    /**
     * Stays null until setOnItemClickListener is called; taps before then are dropped.
     */
    private OnIltScheduleClickListener listener = null;

    public interface OnIltScheduleClickListener {
        void onItemClick(ModelScheduleDetails schedule, int position);
    }

    public IltCourseAdapter(Context context, List<ModelScheduleDetails> schedules) {
        this.schedules = schedules;
    }

    public class IltCourseHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView titleText,
                codeText,
                moduleText;
        public FloatingActionButton goButton;

        public IltCourseHolder(View itemView) {

            super(itemView);

            titleText = itemView.findViewById(R.id.ILTCourseTitle);
            codeText = itemView.findViewById(R.id.ILTCourseCode);
            moduleText = itemView.findViewById(R.id.moduleName);
            goButton = itemView.findViewById(R.id.goButton);

            // Attached once per holder, not on each bind, so the item is looked up by the current
            // position when the tap happens.
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition gives -1 (NO_POSITION) before layout or while the row is
                    // being removed; such taps are ignored.
                    if (listener != null && position >= 0) {
                        listener.onItemClick(schedules.get(position), position);
                    }
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(IltCourseHolder iltCourseHolder, int position) {
        ModelScheduleDetails iltCourseDetails = schedules.get(position);

        // String.valueOf accepts any value type; a null shows as the text null instead of
        // throwing.
        iltCourseHolder.codeText.setText(String.valueOf(iltCourseDetails.getCourseID()));
        iltCourseHolder.titleText.setText(String.valueOf(iltCourseDetails.getCourseTitle()));
        iltCourseHolder.moduleText.setText(String.valueOf(iltCourseDetails.getModuleTitle()));
    }

    public void setOnItemClickListener(OnIltScheduleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public IltCourseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_ilt_course, viewGroup, false);
        return new IltCourseHolder(view);
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

}
