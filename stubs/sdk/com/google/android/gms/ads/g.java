/*
 * Stand-in for the ads SDK's interstitial ad: it counts as loaded once a request is loaded, and
 * showing it closes it at once, posting c() (closed) to the listener set by then.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
   private boolean loaded;
   private AdListener listener;

   public g(Context context) {}

   /** Sets the ad unit id; the stand-in serves every unit alike. */
   public void a(String adUnitId) {}

   public void a(AdRequest request) {
      this.loaded = true;
   }

   public boolean a() {
      return this.loaded;
   }

   /**
    * Shows nothing and posts closed at once; a real interstitial stays up until the user dismisses
    * it.
    */
   public void b() {
      this.loaded = false;
      new Handler(Looper.getMainLooper()).post(new Runnable() {
         @Override
         public void run() {
            if(listener != null) {
               listener.c();
            }
         }
      });
   }

   public void a(AdListener listener) {
      this.listener = listener;
   }
}
