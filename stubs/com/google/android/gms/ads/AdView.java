// Stand-in for the Google Mobile Ads SDK's banner view (see README): there is no ad network here,
// so a banner is an empty view that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Sends nothing: no ad network can be reached, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }

    /** Destroys the banner; an empty one holds nothing to free. */
    public void a() {
    }
}
