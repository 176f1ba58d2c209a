/*
 * Stand-in for the ads SDK's internal ad view state that ads.d.b_2 reads and writes: it keeps the
 * listener, the ad sizes and the ad unit id.
 */
package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.d_2;

public final class atc {
   private AdListener listener;
   private d_2[] sizes;
   private String adUnitId;

   public AdListener b() {
      return this.listener;
   }

   public d_2 c() {
      return this.sizes == null ? null : this.sizes[0];
   }

   public String e() {
      return this.adUnitId;
   }

   public void a(AdListener listener) {
      this.listener = listener;
   }

   public void a(d_2[] sizes) {
      this.sizes = sizes;
   }

   public void a(String adUnitId) {
      this.adUnitId = adUnitId;
   }
}
