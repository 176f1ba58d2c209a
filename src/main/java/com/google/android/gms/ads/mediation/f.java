/*
 * Holds per-ad state for mediation: two boolean flags, an extras Bundle, views and a value of type
 * i. The view callbacks and e() have empty bodies, and d() and h() are not final, so subclasses
 * can override them to supply behaviour.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.bhc;

@bhc
public class f {
   protected boolean a;
   protected boolean b;
   protected View d;
   private View e;
   private com.google.android.gms.ads.i f_3;
   private boolean g;
   /**
    * Created with the object, and c() returns this same instance, so callers add extras in place.
    */
   protected Bundle c = new Bundle();

   public void a(View view) {}

   public final void a(com.google.android.gms.ads.i value) {
      this.f_3 = value;
   }

   public final void a(boolean value) {
      this.a = value;
   }

   public final boolean a() {
      return this.a;
   }

   public void b(View view) {}

   public final void b(boolean value) {
      this.b = value;
   }

   public final boolean b() {
      return this.b;
   }

   public final Bundle c() {
      return this.c;
   }

   public void c(View view) {}

   public View d() {
      return this.d;
   }

   public void e() {}

   public final View f() {
      return this.e;
   }

   public final com.google.android.gms.ads.i g() {
      return this.f_3;
   }

   public boolean h() {
      return this.g;
   }
}
