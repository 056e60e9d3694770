/*
 * Starts an ad load either on the we0.b executor or inline on the calling thread, depending on two
 * flags. Both paths build an a80 from the same context, request, converted config and callback,
 * because the executor path hands them to an AdLoadTask whose run repeats the inline branch.
 * Instances only forward getToken to the AdIdProvider given at construction.
 */
package app.ads.loader;

import android.content.Context;

import com.google.android.gms.internal.ads.a80;
import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.we0;

import params.AdConfig;
import params.AdRequest;

import core.AdIdProvider;
import core.ConfigManager;

public class AppOpenLoader {

    
    private final AdIdProvider adManager;

    public AppOpenLoader(AdIdProvider adManager){
        this.adManager = adManager;
    }

    // Loads on the background executor when both flags are enabled, otherwise loads right away
    public static void load(final Context context, final AdRequest request, final AdConfig config, final AdLoadCallback callback) {
        // This call comes before either flag is read, so keep it first.
        jr.a(context);
        // Both values must be true to take the executor path; if either is false the load runs
        // inline.
        if ((Boolean) bt.k.e() && (Boolean) ConfigManager.getInstance().getValue(jr.A9)) {
            we0.b.execute(new AdLoadTask(context, request, config, callback));
        }else {
            new a80(context, request, config == null ? null : config.toInternal()).b(callback);
        }
    }
    /**
     * Delegates straight to adManager on every call, with no caching here.
     */
    public String getToken(){
        return adManager.getToken();
    }
}
