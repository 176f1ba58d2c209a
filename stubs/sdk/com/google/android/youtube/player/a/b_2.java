/*
 * Stand-in for the video player API's argument checks.
 */
package com.google.android.youtube.player.a;

public final class b_2 {
   public static <T> T a(T reference, String message) {
      if(reference == null) {
         throw new NullPointerException(message);
      }
      return reference;
   }
}
