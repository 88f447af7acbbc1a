/*
 * Records the last visible history row on every scroll and, when scrolling stops after an upward
 * swipe, checks whether that row is the adapter's last item.
 */
package com.obdezo.video.downloader.activity;

import androidx.recyclerview.widget.RecyclerView;

class RecordScrollListener extends RecyclerView.OnScrollListener {
    final RecordActivity activity;

    RecordScrollListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 上滑到最后一项并停止滚动时
        if (activity.isSwipeUp && newState == RecyclerView.SCROLL_STATE_IDLE
                && (activity.lastVisiblePosition + 1) == activity.historyAdapter.getItemCount()) {
            switch (activity.historyAdapter.getFooterState()) {
                default:
                    break;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.lastVisiblePosition = activity.layoutManager.findLastVisibleItemPosition();
    }
}
