/*
 * Stand-in for the push SDK's opened-notification result: a.d.k is the launch URL.
 */
package com.onesignal;

public class aa {
   public final Notification a = new Notification();

   aa(String launchUrl) {
      this.a.d.k = launchUrl;
   }

   public static class Notification {
      public final Payload d = new Payload();
   }

   public static class Payload {
      public String k;
   }
}
