package app.certificates;

import java.lang.ref.WeakReference;

abstract class LazyCertificateBase extends CertificateBase {
    /**
     * A shared empty reference lets the first call compute without a separate null check.
     */
    private static final WeakReference emptyRef = new WeakReference((Object) null);
    private WeakReference cachedRef = emptyRef;

    LazyCertificateBase(byte[] bArr) {
        super(bArr);
    }

    protected abstract byte[] computeCertificateBytes();

    // Recomputes the bytes whenever the weakly held copy has been collected.
    @Override
    final byte[] getCertificateBytes() {
        byte[] bArr;
        // Locking stops two threads from computing together and replacing each other's cached
        // reference.
        synchronized (this) {
            // Holding the array in a local keeps it from being collected before it is returned.
            bArr = (byte[]) cachedRef.get();
            if (bArr == null) {
                bArr = computeCertificateBytes();
                cachedRef = new WeakReference(bArr);
            }
        }
        return bArr;
    }
}
