/*
 * Shows feed images in a RecyclerView, one image per row, loaded through Glide from a relative
 * path. Each path is appended to the base URL of the plain Retrofit instance from ApiClient, so
 * paths must be relative to that server root. A placeholder shows while the image loads and also
 * when loading fails. Any exception during binding is logged rather than thrown.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class FeedImageAdapter extends RecyclerView.Adapter<FeedImageAdapter.FeedImageViewHolder> {

    private Context context;
    private List<String> imagePaths;

    // Constructor
    public FeedImageAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        // Held by reference, so the caller must notify the adapter after editing the list.
        this.imagePaths = imagePaths;
    }

    // ViewHolder
    public class FeedImageViewHolder extends RecyclerView.ViewHolder {

        // Widgets
        AppCompatImageView imageView;

        // Constructor
        public FeedImageViewHolder(View itemView) {
            super(itemView);

            // Initialize Widgets
            imageView = (AppCompatImageView) itemView.findViewById(R.id.image_feed);
        }
    }

    @Override
    public void onBindViewHolder(FeedImageViewHolder holder, int position) {

        // Any exception thrown while reading the path, building the URL or starting the Glide load
        // is caught and logged. The row then keeps whatever image it showed before. Retrofit base
        // URLs end in a slash, so a path like img/a.jpg joins with a single separator.
        try {

            // Get Image Path
            String path = imagePaths.get(position);

            // Request Options For Glide
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.swayam_placeholder)
                    .error(R.mipmap.swayam_placeholder);

            // Set Image
            Glide.with(context)
                    .load(ApiClient.getPlainRetrofit().baseUrl() + path)
                    .apply(requestOptions)
                    .into(holder.imageView);

            // Rebuilds the same full URL that was handed to Glide, so the log matches the request.
            DebugLog.logDebug("Image Path", "--> " +
                    ApiClient.getPlainRetrofit().baseUrl() + path);

        }catch (Exception e){
            DebugLog.logException(e);
        }
    }

    @Override
    public FeedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate View
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_feed_image, parent,false);

        // Return View
        return new FeedImageViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // Return Image Paths List Size
        return imagePaths.size();
    }
}
