/*
 * Stand-in for the video player API's reason of a failed initialisation; the stand-in never fails.
 */
package com.google.android.youtube.player;

public class YouTubeInitializationResult {
}
