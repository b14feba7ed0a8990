/*
 * Shows one item of learning content in a viewer chosen by the "Type" extra: an image view, an
 * audio player, a video player or a web document viewer. onCreate reads the intent extras, builds
 * the local file path when the item is not online, then calls one show or play method, or a
 * failure dialog for any other type. Each show or play method hides the other viewers and loads
 * either onlinePath or localFile. The audio path owns a MediaPlayer whose readiness, kept in
 * isPrepared, is shared by the play, replay, pause and destroy handlers.
 */
package com.zennenor.empoweredtls.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;

public class OpenMediaActivity extends AppCompatActivity {
    /**
     * Set from the intent extras in onCreate; type picks the viewer, moduleName is shown as the
     * audio title, and modulePath is only read by prepareLocalFile.
     */
    String modulePath, moduleName, type;
    /**
     * The view fields are filled by ButterKnife.bind in onCreate through
     * OpenMediaActivity_ViewBinding, so they are null before that call.
     */
    RelativeLayout mAudioLayout;
    TouchImageView mImageType;
    VideoView mVideoView;
    AppCompatImageView mPlayPause, mReplay;
    AppCompatTextView mAudioName;
    ProgressBar mVideoPlayerProgressBar;
    WebView pdfViewer;
    /**
     * Created only by playAudio, so it stays null for other types; onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    private MediaController mediaController;
    /**
     * False unless the intent carries IsOnline true; when true the image, audio and video viewers
     * read onlinePath, otherwise they read localFile.
     */
    private boolean isOnline = false;
    /**
     * Set by the audio prepared callback and by a successful replay; it gates play/pause taps and
     * whether replay must stop the player first.
     */
    private boolean isPrepared = false;
    private String onlinePath;
    private File localFile;
    private String fileName;
    LinearLayout audioLayoutImg;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_media);
        // Fills the view fields from the layout just set, so it must follow setContentView and
        // precede every show or play method.
        ButterKnife.bind(this);
        // When the SubjectIcons flag is set, FLAG_SECURE keeps the window content out of
        // screenshots and non-secure displays.
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        new AlertDialog.Builder(OpenMediaActivity.this);
        modulePath = getIntent().getStringExtra("ModulePath");
        moduleName = getIntent().getStringExtra("ModuleName");
        type = getIntent().getStringExtra("Type");
        // Absent extras keep their defaults: isOnline stays false, and onlinePath and fileName
        // stay null.
        if (getIntent().hasExtra("IsOnline")) {
            isOnline = getIntent().getBooleanExtra("IsOnline", false);
        }
        if (getIntent().hasExtra("OnLinePath")) {
            onlinePath = getIntent().getStringExtra("OnLinePath");
        }
        if (getIntent().hasExtra("FileName")) {
            fileName = getIntent().getStringExtra("FileName");
        }
        // The local path must be built before the switch, because the image, audio and video
        // methods read localFile for offline items.
        if (!isOnline) prepareLocalFile();
        try {
            // Matching ignores case, so "Video" plays video; a missing Type throws here and ends
            // in the catch with the toast. Both PowerPoint MIME types go to the same web viewer as
            // PDF.
            switch (type.toLowerCase()) {
                case "image":
                    showImage();
                    break;
                case "audio":
                    playAudio();
                    break;
                case "video":
                    playVideo();
                    break;
                case "application/pdf":
                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                case "application/vnd.ms-powerpoint":
                    showPdf();
                    break;
                default:
                    showNoAppDialog(OpenMediaActivity.this);
                    break;
            }
        } catch (Exception e) {
            // Any exception from viewer setup is logged and shown as a short toast, and the
            // activity stays open.
            DebugLog.logException(e);
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The OK listener dismisses the dialog and finishes the activity; the dialog can also be
     * cancelled by back or by a touch outside it.
     */
    private void showNoAppDialog(Context context) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(context.getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(context.getResources().getString(R.string.no_app_aval));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));
        CustomAlertDialog alertDialog = new CustomAlertDialog(context, modelAlertDialog);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {

            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                OpenMediaActivity.this.finish();
            }
        });
        alertDialog.show();

    }

    private void playAudio() {
        new AlertDialog.Builder(OpenMediaActivity.this);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        pdfViewer.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.VISIBLE);
        mAudioName.setText(moduleName);
        // prepareAsync() loads off the UI thread and playback starts once the player is prepared.
        // A failure is only printed, and the player is left unprepared.
        mediaPlayer = new MediaPlayer();
        try {
            if (isOnline) {
                // With a null localFile this throws and is caught below, so the player stays
                // unprepared and taps on play/pause are ignored.
                mediaPlayer.setDataSource(onlinePath);
            } else {
                mediaPlayer.setDataSource(this.localFile.getAbsolutePath());
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    // If preparation completes while the activity is not resumed, playback does
                    // not start; the user must tap play.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        mp.start();
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPlayPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored until the player has been prepared.
                if (!isPrepared) {
                    return;
                }
                // The icon shows the action of the next tap: pausing shows the play icon, starting
                // shows the pause icon.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_play));
                } else {
                    mediaPlayer.start();
                    mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_pause));
                }
            }
        });

        // Replay rebuilds the player: stop is only valid on a prepared player, reset returns it to
        // idle so the data source can be set again, and prepare runs synchronously on the UI
        // thread before start.
        mReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isPrepared) {
                        mediaPlayer.stop();
                    }
                    isPrepared = false;
                    mediaPlayer.reset();
                    if (isOnline) {
                        mediaPlayer.setDataSource(onlinePath);
                    } else {
                        mediaPlayer.setDataSource(localFile.getAbsolutePath());
                    }
                    mediaPlayer.prepare();
                    isPrepared = true;
                    mediaPlayer.start();
                    mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_pause));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        // When the track ends the icon returns to play, and since isPlaying is then false the next
        // tap takes the start branch.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_play));
            }
        });
    }

    /**
     * Online images load through Glide, with the placeholder shown while loading and on failure;
     * offline images decode the whole file into a bitmap, and a missing file leaves the view
     * unchanged.
     */
    private void showImage() {
        mImageType.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        pdfViewer.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.GONE);
        if (isOnline) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.category_placeholder).error(R.mipmap.category_placeholder);
            Glide.with(this).load(onlinePath).apply(requestOptions).into(mImageType);
        } else {
            if (localFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(this.localFile.getAbsolutePath());
                mImageType.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Shows the document through a hosted viewer page, passing onlinePath as its url parameter, so
     * it reads onlinePath whatever isOnline is.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void showPdf() {
        mVideoPlayerProgressBar.setVisibility(View.GONE);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.GONE);
        // The audio layouts are emptied as well as hidden, so no audio controls stay under the
        // document.
        mAudioLayout.removeAllViews();
        audioLayoutImg.removeAllViews();
        pdfViewer.setVisibility(View.VISIBLE);
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Getting your file..");
            progressDialog.setCancelable(false);
            pdfViewer.requestFocus();
            pdfViewer.getSettings().setJavaScriptEnabled(true);
            String url = "https://docs.google.com/viewer?embedded=true&url=" + onlinePath;
            pdfViewer.loadUrl(url);
            pdfViewer.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView wView, String url) {
                    // An empty title is taken as a page that did not render, and the same URL is
                    // loaded again; this repeats on every finish with an empty title.
                    if (wView.getTitle().equals("")) {
                        wView.loadUrl(url);
                    } else {
                        super.onPageFinished(wView, url);
                    }
                }

                // Both a load error and an HTTP error response close the activity.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    OpenMediaActivity.this.finish();
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    OpenMediaActivity.this.finish();
                }

                // Returning true after loading the link in the same WebView keeps every navigation
                // inside this viewer instead of handing it to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }


            });
            pdfViewer.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // The non-cancelable dialog blocks the screen while a load is under 100
                    // percent and is dismissed at 100; each reload above shows it again.
                    if (progress < 100) {
                        progressDialog.show();
                    }

                    if (progress == 100) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Builds localFile as fileName inside a Document folder under the app's private files
     * directory, creating the folder when absent. It only builds the path; showImage checks that
     * the file exists, and the players do not.
     */
    private void prepareLocalFile() {
        try {
            //Get the private files dir
            ContextWrapper cw = new ContextWrapper(this);
            File fileDirectory = new File(cw.getFilesDir(), "Document");
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs();
            }
            // Generate file with name
            modulePath.split("/");
            this.localFile = new File(fileDirectory + "/" + fileName);

        } catch (Exception e) {
            // A failure is only printed and leaves localFile null.
            e.printStackTrace();
        }

    }

    /**
     * The spinner stays visible until the player is prepared, and the MediaController anchored to
     * the view supplies the playback controls.
     */
    private void playVideo() {
        mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        mAudioLayout.setVisibility(View.GONE);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediaController);

        if (isOnline) {
            mVideoView.setVideoPath(onlinePath);
        } else {
            this.mVideoView.setVideoURI(Uri.parse(localFile.getAbsolutePath()));

        }
        this.mVideoView.requestFocus();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoPlayerProgressBar.setVisibility(View.GONE);
                // After preparation the spinner follows buffering and shows when playback has
                // caught up with the buffered part.
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // Integer percent of the duration played, compared with the buffered
                        // percent: at 30000 ms of 120000 ms this is 25, so while playing a buffer
                        // at 25 shows the spinner and one at 60 hides it.
                        int currentPosition = mp.getCurrentPosition() * 100 / mp.getDuration();

                        if (mp.isPlaying()) {
                            if (currentPosition >= percent) {
                                mVideoPlayerProgressBar.setVisibility(View.VISIBLE);

                            } else {
                                mVideoPlayerProgressBar.setVisibility(View.GONE);

                            }
                        } else {
                            // While not playing, the spinner shows only when position and buffer
                            // meet below 100 percent, so a fully buffered video never shows it.
                            if (currentPosition == percent && percent != 100) {
                                mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
                            } else {
                                mVideoPlayerProgressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
        // Called before preparation finishes; VideoView keeps the start request and begins
        // playback once prepared.
        this.mVideoView.start();

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(getApplicationContext(), "Video over", Toast.LENGTH_SHORT).show();
            }
        });
        // Returning false leaves the error to VideoView's own handling.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                String message = "What " + what + " extra " + extra;
                return false;
            }
        });
    }

    /**
     * A missing type throws in the check below and is logged by the outer catch; super.onPause
     * runs in every case.
     */
    @Override
    protected void onPause() {
        try {
            // Audio playback is paused on every pause, and coming back to the activity does not
            // resume it. The player is released in onDestroy.
            if (type.equalsIgnoreCase("audio")) {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        this.mediaPlayer.pause();
                        mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_play));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        super.onPause();
    }

    /**
     * Only the audio path creates mediaPlayer; it is released here and the field is set to null.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
