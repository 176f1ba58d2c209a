/*
 * Stand-in for the ads SDK's initialisation: it keeps the app id it was started with.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class h {
   public static String appId;

   public static void a(Context context, String applicationId) {
      appId = applicationId;
   }
}
