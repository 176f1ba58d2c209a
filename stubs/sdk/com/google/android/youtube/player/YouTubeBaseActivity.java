package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the video player API's base activity that hosts a player view.
 */
public class YouTubeBaseActivity extends Activity {
}
