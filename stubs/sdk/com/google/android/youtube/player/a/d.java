/*
 * Stand-in for the video player API's connection client to the player service; with no service
 * there is nothing to tell it.
 */
package com.google.android.youtube.player.a;

public class d {
   public void a(boolean fullscreen) {}

   public void d() {}
}
