/*
 * Pages through media library items in a ViewPager, building one page per item. Depending on the
 * item's file type, the page shows an image, an audio control or a video view. Images load through
 * Glide from the API base URL joined with the item's file path. Audio and video pages hand
 * playback to the OnMediaClickListener set with setListener, which must be in place before a play
 * button is tapped. Pages are added to and removed from the container directly, and the inflated
 * page itself serves as the key object.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.karnatak.R;
import com.ortiz.touchview.TouchImageView;

import java.util.List;

public class SlidingImagesAdapter extends PagerAdapter {
    private List<ModelMediaLibraryImage> images;
    private LayoutInflater inflater;
    private Context context;
    OnMediaClickListener listener;
    /**
     * Rebuilt on every instantiateItem with the same placeholder and error image; only the image
     * branch uses it.
     */
    private RequestOptions requestOptions;

    public SlidingImagesAdapter(Context context, List<ModelMediaLibraryImage> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        final ModelMediaLibraryImage media = images.get(position);

        TouchImageView imageView = imageLayout.findViewById(R.id.image);
        final VideoView videoView = imageLayout.findViewById(R.id.mediaVideo);
        RelativeLayout audioLayout = imageLayout.findViewById(R.id.audioLayout);
        AppCompatImageView mediaBtn = imageLayout.findViewById(R.id.btnPlayPause);
        AppCompatImageView mediaResetBtn = imageLayout.findViewById(R.id.btnReplay);
        AppCompatImageView videoPlay = imageLayout.findViewById(R.id.img_play_video);
        AppCompatImageView audioPlay = imageLayout.findViewById(R.id.img_play_audio);

        requestOptions = new RequestOptions();
        requestOptions = requestOptions.placeholder(R.mipmap.category_placeholder); // resource or drawable
        requestOptions = requestOptions.error(R.mipmap.category_placeholder); // resource or drawable

        // Matching ignores case: png, jpg and jpeg count as images and mp3 as audio. Any other
        // type, including an empty one, falls to the video branch.
        String type = media.getFileType();

        // Each branch sets the visibility of every view it relies on, so a page shows exactly one
        // kind of media.
        if (type.equalsIgnoreCase("png") || type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("jpeg")) {
            videoView.setVisibility(View.GONE);
            audioLayout.setVisibility(View.GONE);
            videoPlay.setVisibility(View.GONE);
            audioPlay.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // The base URL and the file path are joined with no separator added between them.
            Glide.with(context).load(ApiClient.getPlainRetrofit().baseUrl() + media.getFilePath())
                    .apply(requestOptions)
                    .into(imageView);

        } else if (type.equalsIgnoreCase("mp3")) {
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            audioLayout.setVisibility(View.VISIBLE);

            videoPlay.setVisibility(View.GONE);
            audioPlay.setVisibility(View.VISIBLE);

            // The page only shows the audio layout and play button; playing the audio is left
            // entirely to the listener.
            audioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAudioClick(media);
                }
            });


        } else {
            imageView.setVisibility(View.GONE);
            audioLayout.setVisibility(View.GONE);
            audioPlay.setVisibility(View.GONE);

            videoView.setVisibility(View.VISIBLE);
            videoPlay.setVisibility(View.VISIBLE);

            // The video source is set only when play is tapped. The video is then moved 5
            // milliseconds in (seekTo takes milliseconds) before the listener is told.
            videoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.setVideoPath(ApiClient.getPlainRetrofit().baseUrl() + media.getFilePath());
                    videoView.seekTo(5);

                    listener.onVideoClick(media);
                }
            });

        }
        // The page is inserted at child index 0 and also returned as the key object that
        // isViewFromObject compares.
        view.addView(imageLayout, 0);

        return imageLayout;
    }


    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page matches its key only because instantiateItem returns the view itself.
        return view.equals(o);
    }

    /**
     * Nothing is saved, so there is no adapter state to restore.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Removes the view that instantiateItem returned for this position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    public interface OnMediaClickListener {
        void onVideoClick(ModelMediaLibraryImage media);
        void onAudioClick(ModelMediaLibraryImage media);
    }
}
