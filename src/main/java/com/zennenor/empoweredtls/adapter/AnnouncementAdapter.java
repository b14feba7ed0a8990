/*
 * Shows announcements in a RecyclerView, one card per entry with the announcement text and the
 * role name of whoever made it. The adapter keeps the list it was given and reads it on every
 * count, bind and tap, so the caller owns that list and must notify the adapter after changing it.
 * Each view holder wires its card to report taps, with the position and the matching list entry,
 * to the listener set through setOnAnnouncementClickListener. With no listener set, taps do
 * nothing.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelAnnouncementDetails;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder> {
    /**
     * Read when a tap happens rather than at bind time, so a listener set after rows are already
     * shown still receives clicks.
     */
    OnAnnouncementClickListener listener;
    private List<ModelAnnouncementDetails> announcements;

    //constructor
    public AnnouncementAdapter(Context context, List<ModelAnnouncementDetails> announcements) {
        this.announcements = announcements;

    }



    /**
     * The list position doubles as the item id, so ids shift when entries are inserted or removed
     * before a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so the RecyclerView only reuses a
     * holder for the same position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public AnnouncementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating the layout of item file
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_announcements, parent, false);

        return new AnnouncementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnnouncementViewHolder holder, int position) {
        // Failures while reading the entry or setting its text are logged rather than thrown, so
        // one bad entry does not crash the list.
        try {
            ModelAnnouncementDetails announcement = announcements.get(position);
            holder.announcementText.setText(announcement.getAnnouncement());
            holder.announcedByText.setText(announcement.getAnnouncmentByRoleName());

        } catch (Exception e) {
            DebugLog.loge(e);
        }

    }

    //set the handler for click events of rvadapter
    public void setOnAnnouncementClickListener(OnAnnouncementClickListener onAnnouncementClickListener) {
        listener = onAnnouncementClickListener;
    }


    @Override
    public int getItemCount() {
        return announcements.size();
    }



    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView announcementText, announcedByText;
        private LinearLayout cardLayout;

        //accessing the elements of item layout
        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            announcementText = (AppCompatTextView) itemView.findViewById(R.id.announcement);
            announcedByText = (AppCompatTextView) itemView.findViewById(R.id.announcedby);
            cardLayout = itemView.findViewById(R.id.card_announcement);
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time because a holder's position can
                    // change. NO_POSITION, for a holder being removed or not yet laid out, is
                    // ignored.
                    int position = getAdapterPosition();
                    //if listener is set
                    if(listener != null && position != RecyclerView.NO_POSITION)
                        listener.onAnnouncementClick(position,announcements.get(position));
                }
            });
        }

    }

    public interface OnAnnouncementClickListener {
        void onAnnouncementClick(int position,ModelAnnouncementDetails announcement);
    }
}
