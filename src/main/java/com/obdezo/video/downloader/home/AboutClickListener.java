/*
 * Handles a tap on the about entry of the fragment. It logs an analytics event with the about
 * parameter, then opens the about screen, using the fragment's activity field as the Intent
 * context.
 */
package com.obdezo.video.downloader.home;

import android.content.Intent;
import android.view.View;

import com.obdezo.video.downloader.activity.AboutActivity;
import com.obdezo.video.downloader.util.StatisticsUtils;

/**
 * 关于点击
 **/
class AboutClickListener implements View.OnClickListener {

	final MyFragment fragment;

	AboutClickListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		StatisticsUtils.onEventWithParam("mine_option_event", "event", "mine_about");
		Intent intent = new Intent(fragment.activity, AboutActivity.class);
		fragment.startActivity(intent);
	}
}
