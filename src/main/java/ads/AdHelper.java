package ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prisavan.learnarenarabicenglish.AdConfig;

/** Puts a banner into a screen's ad container and takes it out again. */
public final class AdHelper {
    private static final String TEST_DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB";

    private AdHelper() {
    }

    /**
     * The request for the current AdConfig.adMode, or null when no request is to be sent. An
     * interstitial's test request carries no content rating, as in Gameworld.
     */
    static AdRequest request(boolean interstitial) {
        if (AdConfig.adMode != 0 && AdConfig.adMode != 1) {
            return null;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        if (AdConfig.adMode == 0 || !interstitial) {
            Bundle bundle = new Bundle();
            bundle.putString("max_ad_content_rating", "G");
            builder.a(AdMobAdapter.class, bundle);
        }
        if (AdConfig.adMode == 1) {
            builder.b(TEST_DEVICE);
        }
        if (interstitial) {
            builder.a(true);
        }
        return builder.build();
    }

    /** Adds a banner to the container; it is added even when no request is sent. */
    public static void loadBanner(ViewGroup container, Activity activity) {
        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.g);
        banner.setAdUnitId(AdConfig.bannerUnitId);
        AdRequest request = request(false);
        if (request != null) {
            banner.loadAd(request);
        }
        container.addView(banner);
    }

    /** Takes the banner out of the container, then destroys it. */
    public static void destroyBanner(ViewGroup container) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child instanceof AdView) {
                container.removeViewAt(i);
                ((AdView) child).a();
            }
        }
    }
}
