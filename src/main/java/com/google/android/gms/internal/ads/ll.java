/*
 * Receives calls on a binder callback interface. v5 turns an IBinder into an ml for callers, and
 * u5 unpacks each incoming transaction by its code and passes the result to t3 or U0.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class ll extends fj implements ml {

    public ll() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
    }

    /**
     * Returns null for a null binder. When queryLocalInterface finds an in-process object
     * implementing ml, that object is returned; otherwise the binder is wrapped in a kl.
     */
    public static ml v5(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface local = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
        if (local instanceof ml) {
            return (ml) local;
        }
        return new kl(iBinder);
    }

    @Override
    protected final boolean u5(int code, Parcel parcel, Parcel reply, int flags) {
        // Code 1 carries a binder that may be null; it becomes a jl or an hl the same way v5
        // works, and a null binder reaches t3 as null.
        if (code == 1) {
            IBinder binder = parcel.readStrongBinder();
            jl appOpenAd = null;
            if (binder != null) {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
                if (local instanceof jl) {
                    appOpenAd = (jl) local;
                } else {
                    appOpenAd = new hl(binder);
                }
            }
            gj.c(parcel);
            t3(appOpenAd);
        } else if (code != 2) {
            // Any code other than 1, 2 or 3 returns false, leaving the transaction unhandled here.
            if (code != 3) {
                return false;
            }
            // Code 3 rebuilds an AdResponseParcel through its CREATOR and hands it to U0.
            core.AdResponseParcel adResponseParcel = (core.AdResponseParcel) gj.a(parcel, core.AdResponseParcel.CREATOR);
            gj.c(parcel);
            U0(adResponseParcel);
        } else {
            // the int is read off the parcel but not used
            parcel.readInt();
            gj.c(parcel);
        }
        // Every handled code, including 2, writes a no-exception reply and returns true.
        reply.writeNoException();
        return true;
    }
}
