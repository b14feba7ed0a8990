/*
 * Fills the tiles of an asymmetric grid with wall feed images, showing at most maxVisible of them.
 * Each image is loaded with Glide from the API base URL plus the item's location. When the feed
 * has more items than tiles, the last tile is dimmed and shows how many items are left over.
 * getItem returns the feed item at a position as an AsymmetricItem for the AsymmetricAdapter base
 * class.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.Assymetric.AsymmetricItem;
import com.zennenor.empoweredtls.Assymetric.AsymmetricAdapter;
import com.zennenor.empoweredtls.model.ModelWallFeedContent;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class WallFeedAdapter2 extends AsymmetricAdapter<WallFeedAdapter2.WallFeedHolder> {

    private int maxVisible = 5;
    /**
     * Counted once in the constructor from the feed list; later changes to the list do not update
     * it.
     */
    private int totalCount = 0;
    private Context context;
    private List<ModelWallFeedContent> feedItems;

    public WallFeedAdapter2(Context context, List<ModelWallFeedContent> feedList) {
        this.context = context;
        this.feedItems = feedList;
        totalCount = feedItems.size();
    }

    @Override
    public WallFeedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_straggered_view, parent,false);
        return new WallFeedHolder(v);
    }

    @Override
    public void onBindViewHolder(WallFeedHolder holder, int position) {
        try {
            ModelWallFeedContent feedContent = feedItems.get(position);
            RequestOptions imageOptions = new RequestOptions();
            imageOptions = imageOptions.placeholder(R.mipmap.swayam_placeholder);
            imageOptions = imageOptions.error(R.mipmap.swayam_placeholder);
            String url = ApiClient.getPlainRetrofit().baseUrl() + feedContent.getLocation();
            Glide.with(context).load(url).apply(imageOptions).into(holder.image);
            // When there are more items than tiles, the last tile is dimmed and shows the remaining count
            holder.countText.setText("+" + (totalCount - maxVisible));
            // With 8 items and maxVisible 5, only positions 0 to 4 are bound, and position 4 shows
            // "+3" over an image at alpha 72 of 255. With 5 or fewer items every tile is fully
            // opaque and the count is hidden, though its text is still set.
            if (totalCount > maxVisible) {
                if (position == (maxVisible - 1)) {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.image.setAlpha(72);
                } else {
                    holder.countText.setVisibility(View.INVISIBLE);
                    holder.image.setAlpha(255);
                }
            } else {
                holder.image.setAlpha(255);
                holder.countText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            // A failure is logged, and the holder keeps its previous image, alpha and count.
            DebugLog.logException(ex);
        }

    }

    @Override
    public int getItemCount() {
        // Caps the tile count at maxVisible, so positions past it are never bound.
        return Math.min(feedItems.size(), maxVisible);
    }


    @Override
    public AsymmetricItem getItem(int position) {
        return feedItems.get(position);
    }


    public class WallFeedHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView image;
        private AppCompatTextView countText;

        public WallFeedHolder(View v) {
            super(v);
            image = (AppCompatImageView) v.findViewById(R.id.imageView);
            countText = (AppCompatTextView) v.findViewById(R.id.tvCount);
        }
    }
}
