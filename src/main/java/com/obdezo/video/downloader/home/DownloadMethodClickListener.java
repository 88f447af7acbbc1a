/*
 * Opens the download-method introduction screen when that item of the "mine" page is tapped.
 */
package com.obdezo.video.downloader.home;

import android.content.Intent;
import android.view.View;

import com.obdezo.video.downloader.activity.IntroductionActivity;
import com.obdezo.video.downloader.util.StatisticsUtils;

class DownloadMethodClickListener implements View.OnClickListener {

    private MyFragment myFragment;

    DownloadMethodClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public void onClick(View view) {
        // The statistic is recorded before launch; the fragment itself starts IntroductionActivity
        // with an explicit intent.
        StatisticsUtils.onEventWithParam("mine_option_event","event","mine_download_method");
        Intent intent = new Intent(myFragment.getContext(), IntroductionActivity.class);
        myFragment.startActivity(intent);
    }
}
