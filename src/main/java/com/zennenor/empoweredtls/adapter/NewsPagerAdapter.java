/*
 * Builds the pages of a ViewPager of news updates, each with a headline, a scrollable description
 * and an optional image and video loaded from the API server. instantiateItem inflates a page,
 * fills a NewsPageHolder, binds media through bindMedia, adds the page to the container and
 * returns the view itself as the page key. isViewFromObject and destroyItem rely on that key. Taps
 * on the play icon and on the image go, with the page's update and position, to the listeners set
 * through setVideoListener and setImageListener. No pager state is saved or restored.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelNewsUpdate;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {

    /**
     * bindMedia sets these for the page it is binding and reads them later in the same call to
     * decide whether the media area shows. They carry no meaning from one page to the next.
     */
    private boolean hasImage = false;
    private boolean hasVideo = false;
    List<ModelNewsUpdate> newsUpdates;
    Context context;
    LayoutInflater inflater;
    private RequestOptions imageOptions;
    /**
     * Replaced on every instantiateItem call, so it holds the most recently created page, which
     * may not be the one on screen. Each page keeps its own holder as its view's tag.
     */
    NewsPageHolder currentHolder;
    NewsPagerAdapter.VideoClickListener videoListener;
    NewsPagerAdapter.ImageClickListener imageListener;

    public NewsPagerAdapter(List<ModelNewsUpdate> newsUpdates, Context context) {
        this.newsUpdates = newsUpdates;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageOptions = new RequestOptions();
        // The same placeholder resource is passed to both placeholder and error of RequestOptions, so one image covers both
        // states those calls set.
        imageOptions = imageOptions.placeholder(R.mipmap.category_placeholder);
        imageOptions = imageOptions.error(R.mipmap.category_placeholder);
    }


    @Override
    public int getCount() {
        return newsUpdates.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a view matches a key only when both
        // are the same object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view;
        view = inflater.inflate(R.layout.item_news_pager, container, false);
        currentHolder = new NewsPageHolder();
        currentHolder.title = (AppCompatTextView) view.findViewById(R.id.newsTitle);
        currentHolder.description = (AppCompatTextView) view.findViewById(R.id.newsDescription);
        currentHolder.mediaLayout = (ConstraintLayout) view.findViewById(R.id.contentMediaLayout);
        currentHolder.image = (AppCompatImageView) view.findViewById(R.id.newsImageView);
        currentHolder.video = (VideoView) view.findViewById(R.id.newsVideoThumbnail);
        currentHolder.playImage = (AppCompatImageView) view.findViewById(R.id.videoPlayImage);
        view.setTag(currentHolder);
        // A null update leaves the page with the layout's default texts and media, but the page is
        // still added and its listeners are still attached.
        final ModelNewsUpdate update = newsUpdates.get(position);
        if (update != null) {
            currentHolder.title.setText(update.getHeadline());
            currentHolder.description.setText(update.getDetailDescription());
            currentHolder.description.setMovementMethod(new ScrollingMovementMethod());
            bindMedia(update, currentHolder);
        }
        container.addView(view);
        currentHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= 0) {
                    if (videoListener != null) {
                    }
                }
            }
        });

        currentHolder.playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListener != null) {
                    // The position is the one the page was created for; it is not checked again at
                    // tap time.
                    videoListener.onVideoClick(update, position);
                }
            }
        });

        currentHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageListener.onImageClick(update, position);
            }
        });
        return view;
    }

    private void bindMedia(ModelNewsUpdate update, NewsPageHolder holder) {
        try {
            // An image is shown only for a path longer than one character that is not the text
            // "null" in any letter case. The load URL is the Retrofit base URL followed by this
            // path.
            if (update.getImagePath() != null && update.getImagePath().length() > 1 && !update.getImagePath().equalsIgnoreCase("null")) {
                hasImage = true;
                holder.image.setVisibility(View.VISIBLE);
                Glide.with(context).load(ApiClient.getPlainRetrofit().baseUrl() + update.getImagePath()).apply(imageOptions).into(holder.image);
            } else {
                hasImage = false;
                holder.image.setVisibility(View.GONE);
            }

            // Any non-null video path, even an empty one, shows the video and the play icon.
            if (update.getVideoPath() != null) {
                hasVideo = true;
                holder.video.setVisibility(View.VISIBLE);
                holder.playImage.setVisibility(View.VISIBLE);
                // Errors from setting up the video are caught here, so the visibility of the media
                // area below is still decided.
                try {
                    holder.video.setVideoPath(ApiClient.getPlainRetrofit().baseUrl() + update.getVideoPath());
                    holder.video.seekTo(15);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                hasVideo = false;
                holder.video.setVisibility(View.GONE);
                holder.playImage.setVisibility(View.GONE);
            }
            // The media area is hidden only when the page has neither an image nor a video.
            if (!hasVideo && !hasImage) {
                holder.mediaLayout.setVisibility(View.GONE);
            } else {
                holder.mediaLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            // Any other failure is logged, and the views stay in whatever state they had reached.
            DebugLog.logException(ex);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps nothing across a state save, so restoreState has
        // nothing to apply.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public class NewsPageHolder {
        AppCompatTextView title;
        AppCompatTextView description;
        ConstraintLayout mediaLayout;
        AppCompatImageView image;
        VideoView video;
        AppCompatImageView playImage;
    }

    public void setVideoListener(VideoClickListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setImageListener(NewsPagerAdapter.ImageClickListener imageListener) {
        this.imageListener = imageListener;
    }

    public interface VideoClickListener {
        void onVideoClick(ModelNewsUpdate videoPath, int itemIndex);
    }

    public interface ImageClickListener {
        void onImageClick(ModelNewsUpdate imagePath, int itemIndex);
    }
}
