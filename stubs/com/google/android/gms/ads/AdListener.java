/*
 * Stand-in for Google Mobile Ads' AdListener (the ads SDK is an outside service, not served here).
 * Every callback does nothing until a subclass overrides it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
