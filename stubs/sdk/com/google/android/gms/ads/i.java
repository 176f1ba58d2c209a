package com.google.android.gms.ads;

/**
 * Stand-in for the value the ads SDK's mediation mapper (mediation.f) keeps; it carries nothing.
 */
public class i {
}
