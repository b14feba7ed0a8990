/*
 * Fills a grid of media items. For each item it shows either a fixed audio icon or a Glide
 * thumbnail loaded from the API base URL plus the item's file path. The play icon shows for mp3
 * and mp4 items and is hidden for all others. Taps on the image go to an OnMediaClickListener with
 * the item and its position, both looked up when the tap happens.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.karnatak.R;

import java.util.List;

public class MediaLibraryAdapter extends RecyclerView.Adapter<MediaLibraryAdapter.MediaHolder> {

    private List<ModelMediaLibraryImage> images;
    private Context context;

    /**
     * Package-visible and null until setOnMediaClickListener is called; taps are ignored while it
     * is null.
     */
    OnMediaClickListener listener;

    public interface OnMediaClickListener {
        void onMediaClick(ModelMediaLibraryImage image, int position);
    }

    public class MediaHolder extends RecyclerView.ViewHolder {

        /**
         * Used both for Glide loads and for the fixed audio icon, so each bind has to set it
         * completely.
         */
        ImageView imageView;
        AppCompatImageView playIcon;

        public MediaHolder(View itemView) {

            super(itemView);
            imageView = itemView.findViewById(R.id.imageGrid);
            playIcon = itemView.findViewById(R.id.img_play_video);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Skips NO_POSITION (-1), which occurs while the row is being laid out or
                    // removed.
                    if (listener != null && position >= 0) {
                        listener.onMediaClick(images.get(position), position);
                    }
                }
            });

        }
    }

    public MediaLibraryAdapter(List<ModelMediaLibraryImage> images, Context context) {
        this.images = images;
        this.context = context;
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MediaHolder mediaHolder, int position) {
        ModelMediaLibraryImage image = images.get(position);
        // A null item leaves the recycled view as it was.
        if (image != null) {

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.placeholder);
            // Compared ignoring case below; a null file type throws at the first comparison.
            String mediaType = image.getFileType();


            if (mediaType.equalsIgnoreCase("mp3")) {
                mediaHolder.playIcon.setVisibility(View.VISIBLE);
                // Cancels any thumbnail load still pending from this view's earlier use, so it
                // cannot overwrite the audio icon set next.
                Glide.with(context).clear(mediaHolder.imageView);
                mediaHolder.imageView.setImageResource(R.mipmap.ic_audio_media);
            } else {

                if (mediaType.equalsIgnoreCase("mp4")) {

                    // Video rows load the same way as images; the only difference is the visible
                    // play icon.
                    mediaHolder.playIcon.setVisibility(View.VISIBLE);

                    // The path is appended to the base URL with no separator added, so it has to
                    // be relative to that base.
                    Glide.with(context)
                            .load(ApiClient.getPlainRetrofit().baseUrl() +
                                    image.getFilePath())
                            .apply(options)
                            .into(mediaHolder.imageView);
                } else {

                    // Hidden explicitly because a recycled holder may have shown it for an earlier
                    // mp3 or mp4 item.
                    mediaHolder.playIcon.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(ApiClient.getPlainRetrofit().baseUrl() + image.getFilePath())
                            .apply(options
                            )
                            .into(mediaHolder.imageView);
                }
            }
        }
    }

    @Override
    public MediaHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_image_grid, viewGroup, false);
        return new MediaHolder(view);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

}
