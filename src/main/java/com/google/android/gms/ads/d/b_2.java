/*
 * Lays out a single ad view. The first child is measured against the parent's constraints and
 * centred. When there is no visible child, the view sizes itself from the ad size its delegate
 * reports. The listener, ad size and ad unit id accessors all forward to that delegate.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.internal.atc;
import com.google.android.gms.internal.bhc;
import com.google.android.gms.internal.jn;

@bhc
public final class b_2 extends ViewGroup {
   private atc delegate;

   protected b_2() {
      super(null);
   }

   public final AdListener getAdListener() {
      return this.delegate.b();
   }

   public final d_2 getAdSize() {
      return this.delegate.c();
   }

   public final String getAdUnitId() {
      return this.delegate.e();
   }

   @Override
   protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      View child = this.getChildAt(0);
      // A gone child is neither measured nor laid out.
      if(child != null && child.getVisibility() != View.GONE) {
         int width = child.getMeasuredWidth();
         int height = child.getMeasuredHeight();
         // Offsets are relative to this view, so the free space is split evenly on both sides;
         // e.g. a 300-wide parent and a 200-wide child give childLeft 50 and a right edge of 250.
         int childLeft = (right - left - width) / 2;
         int childTop = (bottom - top - height) / 2;
         child.layout(childLeft, childTop, width + childLeft, height + childTop);
      }
   }

   @Override
   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Height stays 0 when neither a child nor an ad size is available, which gives a 0 by 0
      // request before the minimums below.
      int height = 0;
      View child = this.getChildAt(0);
      int width;
      if(child != null && child.getVisibility() != View.GONE) {
         this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
         width = child.getMeasuredWidth();
         height = child.getMeasuredHeight();
      } else {
         d_2 adSize = null;

         // getAdSize dereferences the delegate, so a missing delegate surfaces as a
         // NullPointerException that is logged here and leaves the width at 0.
         try {
            adSize = this.getAdSize();
         } catch (NullPointerException e) {
            jn.b("Unable to retrieve ad size.", e);
         }

         if(adSize != null) {
            Context context = this.getContext();
            width = adSize.b(context);
            height = adSize.a(context);
         } else {
            width = 0;
         }
      }

      // The size is raised to the suggested minimum and then fitted to the parent's spec; e.g. a
      // width of 320 under an AT_MOST 300 spec resolves to 300.
      int measuredWidth = Math.max(width, this.getSuggestedMinimumWidth());
      int measuredHeight = Math.max(height, this.getSuggestedMinimumHeight());
      this.setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
   }

   public final void setAdListener(AdListener listener) {
      this.delegate.a(listener);
   }

   public final void setAdSize(d_2 adSize) {
      // A single size is passed on as a one-element array.
      this.delegate.a(new d_2[]{adSize});
   }

   public final void setAdUnitId(String adUnitId) {
      this.delegate.a(adUnitId);
   }
}
