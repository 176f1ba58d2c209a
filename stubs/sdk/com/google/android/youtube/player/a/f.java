/*
 * Stand-in for the video player API's embedded player, with the calls that t forwards to it.
 */
package com.google.android.youtube.player.a;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface f {
   void a(g listener) throws RemoteException;

   void a(String style) throws RemoteException;

   void a(Configuration configuration) throws RemoteException;

   w s() throws RemoteException;

   boolean a(int keyCode, KeyEvent event) throws RemoteException;

   boolean b(int keyCode, KeyEvent event) throws RemoteException;

   void b(String videoId, int offset) throws RemoteException;

   void l() throws RemoteException;

   void m() throws RemoteException;

   void n() throws RemoteException;

   void o() throws RemoteException;

   void p() throws RemoteException;

   void q() throws RemoteException;

   boolean a(Bundle state) throws RemoteException;

   Bundle r() throws RemoteException;

   void e(boolean enabled) throws RemoteException;

   void a(boolean fullscreen) throws RemoteException;
}
