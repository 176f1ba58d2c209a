/*
 * Stand-in for the ads SDK's banner view: it shows nothing, and each loadAd posts a() (loaded) to
 * the listener set by the time the main looper runs it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
   private AdListener listener;

   public AdView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Always reports loaded and fetches nothing; the real AdView fetches an ad and can report
    * failure.
    */
   public void loadAd(AdRequest request) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
         @Override
         public void run() {
            if(listener != null) {
               listener.a();
            }
         }
      });
   }

   public void setAdListener(AdListener listener) {
      this.listener = listener;
   }
}
