package com.google.android.gms.internal;

/**
 * Stand-in for the ads SDK's video controller, which mediation.l hands out.
 */
public class ass {
}
