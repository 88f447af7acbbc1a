/*
 * Handles the version-update item: compares the version codes MyFragment read in initViews and
 * either reports that the app is current or opens the app market.
 */
package com.obdezo.video.downloader.home;

import android.view.View;
import android.widget.Toast;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.util.AppUtils;
import com.obdezo.video.downloader.util.StatisticsUtils;

class MineUpdateClickListener implements View.OnClickListener {

    private MyFragment myFragment;

    MineUpdateClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public void onClick(View view) {
        StatisticsUtils.onEventWithParam("mine_option_event","event","mine_update");
        // Equal counts as current: local 12 with remote 12 shows the toast, while remote 13 opens
        // the market.
        if(myFragment.localVersion >= myFragment.remoteVersion) {
            Toast.makeText(myFragment.getActivity(), myFragment.getString(R.string.lastet_version), Toast.LENGTH_SHORT).show();
        }else {
            AppUtils.openAppMarket(myFragment.getActivity());
        }
    }
}
