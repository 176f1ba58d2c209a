/*
 * Stand-in for the ads SDK's ad size, given in density-independent pixels.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class d_2 {
   private final int width;
   private final int height;

   public d_2(int width, int height) {
      this.width = width;
      this.height = height;
   }

   /** The width in pixels on this context's display. */
   public int b(Context context) {
      return Math.round(this.width * context.getResources().getDisplayMetrics().density);
   }

   /** The height in pixels on this context's display. */
   public int a(Context context) {
      return Math.round(this.height * context.getResources().getDisplayMetrics().density);
   }
}
