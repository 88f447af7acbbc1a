/*
 * Opens RecordActivity when the history item is tapped, recording the statistic after the launch
 * call.
 */
package com.obdezo.video.downloader.home;

import android.content.Intent;
import android.view.View;

import com.obdezo.video.downloader.activity.RecordActivity;
import com.obdezo.video.downloader.util.StatisticsUtils;

class HistoryClickListener implements View.OnClickListener {

    private MyFragment myFragment;

    HistoryClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public void onClick(View view) {
        // Explicit intent built from the fragment's context and started through the fragment
        // rather than the activity.
        Intent intent = new Intent(myFragment.getContext(), RecordActivity.class);
        myFragment.startActivity(intent);
        StatisticsUtils.onEventWithParam("mine_option_event","event","mine_history");
    }
}
