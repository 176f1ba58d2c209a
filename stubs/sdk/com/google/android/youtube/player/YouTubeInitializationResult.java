package com.google.android.youtube.player;

/**
 * Stand-in for the video player API's reason of a failed initialisation; the stand-in never fails.
 */
public class YouTubeInitializationResult {
}
