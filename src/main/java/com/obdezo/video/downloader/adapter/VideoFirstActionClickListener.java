package com.obdezo.video.downloader.adapter;

import android.view.View;

import com.obdezo.video.downloader.beans.VideoInfo;

/**
 * Forwards a tap on the first action of a progress row to the adapter listener.
 */
class VideoFirstActionClickListener implements View.OnClickListener {
  final DownloadProgressAdapter.ProgressViewHolder holder;
  final VideoInfo info;
  final int position;

  VideoFirstActionClickListener(DownloadProgressAdapter.ProgressViewHolder holder, VideoInfo info,
      int position) {
    this.holder = holder;
    this.info = info;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // Taps are ignored until a listener is attached.
    if (holder.adapter.listener != null) {
      holder.adapter.listener.onItemBrowse(info, position);
    }
  }
}
