package com.obdezo.video.downloader.activity;

import androidx.fragment.app.Fragment;

import com.obdezo.video.downloader.e.TaskObserver;
import com.obdezo.video.downloader.util.Logger;
import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener{
    private final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Logger.info(activity.TAG, "onAdFailedToLoad" + " unitId ==> " + activity.interstitialAd.getAdUnitId()
                + " adContinuousFailureCount ==> " + activity.pendingCount + " failed code ==> " + i);
        if(activity.pendingCount >= 5) return;
        activity.interstitialAd.loadAd(activity.buildAdRequest());
        activity.pendingCount++;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.info(activity.TAG, "onAdLoaded" + " unitId ==> " + activity.interstitialAd.getAdUnitId());
        activity.pendingCount = 0;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if(activity.fragmentsByPosition != null) {
            Fragment fragment = activity.fragmentsByPosition.get(activity.currentPage);
            if (fragment instanceof TaskObserver.Tick) {
                ((TaskObserver.Tick) fragment).tick();
            }
        }
        Logger.info(activity.TAG, "onAdClosed" + " unitId ==> " + activity.interstitialAd.getAdUnitId());
        activity.interstitialAd.loadAd(activity.buildAdRequest());
    }
}
