/*
 * Binds job responsibility records to RecyclerView rows, each showing the responsibility text, its
 * extra details, the user who last updated it and a reformatted modification date.
 * onCreateViewHolder inflates a row, and its holder looks up the text views and puts a click
 * handler on the details view; onBindViewHolder then fills them from the record at the row's
 * position. Taps on the details are forwarded to the OnResponsibilityClickListener last set, so
 * nothing happens on tap until setOnResponsibilityClickListener has been called.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelJobResponsibilities;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.karnatak.R;

import java.util.List;

public class JobResponsibilitiesAdapter extends RecyclerView.Adapter<JobResponsibilitiesAdapter.ResponsibilityViewHolder> {
    private List<ModelJobResponsibilities> responsibilities;

    /*---------------------------------------------------------------------------------
    |          Constructor
    ----------------------------------------------------------------------------------*/
    public JobResponsibilitiesAdapter(Context context, List<ModelJobResponsibilities> responsibilities) {
        // Keeps the caller's list reference, not a copy, so binds and clicks see the caller's
        // later edits once the adapter is notified; the list must not be null. The context
        // argument is not stored.
        this.responsibilities = responsibilities;
    }

    /*---------------------------------------------------------------------------------
    |          Method to bind the list items.
    ----------------------------------------------------------------------------------*/
    @Override
    public void onBindViewHolder(ResponsibilityViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount()-1, so this get stays in range as
        // long as the list is not shortened without notifying the adapter.
        ModelJobResponsibilities responsibility = responsibilities.get(position);
        holder.jobResponsibility.setText(responsibility.getJobDescription());
        holder.responsibilityDetails.setText(responsibility.getAdditionalDescription());
        holder.updatedBy.setText(responsibility.getUser());
        // The stored date is read with the first pattern and written with the second (month
        // abbreviation, two-digit day, four-digit year); what shows for a date that doesn't match
        // the first pattern is whatever AppUtils.convertDateFormat returns.
        String modifiedDate = AppUtils.convertDateFormat(responsibility.getModifiedDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
        holder.updatedDate.setText(modifiedDate);
    }

    /*---------------------------------------------------------------------------------
    |          ViewHolder class
    ----------------------------------------------------------------------------------*/
    public class ResponsibilityViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView updatedBy;
        public AppCompatTextView updatedDate;
        public AppCompatTextView jobResponsibility;
        public AppCompatTextView responsibilityDetails;

        public ResponsibilityViewHolder(View itemView) {
            super(itemView);
            jobResponsibility = itemView.findViewById(R.id.jobResponsibility);
            responsibilityDetails = itemView.findViewById(R.id.jobResponsibilityDetails);
            AppCompatTextView updatedDateText = itemView.findViewById(R.id.updatedDateText);
            updatedBy = itemView.findViewById(R.id.updatedBy);
            updatedDate = itemView.findViewById(R.id.updatedDate);
            // Only the details text reacts to taps; the rest of the row has no click handler in
            // this adapter.
            responsibilityDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while a row is
                    // being removed or before layout, and the position >= 0 check keeps that value
                    // from indexing the list.
                    int position = getAdapterPosition();
                    if (listener!=null && position >=0) {
                        listener.onResponsibilityClicked(responsibilities.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Null until a listener is set; taps are dropped while it is null.
     */
    private OnResponsibilityClickListener listener;
    public interface OnResponsibilityClickListener {
        void onResponsibilityClicked(ModelJobResponsibilities responsibility, int position);
    }

    public void setOnResponsibilityClickListener(OnResponsibilityClickListener listener) {
        this.listener = listener;
    }

    /*---------------------------------------------------------------------------------
    |          Method to inflate the layout.
    ----------------------------------------------------------------------------------*/
    @Override
    public ResponsibilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_responsibilities, parent, false);
        return new ResponsibilityViewHolder(view);
    }

    /*---------------------------------------------------------------------------------
    |          Method to get the size of the list.
    ----------------------------------------------------------------------------------*/
    @Override
    public int getItemCount() {
        return responsibilities.size();
    }
}
