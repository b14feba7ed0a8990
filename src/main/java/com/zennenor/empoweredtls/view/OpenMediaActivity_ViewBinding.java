/*
 * Looks up each required view by its layout id inside the given root and assigns it, cast to the
 * field's type, to the matching field of an OpenMediaActivity. The constructor does all the work;
 * unbind is empty, so the fields keep their views after unbinding.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;
import com.ortiz.touchview.TouchImageView;

public class OpenMediaActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws when the id is missing or the view has another type, naming the field in
     * the message, so a layout lacking any of these nine views fails at bind time.
     */
    public OpenMediaActivity_ViewBinding(OpenMediaActivity target, View source) {
        target.mImageType = Utils.findRequiredViewAsType(source, R.id.imageType, "field 'mImageType'", TouchImageView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
        target.mAudioName = Utils.findRequiredViewAsType(source, R.id.audioName, "field 'mAudioName'", AppCompatTextView.class);
        target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.btnPlayPause, "field 'mPlayPause'", AppCompatImageView.class);
        target.mReplay = Utils.findRequiredViewAsType(source, R.id.btnReplay, "field 'mReplay'", AppCompatImageView.class);
        target.mAudioLayout = Utils.findRequiredViewAsType(source, R.id.audioLayout, "field 'mAudioLayout'", RelativeLayout.class);
        target.mVideoPlayerProgressBar = Utils.findRequiredViewAsType(source, R.id.videoPlayerProgressBar, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
        target.pdfViewer = Utils.findRequiredViewAsType(source, R.id.pdfwebView, "field 'pdfViewer'", WebView.class);
        target.audioLayoutImg = Utils.findRequiredViewAsType(source, R.id.layoutAudioImg, "field 'audioLayoutImg'", LinearLayout.class);
    }

    @Override
    public void unbind() {}
}
