// Stand-in for the YouTube Android Player API 1.2.2 (not served): a view that stands for the
// player. initialize() reports success with a player that shows the loaded video id as text.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView label;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        // No host check is made here, while the API's view throws unless it is created in a
        // YouTubeBaseActivity.
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        initialize(this, listener);
    }

    /** Reports success to the listener from the main looper, naming the given provider. */
    void initialize(final YouTubePlayer.Provider provider, final YouTubePlayer.OnInitializedListener listener) {
        // This always reports success and never a failure, whatever the key or device.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(provider, new Player(), false));
    }

    private class Player implements YouTubePlayer {
        private String videoId;

        @Override
        public void setFullscreen(boolean fullscreen) {
            setSystemUiVisibility(fullscreen ? SYSTEM_UI_FLAG_FULLSCREEN : 0);
        }

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            label.setText("YouTube video " + videoId);
        }

        @Override
        public void play() {
            label.setText("Playing YouTube video " + videoId);
        }
    }
}
