// Stand-in for Google Mobile Ads' AdRequest: the stand-in ad service reads nothing from it.
package com.google.android.gms.ads;

public class AdRequest {
    // Reported to listeners: the stand-in never fills an ad.
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
