// Stand-in for the Google Mobile Ads SDK's interstitial (see README): there is no ad network here,
// so no interstitial ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Sends nothing: no ad network can be reached. */
    public void loadAd(AdRequest request) {
    }

    /** Its callbacks never come, since no ad loads or shows. */
    public void setAdListener(AdListener adListener) {
    }

    /** Whether an ad is loaded: never, here. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad; with none loaded there is nothing to show. */
    public void d() {
    }
}
