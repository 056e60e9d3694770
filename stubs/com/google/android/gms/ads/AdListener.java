// Stand-in for the Google Mobile Ads SDK's ad listener (see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad is done. */
    public void c() {
    }
}
