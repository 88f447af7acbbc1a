/*
 * Badge drag listener that, when a badge is dragged off successfully, empties the main activity's
 * finished-task ids, but only if it was built for position 2.
 */
package com.obdezo.video.downloader.activity;

import android.view.View;

import q.rorbin.badgeview.Badge;

class BadgeClearListener implements Badge.OnDragStateChangedListener {
    private final MainActivity activity;
    private final int position;

    BadgeClearListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onDragStateChanged(int dragState, Badge badge, View view) {
        if (dragState == Badge.OnDragStateChangedListener.STATE_SUCCEED) {
            // Only position 2 touches shared state; any other position does nothing here.
            if (position == 2){
                activity.finishedTaskIds.clear();
            }
        }
    }
}
