/*
 * Stand-in for the video player API's view: initialize wraps a stand-in embedded player in the
 * player class t, shows its blank view and posts t to the listener.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.youtube.player.a.StandInPlayer;
import com.google.android.youtube.player.a.d;
import com.google.android.youtube.player.a.t;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
   public StandInPlayer embeddedPlayer;

   public YouTubePlayerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Ignores the developer key and always reports success; the real view binds the player service
    * and can report failure.
    */
   public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
      this.embeddedPlayer = new StandInPlayer(getContext());
      final t player = new t(new d(), this.embeddedPlayer);
      addView(player.a());
      new Handler(Looper.getMainLooper()).post(new Runnable() {
         @Override
         public void run() {
            listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
         }
      });
   }
}
