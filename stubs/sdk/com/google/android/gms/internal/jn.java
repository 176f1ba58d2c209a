/*
 * Stand-in for the ads SDK's internal log.
 */
package com.google.android.gms.internal;

import android.util.Log;

public final class jn {
   public static void b(String message, Throwable error) {
      Log.e("Ads", message, error);
   }
}
