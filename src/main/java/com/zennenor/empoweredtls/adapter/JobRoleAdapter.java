/*
 * Shows each job role's name and number of positions in a RecyclerView list. The list is kept as
 * passed and indexed directly.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class JobRoleAdapter extends RecyclerView.Adapter<JobRoleAdapter.JobRoleHolder> {

    private List<ModelUserJobRoles> jobRoles;

    public class JobRoleHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView roleNameText, positionCountText;

        public JobRoleHolder(View itemView) {
            super(itemView);

            roleNameText = itemView.findViewById(R.id.textPositionName);
            positionCountText = itemView.findViewById(R.id.textNoOfPosition);
        }
    }

    public JobRoleAdapter(Context context, List<ModelUserJobRoles> jobRoles) {
        this.jobRoles = jobRoles;
    }

    @Override
    public void onBindViewHolder(JobRoleHolder jobRoleHolder, int position) {

        // Any failure while binding, such as a null entry, is logged through DebugLog instead of
        // crashing; the row then keeps its earlier text.
        try {

            ModelUserJobRoles jobRole = jobRoles.get(position);
            jobRoleHolder.roleNameText.setText(jobRole.getJobRoleName());
            // Converted with String.valueOf so the count always reaches setText as text, never as
            // an int that setText would read as a resource ID.
            jobRoleHolder.positionCountText.setText(
                    String.valueOf(jobRole.getNumberOfPosition())
            );

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    public JobRoleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_view_position, viewGroup, false);
        return new JobRoleHolder(view);
    }

    @Override
    public int getItemCount() {
        return jobRoles.size();
    }

}
