/*
 * Gives certificate classes a hash computed once from a 25-byte prefix, plus value equality
 * against any q1_2 object. equals compares d() values first, then unwraps the other object's f()
 * bytes and compares them in full with getCertificateBytes, which subclasses supply. A
 * RemoteException from the other object is logged and counts as unequal.
 */
package app.certificates;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import n2.p1_2;
import n2.q1_2;

// Certificate data identified by the hash of its first 25 bytes.
abstract class CertificateBase extends p1_2 {
    private final int hash;

    protected CertificateBase(byte[] prefix) {
        // The prefix must be exactly 25 bytes; any other length makes checkArgument throw
        // IllegalArgumentException.
        Preconditions.checkArgument(prefix.length == 25);
        hash = Arrays.hashCode(prefix);
    }

    protected static byte[] getLatin1Bytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support ISO-8859-1, so this branch is not expected to run.
            throw new AssertionError(e);
        }
    }

    @Override
    public final int d() {
        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof q1_2)) {
            try {
                q1_2 other = (q1_2) obj;
                // Comparing the cheap hashes first rejects most mismatches before the other side's
                // bytes are fetched.
                if (other.d() != hash) {
                    return false;
                }
                IObjectWrapper wrapper = other.f();
                if (wrapper == null) {
                    return false;
                }
                return Arrays.equals(getCertificateBytes(), (byte[]) ObjectWrapper.unwrap(wrapper));
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            }
        }
        return false;
    }

    @Override
    public final IObjectWrapper f() {
        return ObjectWrapper.wrap(getCertificateBytes());
    }

    @Override
    public final int hashCode() {
        // hashCode returns the same value as d(), so both use the prefix hash.
        return hash;
    }

    abstract byte[] getCertificateBytes();
}
