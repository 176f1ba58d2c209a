/*
 * Stand-in embedded player: it plays nothing and shows a blank view, and keeps what it is told:
 * the video and offset it loads, the style, fullscreen and the fullscreen listener.
 */
package com.google.android.youtube.player.a;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class StandInPlayer implements f {
   private final View view;
   public String videoId;
   public int offset;
   public String style;
   public boolean fullscreen;
   public g fullscreenListener;

   public StandInPlayer(Context context) {
      this.view = new View(context);
   }

   public void a(g listener) {
      this.fullscreenListener = listener;
   }

   public void a(String style) {
      this.style = style;
   }

   public void a(Configuration configuration) {}

   public w s() {
      return new w(this.view);
   }

   public boolean a(int keyCode, KeyEvent event) {
      return false;
   }

   public boolean b(int keyCode, KeyEvent event) {
      return false;
   }

   public void b(String videoId, int offset) {
      this.videoId = videoId;
      this.offset = offset;
   }

   public void l() {}

   public void m() {}

   public void n() {}

   public void o() {}

   public void p() {}

   public void q() {}

   public boolean a(Bundle state) {
      return false;
   }

   public Bundle r() {
      return new Bundle();
   }

   public void e(boolean enabled) {}

   public void a(boolean fullscreen) {
      this.fullscreen = fullscreen;
      if(this.fullscreenListener != null) {
         this.fullscreenListener.a(fullscreen);
      }
   }
}
