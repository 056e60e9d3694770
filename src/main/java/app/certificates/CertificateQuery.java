/*
 * Carries a certificate lookup for one package name across a Parcel, together with three flags and
 * a Context sent as a binder-wrapped object. writeToParcel writes each value under a fixed
 * SafeParcel field id from 1 to 5. The constructor takes the Context in the same binder form and
 * unwraps it, so reading a parcel back means passing field 4 as an IBinder.
 */
package app.certificates;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class CertificateQuery extends AbstractSafeParcelable {
    /**
     * The Parcelable framework rebuilds instances through this creator, which has to read the same
     * field ids that writeToParcel uses.
     */
    public static final Parcelable.Creator<CertificateQuery> CREATOR = new CertificateQueryCreator();
    private final boolean allowGoogleKeys;
    private final boolean allowTestKeys;
    private final Context context;
    private final String packageName;
    private final boolean requireSignature;

    CertificateQuery(String packageName, boolean allowTestKeys, boolean allowGoogleKeys, IBinder iBinder, boolean requireSignature) {
        this.packageName = packageName;
        this.allowTestKeys = allowTestKeys;
        this.allowGoogleKeys = allowGoogleKeys;
        // The IBinder from field 4 is converted back into the Context through IObjectWrapper.
        this.context = (Context) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(iBinder));
        this.requireSignature = requireSignature;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a length header that finishObjectHeader fills in, so every
        // field write must happen between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.packageName, false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.allowTestKeys);
        SafeParcelWriter.writeBoolean(parcel, 3, this.allowGoogleKeys);
        // ObjectWrapper is a binder, so the Context can be sent as field 4 through this cast.
        SafeParcelWriter.writeIBinder(parcel, 4, (IBinder) ObjectWrapper.wrap(this.context), false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.requireSignature);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
