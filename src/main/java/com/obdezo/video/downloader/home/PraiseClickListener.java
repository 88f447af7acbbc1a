/*
 * Shows the rating dialog for the praise item, recording the statistic first; the dialog is built
 * on the fragment's context.
 */
package com.obdezo.video.downloader.home;

import android.view.View;

import com.obdezo.video.downloader.f.RateDialog;
import com.obdezo.video.downloader.util.StatisticsUtils;

class PraiseClickListener implements View.OnClickListener {

    private MyFragment myFragment;

    PraiseClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public void onClick(View view) {
        StatisticsUtils.onEventWithParam("mine_option_event","event","mine_praise");
        new RateDialog(myFragment.getContext()).show();
    }
}
