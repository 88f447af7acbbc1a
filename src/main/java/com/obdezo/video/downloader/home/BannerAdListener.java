/*
 * Receives banner ad callbacks from the Google Mobile Ads SDK and writes each one to the log. A
 * failed load is logged with its numeric error code and is not retried here.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;
import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {

	final BaseFragment fragment;

	BannerAdListener(BaseFragment baseFragment) {
		this.fragment = baseFragment;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Logger.info("banner load failed:" + errorCode);
	}

	@Override
	public void onAdImpression() {
		Logger.info("banner ad impression");
	}

	@Override
	public void onAdClicked() {
		Logger.info("banner ad click");
	}

	@Override
	public void onAdLoaded() {
		Logger.info("banner ad loaded");
	}
}
