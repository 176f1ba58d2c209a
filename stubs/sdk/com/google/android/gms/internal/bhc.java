/*
 * Stand-in for the ads SDK's internal marker annotation.
 */
package com.google.android.gms.internal;

public @interface bhc {
}
