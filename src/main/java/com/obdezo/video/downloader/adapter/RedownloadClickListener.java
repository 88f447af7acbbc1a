/*
 * Forwards a tap on a downloaded entry's redownload text to the select adapter's action listener,
 * with the entry and its bind-time position.
 */
package com.obdezo.video.downloader.adapter;

import android.view.View;

import com.obdezo.video.downloader.beans.DownloadInfo;

class RedownloadClickListener implements View.OnClickListener {
    final DownloadSelectAdapter.SelectViewHolder holder;
    final DownloadInfo info;
    final int position;

    RedownloadClickListener(DownloadSelectAdapter.SelectViewHolder holder, DownloadInfo info, int position) {
        this.holder = holder;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set after binding still gets the call; with none set
        // the tap does nothing.
        if (holder.adapter.actionListener != null) {
            holder.adapter.actionListener.onRedownload(info, position);
        }
    }
}
