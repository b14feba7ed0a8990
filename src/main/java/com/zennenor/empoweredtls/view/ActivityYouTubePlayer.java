/*
 * Plays one YouTube video full screen, using the id from the "youTubeVideoId" intent extra.
 * onCreate reads the id, may block screen capture, then initializes the player fragment with this
 * activity as the listener. onInitializationSuccess loads and starts the video.
 * onInitializationFailure shows either the library's recovery dialog or a toast, and a return from
 * that dialog runs initialization again through getPlayerProvider.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.android.youtube.player.YouTubePlayerView;

public class ActivityYouTubePlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    YouTubePlayerFragment playerFragment;

    /**
     * Request code given to the recovery dialog and checked again in onActivityResult, so the
     * result is known to belong to that dialog and the player is initialized once more.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayer youTubePlayer;
    /**
     * Stays null when the intent has no such extra; it is read only in onInitializationSuccess,
     * which runs after onCreate has set it.
     */
    private String videoId;

    protected YouTubePlayer.Provider getPlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtubeplayerfragment);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this, String.format("There was an error initializing" +
                    " the YouTubePlayer (%1$s)", result.toString()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player comes back from saved state and nothing is reloaded;
        // otherwise the video is set full screen, loaded and started.
        if (!wasRestored) {
            youTubePlayer = player;
            youTubePlayer.setFullscreen(true);
            youTubePlayer.loadVideo(videoId);
            youTubePlayer.play();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result code for the recovery request leads to a new initialization, so closing the
        // dialog without fixing anything also starts another attempt.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            getPlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);
        ButterKnife.bind(this);

        // Get video id from intent
        Intent intent = getIntent();
        if (intent != null) {
            videoId = intent.getStringExtra("youTubeVideoId");
        }

        if (SubjectIcons.cacheEnabled) {
            // Prevent screen capture
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        playerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubeplayerfragment);
        playerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
    }
}
