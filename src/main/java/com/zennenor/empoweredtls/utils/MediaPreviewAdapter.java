/*
 * The remove button on a row deletes that item from the list, notifies RecyclerView and then the
 * optional listener; removeRange only notifies. Rows are built in code as a square frame holding a
 * preview image and a small close button in the corner.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennenor.karnatak.R;

import java.util.ArrayList;

/**
 * Horizontal preview of the media picked for a new wall-feed post, with a remove button per item.
 * It works on the caller's list instance: removing an item removes it from that list.
 */
public class MediaPreviewAdapter extends RecyclerView.Adapter<MediaPreviewAdapter.PreviewHolder> {

    public interface RemoveListener {
        void onItemRemoved(Uri uri, int position);
    }

    private final ArrayList<Uri> uris;
    private final String mediaTypeFilter;
    private final Context context;
    private RemoveListener removeListener;

    public MediaPreviewAdapter(ArrayList<Uri> uris, String mediaTypeFilter, Context context) {
        this.uris = uris;
        this.mediaTypeFilter = mediaTypeFilter;
        this.context = context;
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Tells the list that count items starting at from are gone (the caller has already removed
     * them from its list).
     */
    public void removeRange(int from, int count) {
        // Calling this without first shrinking the list leaves getItemCount and the rows shown out
        // of step.
        notifyItemRangeRemoved(from, count);
    }

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 80 dp converted to pixels: at density 2.0 that is 160 px, giving a 10 px margin and a
        // close button of 53 px.
        int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
        int margin = size / 16;
        FrameLayout frame = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        frame.setLayoutParams(params);
        ImageView preview = new ImageView(parent.getContext());
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(preview, new FrameLayout.LayoutParams(size, size));
        ImageView remove = new ImageView(parent.getContext());
        remove.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        frame.addView(remove, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
        return new PreviewHolder(frame, preview, remove);
    }

    @Override
    public void onBindViewHolder(PreviewHolder holder, int position) {
        Uri uri = uris.get(position);
        // A non-empty filter overrides the type of each item, so every item is treated as that
        // type; otherwise the content resolver is asked for the MIME type of each Uri.
        String type = (mediaTypeFilter != null && !mediaTypeFilter.isEmpty())
                ? mediaTypeFilter : context.getContentResolver().getType(uri);
        String category = MediaTypeUtils.getMediaCategory(type);
        if (MediaTypeUtils.isImage(category) || MediaTypeUtils.isVideo(category)) {
            Glide.with(context).load(uri).into(holder.preview);
        } else {
            // Anything not classed as image or video shows the document icon instead of a loaded
            // preview.
            holder.preview.setImageResource(R.mipmap.doc_icon_with_bg);
        }
        holder.remove.setOnClickListener(v -> {
            // Reads the position at click time, not the bound position, because earlier removals
            // shift later rows without rebinding them; NO_POSITION, as for a row already removed,
            // ends the click.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            // Removes from the list before notifying, so the count RecyclerView reads afterwards
            // already matches.
            Uri removed = uris.remove(current);
            notifyItemRemoved(current);
            if (removeListener != null) {
                // The listener receives the removed Uri and its old index, after the list and
                // RecyclerView are already updated.
                removeListener.onItemRemoved(removed, current);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never reached with it.
        return uris == null ? 0 : uris.size();
    }

    public static class PreviewHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final ImageView remove;

        PreviewHolder(FrameLayout itemView, ImageView preview, ImageView remove) {
            super(itemView);
            this.preview = preview;
            this.remove = remove;
        }
    }
}
