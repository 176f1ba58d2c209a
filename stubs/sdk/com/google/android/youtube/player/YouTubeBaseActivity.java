/*
 * Stand-in for the video player API's base activity that hosts a player view.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Adds no lifecycle handling; the real activity drives its player views.
 */
public class YouTubeBaseActivity extends Activity {
}
