// Stand-in for the Google Mobile Ads SDK's ad sizes (see README).
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard banner. */
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
