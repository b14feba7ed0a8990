/*
 * Shows job role names as a single-choice list: the chosen row gets a highlighted background with
 * white text and every other row a plain background with dark text. selectedPosition is the shared
 * state between clicks and binds: a row click reports the role to the listener, stores the row's
 * position and rebinds every row, and onBindViewHolder compares each position with it to pick the
 * style. It starts at -1, so no row is highlighted before the first click, and a click only
 * updates it while a listener is set.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.karnatak.R;

import java.util.List;

public class JobRolesAdapter extends RecyclerView.Adapter<JobRolesAdapter.RoleViewHolder> {
    private List<ModelUserJobRoles> roles;
    /**
     * Used to resolve colour resources when styling rows.
     */
    private Context context;

    /*---------------------------------------------------------------------------------
    |          Constructor
    ----------------------------------------------------------------------------------*/
    public JobRolesAdapter(Context context, List<ModelUserJobRoles> roles) {
        this.context = context;
        this.roles = roles;
    }

    // adapter selected position, set to -1 by default, no selection.
    int selectedPosition = -1;
    /*---------------------------------------------------------------------------------
    |          Method to bind the list items.
    ----------------------------------------------------------------------------------*/
    @Override
    public void onBindViewHolder(RoleViewHolder holder, int position) {
        ModelUserJobRoles role = roles.get(position);
        holder.roleText.setText(role.getJobRoleName());
        // Both branches set background and text colour because a recycled holder keeps its last
        // style; e.g. with selectedPosition 2, row 2 is drawn highlighted and a holder reused for
        // row 5 is reset to plain.
        if(selectedPosition==position){
            holder.itemView.setBackgroundResource(R.drawable.password_back_new);
            holder.roleText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }else{
            holder.itemView.setBackgroundResource(R.drawable.password_back);
            holder.roleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }


    /*---------------------------------------------------------------------------------
    |          ViewHolder class
    ----------------------------------------------------------------------------------*/
    public class RoleViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView roleText;
        public RoleViewHolder(View itemView) {
            super(itemView);
            roleText = itemView.findViewById(R.id.dreamRole);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 (RecyclerView.NO_POSITION) during removal or before layout is filtered
                    // out by the check below.
                    int position = getAdapterPosition();
                    if (listener!=null && position >=0) {
                        listener.onRoleSelected(roles.get(position), position);
                        // Stored after the listener runs and followed by a full rebind so the old
                        // row repaints plain as well; e.g. moving from row 1 to row 3 rebinds both
                        // along with the rest.
                        selectedPosition=position;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /*---------------------------------------------------------------------------------
    |          Custom Listener
    ----------------------------------------------------------------------------------*/
    private OnRoleSelectedListener listener;

    /**
     * Receives the tapped role and its adapter position.
     */
    public interface OnRoleSelectedListener {
        void onRoleSelected(ModelUserJobRoles role, int position);
    }

    /**
     * Replaces any earlier listener; with null, taps neither report nor change the selection.
     */
    public void setOnRoleSelectedListener(OnRoleSelectedListener listener) {
        this.listener = listener;
    }

    /*---------------------------------------------------------------------------------
    |          Method to inflate the layout.
    ----------------------------------------------------------------------------------*/
    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row; the parent supplies layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_added_dream_role, parent, false);
        return new RoleViewHolder(view);
    }

    /*---------------------------------------------------------------------------------
    |          Method to get the size of the list.
    ----------------------------------------------------------------------------------*/
    @Override
    public int getItemCount() {
        // An empty list shows no rows, so no click can move selectedPosition off -1.
        return roles.size();
    }
}
