/*
 * Gives subclass fragments analytics page tracking and an AdMob banner that is built once and then
 * reloaded at most every two minutes. onResume, and onHiddenChanged when the fragment becomes
 * visible, both call refreshBanner. While no banner exists, that call tries loadBanner, which
 * needs a container, a placement key and a remote config unit id. Once the banner exists, later
 * calls reload the same request if enough time has passed. Subclasses supply the page name and may
 * override the container and the key. With the default null values, no banner is ever built.
 */
package com.obdezo.video.downloader.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obdezo.video.downloader.config.RemoteConfigHelper;
import com.obdezo.video.downloader.util.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {


	protected AdView adView;  // admob banner
	private AdRequest adRequest;
	/**
	 * Set in onAttach and cleared in onDetach, so it is null outside that window.
	 */
	protected androidx.appcompat.app.AppCompatActivity activity; // 持有activity 的指针

	@Override
	public void onPause() {
		super.onPause();

		// Pairs with onPageStart in onResume, so the analytics page time covers the resumed
		// period.
		MobclickAgent.onPageEnd(getPageName());
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(getPageName());

		refreshBanner(); //加载或刷新广告
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host activity must be an androidx.appcompat.app.AppCompatActivity; any other context throws
		// ClassCastException here.
		activity = (androidx.appcompat.app.AppCompatActivity) context;
	}

	/**
	 * 是否允许加载Banner
	 */
	public boolean isBannerEnabled() {
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			Log.e("BaseFragment", "true");
			refreshBanner();
		}
	}

	/**
	 * 刷新广告
	 */
	private void refreshBanner() {
		// Both fields are set together only by loadBanner, so this tells whether a banner has ever
		// been built.
		if (adView != null && adRequest != null) {
			final long diff = System.currentTimeMillis() - lastAdLoadTime;
			// Math.abs also treats a clock moved back by more than two minutes as elapsed. For
			// example, a load 60 seconds ago gives diff 60000, which is not above 120000, so the
			// reload is skipped and only logged.
			if (Math.abs(diff) > 1000 * 60 * 2) {
				//超过2分钟，刷新广告
				adView.loadAd(adRequest);
				lastAdLoadTime = System.currentTimeMillis();
			} else {
				Logger.info("load banner diff is:" + diff);
			}
		} else {
			//从来没加载过广告
			loadBanner();
		}
	}

	/**
	 * 上次加载广告的时间戳
	 */
	private long lastAdLoadTime = 0;

	/**
	 * 初次加载广告或重新加载广告
	 */
	private void loadBanner() {

		// Each missing input returns early with adView and adRequest still null, so the next
		// resume or show of the fragment tries loadBanner again.
		if (getBannerContainer() == null) {
			Logger.debug("banner container is null");
			return;
		}
		if (TextUtils.isEmpty(getBannerPlacementKey())) {
			Logger.debug("banner placement key is null");
			return;
		}

		String placementId = RemoteConfigHelper.getStringValue(getBannerPlacementKey());

		if (TextUtils.isEmpty(placementId)) {
			Logger.debug("banner placement config is null");
			return;
		}

		// The AdView is built with the attached activity as its context, so this must run between
		// onAttach and onDetach.
		adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(placementId);
		adView.setAdListener(new BannerAdListener(this));
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Any views already in the container are dropped, leaving the banner as its only child.
		getBannerContainer().removeAllViews();
		getBannerContainer().addView(adView);


		// Starts the two minute window that refreshBanner measures against.
		lastAdLoadTime = System.currentTimeMillis();
	}

	@Override
	public void onDestroy() {
		// Frees the banner's resources before the fragment itself is destroyed.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * 需要设置广告的那个容器
	 */
	protected ViewGroup getBannerContainer() {
		return null;
	}

	/**
	 * 广告的remote config的key
	 */
	protected String getBannerPlacementKey() {
		return null;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		activity = null;
	}

	/**
	 * 页面名称
	 */
	protected abstract String getPageName();
}
