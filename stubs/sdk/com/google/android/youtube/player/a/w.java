/*
 * Stand-in for the video player API's wrapper that carries the player's view to the app.
 */
package com.google.android.youtube.player.a;

public final class w {
   private final Object value;

   public w(Object value) {
      this.value = value;
   }

   public static Object a(w wrapper) {
      return wrapper.value;
   }
}
