package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Receiving side of the app-open load callback. The descriptor string must match the one the
 * sending proxy writes.
 */
public abstract class ll extends fj implements ml {

    public ll() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
    }

    /**
     * A null binder gives null. A local binder returns the in-process object, and any other binder
     * gets a kl proxy.
     */
    public static ml v5(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
        if (queryLocalInterface instanceof ml) {
            return (ml) queryLocalInterface;
        }
        return new kl(iBinder);
    }

    @Override
    protected final boolean u5(int i, Parcel parcel, Parcel reply, int flags) {
        if (i == 1) {
            IBinder readStrongBinder = parcel.readStrongBinder();
            jl appOpenAd = null;
            // A null binder leaves appOpenAd null, and t3 is still called with it.
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
                if (queryLocalInterface instanceof jl) {
                    appOpenAd = (jl) queryLocalInterface;
                } else {
                    appOpenAd = new hl(readStrongBinder);
                }
            }
            gj.c(parcel);
            t3(appOpenAd);
        } else if (i != 2) {
            if (i != 3) {
                return false;
            }
            core.AdResponseParcel adResponseParcel = (core.AdResponseParcel) gj.a(parcel, core.AdResponseParcel.CREATOR);
            gj.c(parcel);
            U0(adResponseParcel);
        } else {
            // the int is read off the parcel but not used
            parcel.readInt();
            gj.c(parcel);
        }
        reply.writeNoException();
        return true;
    }
}
