/*
 * Stand-in for the ads SDK's video controller, which mediation.l hands out.
 */
package com.google.android.gms.internal;

public class ass {
}
