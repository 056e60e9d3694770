package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prisavan.learnarenarabicenglish.AdConfig;

import java.util.Map;
import java.util.WeakHashMap;

/** The exit ad flow: an interstitial prepared for a screen and shown when the screen is left. */
public final class ExitDialog {
    /** The shown interstitial is done (AdListener.c). */
    public static final int CHOICE_DONE = 0;
    /** An interstitial was prepared but has not loaded. */
    public static final int CHOICE_SKIPPED = 1;
    /** The shown interstitial was closed (AdListener.a). */
    public static final int CHOICE_CLOSED = 2;
    /** No interstitial was prepared for the screen. */
    public static final int CHOICE_ERROR = 3;

    private static final Map<Activity, InterstitialAd> PREPARED = new WeakHashMap<>();

    public interface ExitListener {
        void onChoice(int choice);
    }

    private ExitDialog() {
    }

    /** Makes and loads the interstitial for the activity. */
    public static void prepare(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AdConfig.interstitialUnitId);
        AdRequest request = AdHelper.request(true);
        if (request != null) {
            interstitialAd.loadAd(request);
        }
        PREPARED.put(activity, interstitialAd);
    }

    /** Ends in exactly one call of listener.onChoice. */
    public static void show(Activity activity, final ExitListener listener) {
        InterstitialAd interstitialAd = PREPARED.get(activity);
        if (interstitialAd == null) {
            listener.onChoice(CHOICE_ERROR);
        } else if (!interstitialAd.b()) {
            listener.onChoice(CHOICE_SKIPPED);
        } else {
            PREPARED.remove(activity);
            interstitialAd.setAdListener(new AdListener() {
                private boolean reported;

                @Override
                public void a() {
                    report(CHOICE_CLOSED);
                }

                @Override
                public void c() {
                    report(CHOICE_DONE);
                }

                private void report(int choice) {
                    if (!reported) {
                        reported = true;
                        listener.onChoice(choice);
                    }
                }
            });
            interstitialAd.d();
        }
    }
}
