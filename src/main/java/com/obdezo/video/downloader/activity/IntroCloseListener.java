/*
 * Click listener that closes the introduction screen by finishing it, without writing any
 * preference.
 */
package com.obdezo.video.downloader.activity;

import android.view.View;

class IntroCloseListener implements View.OnClickListener {
    private final IntroductionActivity activity;

    IntroCloseListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
