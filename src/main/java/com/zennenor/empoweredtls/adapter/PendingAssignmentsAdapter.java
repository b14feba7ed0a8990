/*
 * Shows each subject's assignment counts as a card, with the first row drawn in a highlight color
 * and the rest on white. onCreateViewHolder inflates the card and the holder attaches one click
 * handler per card; onBindViewHolder fills subject name and counts from the list at that position.
 * Clicks go to the listener set with setOnPendingClickListener, which is read when the card is
 * tapped, so it may be set after the adapter is attached.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelPendingAssignments;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class PendingAssignmentsAdapter extends RecyclerView.Adapter<PendingAssignmentsAdapter.PendingViewHolder> {

    private List<ModelPendingAssignments> assignments;
    /**
     * Package-private and null until a caller sets it; while it is null, card taps do nothing.
     */
    OnPendingClickListener listener;
    private Context context;

    public PendingAssignmentsAdapter(Context context, List<ModelPendingAssignments> assignments) {
        this.context = context;
        this.assignments = assignments;
    }

    @Override
    public void onBindViewHolder(PendingViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed; views not yet set at that point
        // keep their previous values, which for a recycled row belong to another subject.
        try {
            ModelPendingAssignments assign = assignments.get(position);
            // Only position 0 gets the highlight; because the else branch resets background and
            // text colors to white and black, a recycled first-row view shown lower down loses the
            // highlight.
            if( position == 0) {
                holder.layoutView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.subjectNameView.setText(assign.getSubjectName());
                // Counts read as assigned, then pending: 5 assigned and 2 pending show as 5 / 2.
                holder.pendingCountView.setText(assign.getAssignedAssignments() + " / " + assign.getPendingAssignments() );

                holder.subjectNameView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.pendingCountView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
            else {
                holder.layoutView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                holder.subjectNameView.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.pendingCountView.setTextColor(context.getResources().getColor(R.color.colorBlack));
                holder.subjectNameView.setText(assign.getSubjectName());
                holder.pendingCountView.setText(assign.getAssignedAssignments() + " / " + assign.getPendingAssignments() );
            }
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    // Interface to handle pending assignment click events
    public interface OnPendingClickListener {
        void onPendingClick(ModelPendingAssignments assignments, int position);
    }

    // Method to set the OnPendingClickListener from the outside
    public void setOnPendingClickListener(OnPendingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pending_assignment, parent, false);
        return new PendingViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return assignments.size();
    }

    public class PendingViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView subjectNameView, pendingCountView;
        private CardView cardView;
        private LinearLayout layoutView;

        public PendingViewHolder(View itemView) {
            super(itemView);
            subjectNameView = itemView.findViewById(R.id.subject_name);
            pendingCountView = itemView.findViewById(R.id.pending_number);
            cardView = itemView.findViewById(R.id.card_pending_assign);
            layoutView = itemView.findViewById(R.id.layout_pending_assign);

            // Set a click listener for the card
            cardView.setOnClickListener((View view) -> {
                // The position is looked up at tap time rather than captured at bind time, so it
                // stays correct after rows above are inserted or removed.
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // Clicks on a row without a known position, such as one being removed, are ignored.
                    listener.onPendingClick(assignments.get(position), position);
                }
            });
        }
    }
}
