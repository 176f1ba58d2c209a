package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.ass;

/**
 * Single-method interface that exposes a video controller through getVideoController.
 */
public interface l {
   ass getVideoController();
}
