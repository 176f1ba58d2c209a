/*
 * Stand-in for the video player API's player interface, with the members the app calls.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {
   void a(String videoId);

   void setPlayerStyle(PlayerStyle style);

   void setOnFullscreenListener(OnFullscreenListener listener);

   /**
    * Only DEFAULT here; the real enum also has MINIMAL and CHROMELESS.
    */
   enum PlayerStyle {
      DEFAULT
   }

   interface Provider {
   }

   interface OnInitializedListener {
      void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

      void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
   }

   interface OnFullscreenListener {
      void onFullscreen(boolean fullscreen);
   }
}
