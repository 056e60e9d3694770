/*
 * Sends calls on a binder callback interface: each method takes a parcel from I(), writes its
 * single argument and passes the parcel to K0 with a fixed code.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class o00 extends ej implements q00 {
    o00(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback");
    }

    @Override
    public final void F(int i) {
        Parcel parcel = I();
        parcel.writeInt(i);
        // M1, F and y use codes 1, 2 and 3, the same numbering ll.u5 reads for its own interface.
        K0(2, parcel);
    }

    @Override
    public final void M1(k00 instreamAd) {
        Parcel parcel = I();
        gj.f(parcel, instreamAd);
        K0(1, parcel);
    }

    @Override
    public final void y(core.AdResponseParcel adResponseParcel) {
        Parcel parcel = I();
        gj.d(parcel, adResponseParcel);
        K0(3, parcel);
    }
}
