/*
 * Starts the player screen with a video id in the PlayVideoId extra and reads what the
 * YouTubePlayerView's embedded player recorded: the id, an offset of 0, the DEFAULT style and a
 * fullscreen listener.
 */
package com.sollatec.hot.video2;

import android.content.Intent;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.a.StandInPlayer;
import com.sollatec.hot.video2.activity.PlayVideoActivity;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class PlayVideoActivityTest extends AppTestBase {
    @Test
    public void playerLoadsTheVideoFromTheStart() {
        Intent intent = new Intent(app, PlayVideoActivity.class).putExtra("PlayVideoId", "abc");
        PlayVideoActivity activity = start(PlayVideoActivity.class, intent);
        // Idled so that player set-up posted by the activity has run before the fields are read.
        shadowOf(getMainLooper()).idle();
        StandInPlayer player = ((YouTubePlayerView) activity.findViewById(R.id.YoutubePlayer)).embeddedPlayer;
        assertEquals("abc", player.videoId);
        assertEquals(0, player.offset);
        assertEquals("DEFAULT", player.style);
        assertNotNull(player.fullscreenListener);
    }
}
