package com.obdezo.video.downloader.adapter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Reports a tap on a history row, with its position, to the adapter listener.
 */
class HistoryRowClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final int position;

    HistoryRowClickListener(@NonNull HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time; taps before one is set are dropped.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
