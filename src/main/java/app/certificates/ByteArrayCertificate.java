package app.certificates;

import java.util.Arrays;

final class ByteArrayCertificate extends CertificateBase {
    private final byte[] bytes;

    ByteArrayCertificate(byte[] bArr) {
        // Shorter arrays are zero-padded for the hash. The full array is kept as given, not
        // copied.
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.bytes = bArr;
    }

    @Override
    final byte[] getCertificateBytes() {
        return this.bytes;
    }
}
