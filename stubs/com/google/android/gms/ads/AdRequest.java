/*
 * Stand-in for Google Mobile Ads' AdRequest (the ads SDK is an outside service, not served here).
 */
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error every stand-in load reports: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
