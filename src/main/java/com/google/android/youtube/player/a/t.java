/*
 * Implements YouTubePlayer by forwarding each call to an embedded player object. One setting is
 * also passed to a connection client. Each remote call catches RemoteException and rethrows it
 * inside r. The methods throw r without declaring it, so callers never handle a checked exception.
 */
package com.google.android.youtube.player.a;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.youtube.player.YouTubePlayer;

public final class t implements YouTubePlayer {
   private d connectionClient;
   private f embeddedPlayer;

   public t(d connectionClient, f embeddedPlayer) {
      // Both collaborators are checked for null and set only here. No method reassigns them.
      this.connectionClient = b_2.a(connectionClient, "connectionClient cannot be null");
      this.embeddedPlayer = b_2.a(embeddedPlayer, "embeddedPlayer cannot be null");
   }

   @Override
   public final void setOnFullscreenListener(final YouTubePlayer.OnFullscreenListener listener) {
      try {
         // The listener is adapted into the player's callback type, and each callback passes the
         // enabled flag straight to onFullscreen.
         this.embeddedPlayer.a(new g.a_2() {
            @Override
            public final void a(boolean enabled) {
               listener.onFullscreen(enabled);
            }
         });
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   @Override
   public final void setPlayerStyle(YouTubePlayer.PlayerStyle mode) {
      try {
         // The style travels as the enum constant's name, so renaming a PlayerStyle constant
         // changes the string the player receives.
         this.embeddedPlayer.a(mode.name());
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   @Override
   public final void a(String id) {
      // Loading without an offset is the same as passing offset 0.
      this.a(id, 0);
   }

   public final void a(Configuration configuration) {
      try {
         this.embeddedPlayer.a(configuration);
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final View a() {
      try {
         // The player returns a handle that w.a turns back into an object, and the cast throws
         // ClassCastException if that object is not a View.
         return (View)w.a(this.embeddedPlayer.s());
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final boolean a(int keyCode, KeyEvent event) {
      try {
         return this.embeddedPlayer.a(keyCode, event);
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final boolean b(int keyCode, KeyEvent event) {
      try {
         return this.embeddedPlayer.b(keyCode, event);
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final void a(String id, int offset) {
      try {
         this.embeddedPlayer.b(id, offset);
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final void e() {
      try {
         this.embeddedPlayer.p();
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final void c() {
      try {
         this.embeddedPlayer.n();
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final void b() {
      try {
         this.embeddedPlayer.m();
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final void f() {
      try {
         this.embeddedPlayer.q();
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final void g() {
      try {
         this.embeddedPlayer.l();
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final boolean a(Bundle bundle) {
      try {
         return this.embeddedPlayer.a(bundle);
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final Bundle h() {
      try {
         return this.embeddedPlayer.r();
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final void b(boolean enabled) {
      try {
         this.embeddedPlayer.e(enabled);
      } catch (RemoteException e) {
         throw new r(e);
      }
   }

   public final void a(boolean enabled) {
      try {
         // The embedded player is updated first; if it throws, the connection client is not told.
         this.embeddedPlayer.a(enabled);
         this.connectionClient.a(enabled);
      } catch (RemoteException e) {
         throw new r(e);
      }

      // This call sits outside the try, so it runs only after both calls above succeed.
      this.connectionClient.d();
   }

   public final void d() {
      try {
         this.embeddedPlayer.o();
      } catch (RemoteException e) {
         throw new r(e);
      }
   }
}
