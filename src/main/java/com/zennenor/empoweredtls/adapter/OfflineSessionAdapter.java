/*
 * Binds a list of OfflineSession objects, owned by the caller, to inflated course cards that show
 * each name. Clicks are wired once per holder. Each tap finds its session from the holder's
 * adapter position at the moment of the tap.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.offline.storage.model.OfflineSession;

import com.zennenor.karnatak.R;

import java.util.List;

/**
 * Lists the stored sessions of one unit as offline course cards; a tap hands the session to the
 * listener.
 */
public class OfflineSessionAdapter extends RecyclerView.Adapter<OfflineSessionAdapter.OfflineSessionHolder> {

    public interface OfflineSessionClickListener {
        void onOfflineSessionClick(OfflineSession session);
    }

    /**
     * The list is held by reference, not copied: edits made by the caller show only after refresh.
     */
    private List<OfflineSession> sessions;
    Context context;
    /**
     * The listener may be null or set after cards exist; holders read it at tap time, so a
     * listener set later still takes effect.
     */
    private OfflineSessionClickListener listener;

    public OfflineSessionAdapter(Context context, List<OfflineSession> sessions) {
        this.context = context;
        this.sessions = sessions;
    }

    public void setOnItemClickListener(OfflineSessionClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        // Redraws every card, because the adapter is not told which entries changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OfflineSessionHolder holder, int position) {
        holder.title.setText(sessions.get(position).getName());
    }

    @Override
    public OfflineSessionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        return new OfflineSessionHolder(LayoutInflater.from(context).inflate(R.layout.item_offline_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    class OfflineSessionHolder extends RecyclerView.ViewHolder {

        AppCompatTextView title;

        public OfflineSessionHolder(View itemView) {
            super(itemView);
            title = (AppCompatTextView) itemView.findViewById(R.id.courseTitle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the holder is being removed or the data is
                    // changing, so the tap is dropped instead of indexing the list.
                    final int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onOfflineSessionClick(sessions.get(position));
                    }
                }
            });
        }
    }
}
