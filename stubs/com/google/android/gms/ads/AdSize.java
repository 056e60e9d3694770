// Stand-in for the Google Mobile Ads SDK's ad sizes (see README).
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard banner: 320 by 50 dp. */
    public static final AdSize g = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
