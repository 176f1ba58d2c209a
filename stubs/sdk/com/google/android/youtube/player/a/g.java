/*
 * Stand-in for the video player API's fullscreen callback from the embedded player.
 */
package com.google.android.youtube.player.a;

public interface g {
   void a(boolean fullscreen);

   abstract class a_2 implements g {
   }
}
