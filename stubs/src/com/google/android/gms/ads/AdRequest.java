// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, an ad service not
// available here). Carries nothing: no ad ever fills.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code a load reports: the ad server had no ad (real value). */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
