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
        Logger.info(activity.TAG, "onAdFailedToLoad" + " unitId ==> " + activity.interstitialAd.b()
                + " adContinuousFailureCount ==> " + activity.pendingCount + " failed code ==> " + i);
        if(activity.pendingCount >= 5) return;
        activity.interstitialAd.a(activity.buildAdRequest());
        activity.pendingCount++;
    }

    @Override
    public void d() {
        super.d();
        Logger.info(activity.TAG, "onAdLoaded" + " unitId ==> " + activity.interstitialAd.b());
        activity.pendingCount = 0;
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void a() {
        super.a();
        if(activity.fragmentsByPosition != null) {
            Fragment fragment = activity.fragmentsByPosition.get(activity.currentPage);
            if (fragment instanceof TaskObserver.Tick) {
                ((TaskObserver.Tick) fragment).tick();
            }
        }
        Logger.info(activity.TAG, "onAdClosed" + " unitId ==> " + activity.interstitialAd.b());
        activity.interstitialAd.a(activity.buildAdRequest());
    }
}
