/*
 * Lists pending assignments, each with its title and subject name. Taps on a row's card go to an
 * OnPendingAssignClickListener. The item is read from the list when the tap happens, using the
 * holder's current position, so the listener gets the item that row shows at that moment.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelPendingAssignDetails;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class PendingAssignAdapter extends RecyclerView.Adapter<PendingAssignAdapter.PendingAssignHolder> {

    private List<ModelPendingAssignDetails> assignments;
    /**
     * Package-visible; null until setOnItemClickListener is called.
     */
    OnPendingAssignClickListener listener;

    public interface OnPendingAssignClickListener {
        void onItemClick(ModelPendingAssignDetails details, int position);
    }

    public class PendingAssignHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView assignmentText, subjectText;
        private LinearLayout cardLayout;

        public PendingAssignHolder(View itemView) {
            super(itemView);

            assignmentText = itemView.findViewById(R.id.assignment_name);
            subjectText = itemView.findViewById(R.id.subject);
            cardLayout = itemView.findViewById(R.id.card_pending_details);

            // Set once per holder, not in onBindViewHolder, so one click handler serves every item
            // the holder shows over time.
            cardLayout.setOnClickListener(v -> {
                // As in the other adapters here, the position is checked for being valid
                // before get, so a click during a layout change is ignored.
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(assignments.get(position), position);
                }
            });
        }
    }

    public PendingAssignAdapter(Context context, List<ModelPendingAssignDetails> assignments) {
        this.assignments = assignments;
    }

    @Override
    public void onBindViewHolder(PendingAssignHolder pendingAssignHolder, int position) {

        // A failure while binding, such as a null entry, is logged through DebugLog instead of
        // crashing; the row then keeps its previous text.
        try {
            ModelPendingAssignDetails assignDetails = assignments.get(position);

            pendingAssignHolder.assignmentText.setText(assignDetails.getAssignmentTitle());
            pendingAssignHolder.subjectText.setText(assignDetails.getSubjectName());

        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Can be set or replaced at any time, because the click lambda reads the field on each tap.
     */
    public void setOnItemClickListener(OnPendingAssignClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PendingAssignHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_pending_assign_details, viewGroup, false);
        return new PendingAssignHolder(view);
    }

    @Override
    public int getItemCount() {
        return assignments.size();
    }

}
