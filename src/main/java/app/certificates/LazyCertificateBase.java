/*
 * Supplies certificate bytes on demand and holds them only weakly, so memory can reclaim them
 * between uses.
 */
package app.certificates;

import java.lang.ref.WeakReference;

abstract class LazyCertificateBase extends CertificateBase {
    /**
     * Shared placeholder that always returns null, so the first call computes the bytes.
     */
    private static final WeakReference emptyRef = new WeakReference(null);
    private WeakReference cachedRef = emptyRef;

    LazyCertificateBase(byte[] prefix) {
        super(prefix);
    }

    protected abstract byte[] computeCertificateBytes();

    // Recomputes the bytes whenever the weakly held copy has been collected.
    @Override
    final byte[] getCertificateBytes() {
        byte[] bytes;
        // Locking on this keeps concurrent callers from computing twice while the copy is missing.
        synchronized (this) {
            bytes = (byte[]) cachedRef.get();
            if (bytes == null) {
                bytes = computeCertificateBytes();
                cachedRef = new WeakReference(bytes);
            }
        }
        return bytes;
    }
}
