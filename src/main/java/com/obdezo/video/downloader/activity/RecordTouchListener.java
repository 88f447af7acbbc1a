/*
 * Classifies each touch on the history list as an upward swipe or not and stores the answer in
 * RecordActivity.isSwipeUp, which RecordScrollListener reads when scrolling stops.
 */
package com.obdezo.video.downloader.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

class RecordTouchListener implements View.OnTouchListener {
    final RecordActivity activity;
    // Kept from ACTION_DOWN until the matching ACTION_UP.
    private float downY;

    RecordTouchListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upY = motionEvent.getY();
                // A positive dy means the finger moved up; e.g. down at 400 and up at 300 gives
                // 100, which counts as a swipe only if it exceeds the device's touch slop.
                float dy = downY - upY;
                if (dy > ViewConfiguration.get(activity).getScaledTouchSlop()) {
                    //上滑
                    activity.isSwipeUp = true;
                } else {
                    activity.isSwipeUp = false;
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the list still scrolls.
        return false;
    }

}
