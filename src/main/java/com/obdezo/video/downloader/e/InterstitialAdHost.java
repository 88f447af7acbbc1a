package com.obdezo.video.downloader.e;

/**
 * A screen that can show an interstitial ad, with a nested callback for when the ad closes.
 */
public interface InterstitialAdHost {
    void showAd();
    boolean isAdLoaded();
    /**
     * Nested, so it is named InterstitialAdHost.AdClosedListener elsewhere.
     */
    interface AdClosedListener{
        void onAdClosed();
    }
}
