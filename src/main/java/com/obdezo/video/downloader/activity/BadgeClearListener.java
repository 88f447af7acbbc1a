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
    public void onDragStateChanged(int i, Badge badge, View view) {
        // 5: badge dragged away successfully
        if (5 == i) {
            if (position == 2){
                activity.loadedPages.clear();
            }
        }
    }
}
