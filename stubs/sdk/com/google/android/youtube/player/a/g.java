package com.google.android.youtube.player.a;

/**
 * Stand-in for the video player API's fullscreen callback from the embedded player.
 */
public interface g {
   void a(boolean fullscreen);

   abstract class a_2 implements g {
   }
}
