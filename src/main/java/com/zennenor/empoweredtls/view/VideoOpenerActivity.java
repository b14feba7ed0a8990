/*
 * Plays one course module's video full screen and reports viewing progress to the course API. The
 * video is either streamed from a path passed in the intent or read from a file under the app's
 * private Document folder. onCreate reads the intent extras and resolves the local file when
 * offline, then setupVideoPlayer wires the VideoView, its controller and the prepare, buffering,
 * error and completion listeners. Progress goes out through sendContentCompletion as "inprogress"
 * when the screen pauses or the user confirms leaving, and as "completed" when playback ends. When
 * the module's status is already "inprogress", each resume offers to jump to the saved position.
 */
package com.zennenor.empoweredtls.view;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelModuleSequence;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoOpenerActivity extends AppCompatActivity {

    /**
     * Module being played, from the "Module" extra; its id goes into every report and its status
     * decides whether the resume prompt appears.
     */
    private ModelModuleSequence courseModule;

    private File videoFile;

    /**
     * Chooses the source: true streams onlinePath, false plays videoFile; it also turns buffering
     * detection on.
     */
    private boolean isOnline = false;

    private String onlinePath;

    private MediaController mediaController;

    /**
     * Playback position in milliseconds, captured just before an in-progress report.
     */
    private Integer currentPosition;

    /**
     * Saved position from the "videoSeekedLocation" extra, in seconds, optionally followed by "/"
     * and more text; empty means no seek on resume.
     */
    private String seekedLocation = "";

    /**
     * Millisecond seek target that resumeVideo computes from seekedLocation.
     */
    private int seekPosition = 0;

    private String fileName;

    /**
     * Set once completion is reported, so onPause sends no further in-progress report.
     */
    private boolean isCompleted = false;

    /**
     * Set by the error listener; the completion listener reads it.
     */
    private boolean hasPlaybackError = false;

    //Rest Api
    SharedPreferences preferences;
    /**
     * Authorization value built in onCreate; stays null if no login response is held.
     */
    String authToken;
    APIInterface apiInterface;

    @BindView(R.id.videoView)
    VideoView mVideoView;
    @BindView(R.id.videoPlayerProgressBar)
    ProgressBar mVideoPlayerProgressBar;
    @BindView(R.id.play_video_button)
    ImageButton mPlayVideoButton;

    /**
     * From the "ModulePath" extra; if it is null, the split in prepareVideoFile throws inside its
     * try and videoFile is left unset.
     */
    String modulePath;

    /**
     * From the "courseID" extra and sent with every report; it stays null when that extra is
     * absent.
     */
    private Integer courseId;

    /**
     * Returns whole seconds, a dot, then the full millisecond count, because toMillis on a
     * millisecond value returns it unchanged: 1500 ms gives "1.1500", and 65000 ms gives
     * "65.65000".
     */
    private String formatTime(Integer videoCurrentPosition) {
        long encryptionCurrTime = TimeUnit.MILLISECONDS.toMillis(videoCurrentPosition);
        return TimeUnit.MILLISECONDS.toSeconds(videoCurrentPosition) +
                "." + encryptionCurrTime;
    }

    /**
     * Posts a progress record asynchronously. The body carries courseId, the module id, courseId
     * concatenated with the status and then encrypted, and the time string. Only a received
     * response is inspected, for an unauthorized result. A network failure is ignored, and any
     * exception while building the request is printed.
     */
    private void sendContentCompletion(ModelModuleSequence courseModules, String status, String time) {
        try {
            ModelContentCompletion contentCompletion = new ModelContentCompletion(courseId,
                    courseModules.getModuleId(), EncryptionUtil.encrypt(courseId + status), time);

            apiInterface.postContentCompletion(authToken, contentCompletion).enqueue(new Callback<ModelContentCompletion>() {
                @Override
                public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {
                    try {
                        AppUtils<ModelContentCompletion> util = new AppUtils<>();
                        // Passes this activity to the helper so it can deal with an unauthorized
                        // reply.
                        util.handleUnauthorized(response, VideoOpenerActivity.this);
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelContentCompletion> call, Throwable t) {
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeks to the saved location if there is one, then starts playback either way. Only the part
     * before the first "/" is parsed as seconds, and the fraction is dropped on conversion:
     * "12.5/300" gives 12.5, then 12, then seekTo(12000).
     */
    private void resumeVideo() {
        if (seekedLocation.equalsIgnoreCase("") == false) {
            float sec = 0;
            String limit = "";
            if (seekedLocation.contains("/")) {
                int limitIndex = seekedLocation.indexOf("/");
                if (limitIndex != -1)
                    limit = seekedLocation.substring(0, limitIndex);
                sec = Float.parseFloat(limit);
            } else {
                sec = Float.parseFloat(seekedLocation);
            }
            seekPosition = (int) TimeUnit.SECONDS.toMillis((long) sec);
            mVideoView.seekTo(seekPosition);
        }
        mVideoView.start();
    }

    /**
     * Points videoFile at fileName inside the Document folder of the app's internal files
     * directory, creating the folder first. Any exception is printed and leaves videoFile unset,
     * so the local branch of setupVideoPlayer then throws into onCreate's catch.
     */
    private void prepareVideoFile() {
        try {
            File directory;
            ContextWrapper contextWrapper = new ContextWrapper(this);
            File path = contextWrapper.getFilesDir();
            directory = new File(path, "Document");

            if (!directory.exists()) {
                directory.mkdirs();
            }
            String modulePathArray[] = modulePath.split("/");

            File fileLess = new File(directory + "/" + fileName);
            videoFile = fileLess;
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Builds the controller and the source, then installs the listeners. The prepared listener,
     * installed last, runs bufferingListener first and then locks the controller's fast-forward
     * button and seek bar.
     */
    private void setupVideoPlayer() throws Exception {
        // The back key pressed while the controller has focus closes the screen directly, skipping
        // the exit dialog that onBackPressed shows.
        mediaController = new MediaController(this) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
                return super.dispatchKeyEvent(event);
            }
        };
        mediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediaController);

        if (isOnline == true) {
            mVideoView.setVideoPath(onlinePath);
        } else {
            // Offline source; this needs prepareVideoFile to have set videoFile.
            mVideoView.setVideoURI(Uri.parse(videoFile.getAbsolutePath()));
        }
        mVideoView.requestFocus();
        mVideoView.pause();

        // This listener is run from the listener installed by the setOnPreparedListener call
        // below.
        final MediaPlayer.OnPreparedListener bufferingListener = (
                new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        // Hides the loading spinner once the media is ready.
                        mVideoPlayerProgressBar.setVisibility(View.GONE);
                        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                            @Override
                            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                                // Buffering is inferred only for streams, by comparing playback
                                // progress as a percentage with the buffered percent. Being paused
                                // exactly at the buffered point (short of 100), or playing at or
                                // past it, counts as buffering. Example: at 30000 of 100000 ms,
                                // pos is 30, so a buffered percent of 30 shows the spinner.
                                boolean isBuffering = false;
                                if (isOnline) {
                                    int pos = mp.getCurrentPosition();
                                    pos *= 100;
                                    pos /= mp.getDuration();
                                    if (mp.isPlaying() == false) {
                                        if (pos == percent && percent != 100) {
                                            isBuffering = true;
                                        }
                                    } else if (mp.isPlaying() && pos >= percent) {
                                        isBuffering = true;
                                    }
                                }
                                if (isBuffering) {
                                    mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
                                } else {
                                    mVideoPlayerProgressBar.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                }

        );
        mVideoView.start();
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After a playback error, the OK of VideoView's error dialog lands here: the
                // screen closes without reporting completion.
                if (hasPlaybackError) {
                    finish();
                    return;
                }
                // The end position is sent as both halves of the time string, marking the video as
                // fully watched.
                String str = formatTime(mVideoView.getCurrentPosition());
                // Set before the report, so the onPause that finish() triggers does not also send
                // "inprogress".
                isCompleted = true;
                sendContentCompletion(courseModule, "completed", str + "/" + str);
                Toast.makeText(getApplicationContext(), "Video over", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                String temp = "";
                temp += "What " + what;
                temp += " extra " + extra;
                // Returning false leaves the error to VideoView's own handling; the flag routes
                // the completion that follows into a plain close.
                hasPlaybackError = true;
                return false;
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                bufferingListener.onPrepared(mp);
                // The controller's fast-forward button and progress bar are found through the
                // framework's own ids. Replacing the button's click listener with an empty one
                // makes fast-forward do nothing.
                int fastForwardId = getResources().getIdentifier("ffwd", "id", "android");
                fastForwardButton = (ImageButton) mediaController.findViewById(fastForwardId);
                fastForwardButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                int seekBarId = getResources().getIdentifier("mediacontroller_progress",
                        "id", "android");
                seekBar = (SeekBar) mediaController.findViewById(seekBarId);
                // The seek bar gets disabled as soon as the user touches it
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seekBar.setEnabled(false);
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                        seekBar.setEnabled(false);
                    }

                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {

                    }
                });


            }
        });
    }

    /**
     * Controller views captured in the prepared listener.
     */
    ImageButton fastForwardButton;
    SeekBar seekBar;

    /**
     * Asks whether to leave the module. Yes, when online, records the current position as
     * "inprogress" and closes; offline, it just closes. No resumes playback, which onBackPressed
     * paused before showing this dialog.
     */
    private void showExitDialog() {
        boolean flag = true;
        ModelAlertDialog info = new ModelAlertDialog();
        info.setSuccess(flag);
        info.setInfo(true);
        info.setAlertTitle("");
        info.setAlertMsg(getResources().getString(R.string.exitModule));
        //Positive Button
        info.setPositiveEnabled(flag);
        //Negative Button
        info.setNegativeEnabled(flag);
        info.setNeutralEnabled(false);
        info.setTextPositiveBtn(getResources().getString(R.string.yes));
        info.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, info);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelling with back or an outside touch dismisses the dialog without restarting the
        // video, because only the No button calls start.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                if (NetworkUtils.isConnected(VideoOpenerActivity.this) == true) {
                    try {
                        alertDialog.dismiss();
                        if (mVideoView != null) {
                            currentPosition = mVideoView.getCurrentPosition();
                            mVideoView.pause();
                            String str = formatTime(currentPosition) + "/" + formatTime(currentPosition);
                            sendContentCompletion(courseModule, "inprogress", str);

                            finish();
                        }
                    } catch (Exception e) {
                        DebugLog.logException(e);
                    }
                } else {
                    alertDialog.dismiss();
                    finish();
                }
            }
        });

        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
                mVideoView.start();
            }
        });


        alertDialog.show();

    }

    /**
     * Offers to continue from the saved position. Yes, when online, seeks through resumeVideo;
     * offline, it only starts from wherever the view already is. No restarts from the beginning.
     */
    private void showResumeDialog() {
        boolean flag = true;
        ModelAlertDialog info = new ModelAlertDialog();
        info.setSuccess(flag);
        info.setInfo(true);
        info.setAlertTitle("");
        info.setAlertMsg(getResources().getString(R.string.alert_msg_video_resume));
        //Positive Button
        info.setPositiveEnabled(flag);
        //Negative Button
        info.setNegativeEnabled(flag);
        info.setNeutralEnabled(false);
        info.setTextPositiveBtn(getResources().getString(R.string.yes));
        info.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, info);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelling here leaves playback as it was when the dialog opened.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveListener() {
            @Override
            public void onPositiveClick() {
                if (NetworkUtils.isConnected(VideoOpenerActivity.this) == true) {
                    resumeVideo();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    mVideoView.start();
                }
            }
        });

        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
                mVideoView.seekTo(0);
                mVideoView.start();
            }
        });


        alertDialog.show();

    }

    @Override
    public void onBackPressed() {
        // Pauses first so the video holds still while the exit dialog is open.
        mVideoView.pause();
        showExitDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView for it to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_opener);
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and screen recording of this window while caching is on.
        if (SubjectIcons.cacheEnabled == true) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        new AlertDialog.Builder(VideoOpenerActivity.this);
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        try {
            // Joins the token type and access token with a space. If no login response is held,
            // the exception is logged, and both the token and apiInterface stay null, so later
            // reports fail inside sendContentCompletion's catch.
            authToken = AppSession.loginResponse.getToken_type() + " " + AppSession.loginResponse.getAccess_token();
            apiInterface = ApiClient.getGsonRetrofit().create(APIInterface.class);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        courseModule = (ModelModuleSequence) getIntent().getParcelableExtra("Module");
        modulePath = getIntent().getStringExtra("ModulePath");
        String moduleName = getIntent().getStringExtra("ModuleName");
        String message = getIntent().getStringExtra("Type");
        // Each of these extras is read only when present, so a missing one keeps the field's
        // default.
        if (getIntent().hasExtra("IsOnline")) {
            isOnline = getIntent().getBooleanExtra("IsOnline", false);

        }
        if (getIntent().hasExtra("OnLinePath")) {
            onlinePath = getIntent().getStringExtra("OnLinePath");
        }
        if (getIntent().hasExtra("FileName")) {
            fileName = getIntent().getStringExtra("FileName");

        }
        if (getIntent().hasExtra("videoSeekedLocation")) {
            seekedLocation = getIntent().getStringExtra("videoSeekedLocation");

        }
        if (getIntent().hasExtra("courseID")) {
            courseId = getIntent().getIntExtra("courseID", 0);
        }
        // Only offline playback needs a local file; online playback uses onlinePath.
        if (!isOnline) {
            prepareVideoFile();
        }
        // The play button is hidden, and its click handler below is empty.
        mPlayVideoButton.setVisibility(View.GONE);
        try {
            setupVideoPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlayVideoButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Every pause, including one caused by finish(), sends an "inprogress" report unless
            // the video has already completed.
            if (mVideoView != null && !isCompleted) {
                currentPosition = mVideoView.getCurrentPosition();
                mVideoView.pause();
                String str = formatTime(currentPosition) + "/" + formatTime(currentPosition);
                sendContentCompletion(courseModule, "inprogress", str);
            }
        } catch (Exception e) {
            DebugLog.logVerbose("TAG", "--> " + e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, including the first one after onCreate, so returning to the
            // screen while the module is "inprogress" asks again. A null module or status is
            // caught and logged.
            if (courseModule.getStatus().equalsIgnoreCase("inprogress")) {
                showResumeDialog();
            }
        } catch (Exception e) {
            DebugLog.logVerbose("VideoPlayerActivity", "Exception" + e.toString());
        }
    }

}
