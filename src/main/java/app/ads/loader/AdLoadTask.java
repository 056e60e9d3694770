/*
 * Wraps one ad load so it can be handed to an executor: the constructor captures context, request,
 * config and callback, and run later builds an a80 from them and calls b with the callback on
 * whichever thread runs the task.
 */
package app.ads.loader;

import android.content.Context;

import com.google.android.gms.internal.ads.a80;

import params.AdConfig;
import params.AdRequest;

public final class AdLoadTask implements Runnable {
            public final Context context;
            public final AdRequest request;
            public final AdConfig config;
            public final AdLoadCallback callback;

            public AdLoadTask(Context context, AdRequest adRequest, AdConfig adConfig, AdLoadCallback adCallback) {
                this.context = context;
                this.request = adRequest;
                this.config = adConfig;
                this.callback = adCallback;
            }

            @Override
            public final void run() {
                // A null config is passed on as null; any other config is converted with
                // toInternal first.
                new a80(this.context, this.request, this.config == null ? null : this.config.toInternal()).b(this.callback);
            }
        }
