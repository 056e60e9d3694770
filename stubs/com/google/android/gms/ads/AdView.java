// Stand-in for the Google Mobile Ads SDK's banner view (see README): there is no ad network here,
// so a banner is an empty view of its AdSize that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /** Takes the size of its AdSize, whether an ad loads or not. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.widthDp * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.heightDp * density), heightMeasureSpec));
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
