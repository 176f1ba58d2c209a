/*
 * Stand-in for the push SDK: init keeps the handler for opened notifications, and
 * openNotification delivers one to it as the device would when the user taps it.
 */
package com.onesignal;

import android.content.Context;

public class ah {
   private static i openedHandler;

   public static a a(Context context) {
      return new a();
   }

   /** The user opened a notification with this launch URL (null or empty for none). */
   public static void openNotification(String launchUrl) {
      if(openedHandler != null) {
         openedHandler.a(new aa(launchUrl));
      }
   }

   public static class a {
      private i handler;

      public a a(i handler) {
         this.handler = handler;
         return this;
      }

      /** Whether notifications show while the app is in focus; the stand-in shows none. */
      public a a(boolean inFocusDisplaying) {
         return this;
      }

      /**
       * Only keeps the handler; the real init also registers the device for push.
       */
      public void a() {
         openedHandler = this.handler;
      }
   }

   public interface i {
      void a(aa result);
   }
}
