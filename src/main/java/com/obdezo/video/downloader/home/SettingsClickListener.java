/*
 * Handles a tap on the settings entry. It logs an analytics event with the settings parameter,
 * then opens the settings screen with the fragment's activity.
 */
package com.obdezo.video.downloader.home;

import android.view.View;

import com.obdezo.video.downloader.activity.SettingsActivity;
import com.obdezo.video.downloader.util.StatisticsUtils;

/**
 * 设置点击
 **/
class SettingsClickListener implements View.OnClickListener {

	final MyFragment fragment;

	SettingsClickListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		StatisticsUtils.onEventWithParam("mine_option_event", "event", "mine_setting");
		SettingsActivity.start(fragment.activity);
	}
}
