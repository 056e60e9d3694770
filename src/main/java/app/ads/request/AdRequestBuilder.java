/*
 * Chains request parameters and c11 options, then yields a BuiltRequest.
 */
package app.ads.request;

import com.google.android.gms.internal.ads.c11;

public interface AdRequestBuilder {
    AdRequestBuilder withRequest(AdRequestParams params);
    AdRequestBuilder withOptions(c11 opts);
    BuiltRequest build();
}
