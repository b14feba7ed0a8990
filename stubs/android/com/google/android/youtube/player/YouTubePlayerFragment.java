// Stand-in for the YouTube Android Player API 1.2.2 (not served): a fragment holding a
// YouTubePlayerView; initialize() is passed on to the view once it exists.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayerView playerView;
    private YouTubePlayer.OnInitializedListener listener;

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The developer key is dropped here, while the API's fragment passes it to the YouTube
        // service.
        this.listener = listener;
        if (playerView != null) {
            playerView.initialize(this, listener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = new YouTubePlayerView(getActivity());
        if (listener != null) {
            playerView.initialize(this, listener);
        }
        return playerView;
    }
}
