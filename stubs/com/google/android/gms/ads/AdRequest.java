// Stand-in for the Google Mobile Ads SDK's ad request (see README): nothing sends it anywhere.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /** Adds network extras for an adapter class. */
        public Builder a(Class<?> adapter, Bundle bundle) {
            return this;
        }

        /** Marks a test device. */
        public Builder b(String deviceId) {
            return this;
        }

        public Builder a(boolean value) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
