/*
 * Plays one YouTube video whose id arrives in the launching intent's "PlayVideoId" extra. onCreate
 * reads the id, then initializes the player view with Constants.apiKey; when initialization
 * succeeds the player is stored and playVideo hands it the id.
 */
package com.sollatec.hot.video2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.sollatec.hot.video2.R;
import com.sollatec.hot.video2.utils.Constants;

public class PlayVideoActivity extends YouTubeBaseActivity {

    private Activity activity;

    private YouTubePlayerView playerView;
    private String videoId;
    private YouTubePlayer player;

    /**
     * Logs the id at error level, then passes it to the stored player; player is null until
     * onInitializationSuccess sets it, so an earlier call only logs.
     */
    private void playVideo(String videoId) {

        Log.e("videoId id==>", videoId);

        if (player != null) {
            player.a(videoId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        activity = this;

        playerView = (YouTubePlayerView) findViewById(R.id.YoutubePlayer);

        Bundle bundle = getIntent().getExtras();
        // Without extras, videoId stays null.
        if (bundle != null) {

            videoId = bundle.getString("PlayVideoId");
        }

        playerView.initialize(Constants.apiKey, new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            }

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {

                PlayVideoActivity.this.player = player;
                PlayVideoActivity.this.player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

                playVideo(videoId);

                // Fullscreen changes are received but ignored.
                player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {

                    @Override
                    public void onFullscreen(boolean arg0) {

                    }

                });
            }
        });
    }
}
