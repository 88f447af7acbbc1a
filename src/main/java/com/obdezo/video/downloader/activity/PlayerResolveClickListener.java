/*
 * Click listener that passes the tap to the player activity's orientation helper by calling
 * resolveByClick.
 */
package com.obdezo.video.downloader.activity;

import android.view.View;

class PlayerResolveClickListener implements View.OnClickListener {
    private final PlayerActivity activity;

    PlayerResolveClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orientationUtils.resolveByClick();
    }
}
