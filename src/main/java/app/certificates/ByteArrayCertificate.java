/*
 * Keeps the certificate bytes as given and hashes their first 25 bytes, zero-padded by copyOfRange
 * when the array is shorter.
 */
package app.certificates;

import java.util.Arrays;

final class ByteArrayCertificate extends CertificateBase {
    private final byte[] bytes;

    ByteArrayCertificate(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    final byte[] getCertificateBytes() {
        return this.bytes;
    }
}
