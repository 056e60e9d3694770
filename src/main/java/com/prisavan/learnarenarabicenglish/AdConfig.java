package com.prisavan.learnarenarabicenglish;

/**
 * Ad settings read by Gameworld and the ads helpers. adMode 0 sends requests as they are, 1 sends
 * them to the test device, and any other value sends none.
 */
public final class AdConfig {
    public static String bannerUnitId = "banner";
    public static String interstitialUnitId = "interstitial";
    public static int adMode = 1;

    private AdConfig() {
    }
}
