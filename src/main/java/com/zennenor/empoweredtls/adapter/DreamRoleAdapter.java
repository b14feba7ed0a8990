/*
 * Shows each NextJobRoles entry as a single text row holding its job-role name, inflated from
 * item_added_dream_role. The list reference passed to the constructor is kept as given, so the row
 * count and text follow its current contents once the adapter is notified.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.NextJobRoles;
import com.zennenor.karnatak.R;

import java.util.List;

public class DreamRoleAdapter extends RecyclerView.Adapter<DreamRoleAdapter.DreamRoleViewHolder> {

    private List<NextJobRoles> jobRoles;

    public DreamRoleAdapter(Context context, List<NextJobRoles> jobRoles) {
        this.jobRoles = jobRoles;
    }

    public class DreamRoleViewHolder extends RecyclerView.ViewHolder {

         public AppCompatTextView roleText;

        public DreamRoleViewHolder(View view) {
            super(view);
            roleText = (AppCompatTextView) view.findViewById(R.id.dreamRole);
        }
    }

    @Override
    public void onBindViewHolder(DreamRoleViewHolder holder, int position) {

        NextJobRoles jobRole = jobRoles.get(position);
        // Binding needs a non-null entry at every position, since getJobRoleName is called without
        // a check.
        holder.roleText.setText(jobRole.getJobRoleName());
    }

    @Override
    public DreamRoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_added_dream_role, parent, false);
        return new DreamRoleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return jobRoles.size();
    }
}
