/*
 * Click listener that runs the player activity's back-press handling, so a tap acts like the back
 * key.
 */
package com.obdezo.video.downloader.activity;

import android.view.View;

class PlayerBackClickListener implements View.OnClickListener {
    private final PlayerActivity activity;

    PlayerBackClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
