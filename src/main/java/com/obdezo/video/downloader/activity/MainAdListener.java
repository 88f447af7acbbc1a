/*
 * Interstitial ad callbacks for the main activity. A failed load is retried with a fresh request
 * up to a limit, and a successful load resets the failure count. Each close notifies the current
 * page's fragment and starts loading the next ad.
 */
package com.obdezo.video.downloader.activity;

import androidx.fragment.app.Fragment;

import com.obdezo.video.downloader.e.InterstitialAdHost;
import com.obdezo.video.downloader.util.Logger;
import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener{
    private final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.info(activity.TAG, "onAdFailedToLoad" + " unitId ==> " + activity.interstitialAd.getAdUnitId()
                + " adContinuousFailureCount ==> " + activity.adLoadFailureCount + " failed code ==> " + errorCode);
        // The check comes before the increment, so starting from 0, counts 0 through 4 each
        // trigger a reload. At 5, further failures stop reloading until a load succeeds.
        if(activity.adLoadFailureCount >= 5) return;
        activity.interstitialAd.loadAd(activity.buildAdRequest());
        activity.adLoadFailureCount++;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.info(activity.TAG, "onAdLoaded" + " unitId ==> " + activity.interstitialAd.getAdUnitId());
        activity.adLoadFailureCount = 0;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Only the fragment at currentPage is told about the close, and only if it implements the
        // ad-closed callback.
        if(activity.fragmentsByPosition != null) {
            Fragment fragment = activity.fragmentsByPosition.get(activity.currentPage);
            if (fragment instanceof InterstitialAdHost.AdClosedListener) {
                ((InterstitialAdHost.AdClosedListener) fragment).onAdClosed();
            }
        }
        Logger.info(activity.TAG, "onAdClosed" + " unitId ==> " + activity.interstitialAd.getAdUnitId());
        // Reloading right after a close keeps a new ad loading for the next show.
        activity.interstitialAd.loadAd(activity.buildAdRequest());
    }
}
