package com.google.android.youtube.player.a;

/**
 * Stand-in for the video player API's unchecked wrapper of a failed call to the player.
 */
public final class r extends RuntimeException {
   public r(Throwable cause) {
      super(cause);
   }
}
