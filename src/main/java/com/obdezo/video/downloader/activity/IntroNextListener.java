/*
 * Moves the introduction pager forward one page per click. On index 4 it stores a preference flag
 * and closes the screen instead.
 */
package com.obdezo.video.downloader.activity;

import android.view.View;

import com.obdezo.video.downloader.util.AppPrefs;

class IntroNextListener implements View.OnClickListener {
    private final IntroductionActivity activity;

    IntroNextListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 4 is treated as the last page. Only leaving through this branch stores
        // download_method as true.
        if (activity.viewPager.getCurrentItem() == 4) {


            AppPrefs.getInstance().putBoolean("download_method", true);

            activity.finish();
        } else {
            activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
        }
    }
}
