/*
 * Binds the three views of VideoOpenerActivity from its layout: the constructor looks up each id
 * under the given root view and assigns it, checked against the expected type, to the activity's
 * field.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class VideoOpenerActivity_ViewBinding implements Unbinder {
    public VideoOpenerActivity_ViewBinding(VideoOpenerActivity videoOpenerActivity, View view) {
        videoOpenerActivity.mVideoView = Utils.findRequiredViewAsType(view, R.id.videoView, "field 'mVideoView'", VideoView.class);
        videoOpenerActivity.mVideoPlayerProgressBar = Utils.findRequiredViewAsType(view, R.id.videoPlayerProgressBar, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
        videoOpenerActivity.mPlayVideoButton = Utils.findRequiredViewAsType(view, R.id.play_video_button, "field 'mPlayVideoButton'", ImageButton.class);
    }

    /**
     * Nothing is released here; the activity's view fields stay set.
     */
    @Override
    public void unbind() {
    }
}
