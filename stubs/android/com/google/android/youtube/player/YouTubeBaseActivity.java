// Stand-in for the YouTube Android Player API 1.2.2 (not served): the activity base class a
// YouTubePlayerView lives in; the stand-in player needs nothing from it.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here, while the API's class passes its lifecycle on to the player views it holds.
 */
public class YouTubeBaseActivity extends Activity {
}
