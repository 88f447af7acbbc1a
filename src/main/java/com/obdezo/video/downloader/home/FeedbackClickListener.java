/*
 * Handles the feedback item: records a statistic, then asks AppUtils to send a feedback email
 * through the fragment's activity.
 */
package com.obdezo.video.downloader.home;

import android.view.View;

import com.obdezo.video.downloader.util.AppUtils;
import com.obdezo.video.downloader.util.StatisticsUtils;

class FeedbackClickListener implements View.OnClickListener {

    private MyFragment myFragment;

    FeedbackClickListener(MyFragment myFragment){
        this.myFragment = myFragment;
    }

    @Override
    public void onClick(View view) {
        StatisticsUtils.onEventWithParam("mine_option_event","event","mine_feedback");
        AppUtils.sendFeedbackEmail(myFragment.activity);
    }
}
