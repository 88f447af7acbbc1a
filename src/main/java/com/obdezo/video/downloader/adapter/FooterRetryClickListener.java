package com.obdezo.video.downloader.adapter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Despite its name, this listener is attached to ordinary history rows and reports the row click
 * position to the adapter listener.
 */
class FooterRetryClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final int position;

    FooterRetryClickListener(@NonNull HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
