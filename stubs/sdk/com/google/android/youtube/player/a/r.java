/*
 * Stand-in for the video player API's unchecked wrapper of a failed call to the player.
 */
package com.google.android.youtube.player.a;

public final class r extends RuntimeException {
   public r(Throwable cause) {
      super(cause);
   }
}
