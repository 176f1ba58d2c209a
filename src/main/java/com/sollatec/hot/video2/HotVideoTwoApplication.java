/*
 * Application singleton that owns the shared interstitial ad and its request. On create it stores
 * itself in the static instance and registers a handler for opened notifications. It then loads
 * the first interstitial and initialises the ads library with the app id. Adapters reach it
 * through getInstance to show the ad, then reload it after it closes.
 */
package com.sollatec.hot.video2;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;
import com.sollatec.hot.video2.activity.AppListActivity;
import com.onesignal.aa;
import com.onesignal.ah;

public class HotVideoTwoApplication extends Application {
   private static final String TAG = HotVideoTwoApplication.class.getSimpleName();
   public AdRequest adRequest;
   public g interstitialAd;
   public static HotVideoTwoApplication instance;

   public HotVideoTwoApplication() {
      instance = this;
   }

   public static HotVideoTwoApplication getInstance() {
      return instance;
   }

   public static Context getAppContext() {
      if(instance == null) {
         instance = new HotVideoTwoApplication();
      }

      return instance;
   }

   /**
    * Each call builds a new ad and request, replacing the previous ones. Any exception is
    * swallowed, which can leave interstitialAd set to an ad that never received a request.
    */
   public void loadInterstitialAd() {
      try {
         this.interstitialAd = new g(this);
         this.interstitialAd.a(this.getString(R.string.interstitial_ads_id));
         this.adRequest = new AdRequest.Builder().build();
         this.interstitialAd.a(this.adRequest);
      } catch (Exception e) {
         // Ad loading failures are ignored.
      }
   }

   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
   }

   /**
    * Returns true only when a() reports true and b() has run; a null interstitialAd throws inside
    * the try and yields false.
    */
   public boolean showInterstitialAd() {
      try {
         if(this.interstitialAd.a()) {
            this.interstitialAd.b();
            return true;
         }
      } catch (Exception e) {
         // No ad available; fall through.
      }

      return false;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      instance = this;
      NotificationOpenHandler handler = new NotificationOpenHandler();
      ah.a(this).a(handler).a(true).a();
      this.loadInterstitialAd();
      h.a(this, this.getString(R.string.admob_app_id));
   }

   @Override
   public void onTerminate() {
      super.onTerminate();
   }

   public class NotificationOpenHandler implements ah.i {
      @Override
      public void a(aa result) {
         String launchUrl = result.a.d.k;
         Log.e("launchURL", "0------->" + launchUrl);
         // A null or empty launch URL opens the app list instead of a view for the URL.
         if(launchUrl != null && !launchUrl.equalsIgnoreCase("")) {
            Log.d("", "Launch URL: " + launchUrl);

            try {
               Intent intent = new Intent(Intent.ACTION_VIEW);
               intent.setData(Uri.parse(launchUrl));
               // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
               // context, which has no task of its own.
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
               HotVideoTwoApplication.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
               Log.e(TAG, "No activity opens " + launchUrl, e);
            }
         } else {
            Intent intent = new Intent(HotVideoTwoApplication.instance, AppListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            HotVideoTwoApplication.this.startActivity(intent);
         }
      }
   }
}
