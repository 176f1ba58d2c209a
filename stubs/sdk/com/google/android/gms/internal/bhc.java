package com.google.android.gms.internal;

/**
 * Stand-in for the ads SDK's internal marker annotation.
 */
public @interface bhc {
}
