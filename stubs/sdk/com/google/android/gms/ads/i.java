/*
 * Stand-in for the value the ads SDK's mediation mapper (mediation.f) keeps; it carries nothing.
 */
package com.google.android.gms.ads;

public class i {
}
