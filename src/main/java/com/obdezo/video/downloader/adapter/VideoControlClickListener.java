package com.obdezo.video.downloader.adapter;

import android.view.View;

import com.obdezo.video.downloader.beans.VideoInfo;

/**
 * Forwards a tap on a progress row's start/pause button, with the video and position.
 */
class VideoControlClickListener implements View.OnClickListener {
  final DownloadProgressAdapter.ProgressViewHolder holder;
  final VideoInfo info;
  /**
   * Captured at bind time; a row rebound without a new listener reports the old video and
   * position.
   */
  final int position;

  VideoControlClickListener(DownloadProgressAdapter.ProgressViewHolder holder,
      VideoInfo info, int position) {
    this.holder = holder;
    this.info = info;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // Taps are ignored until a listener is attached.
    if (holder.adapter.listener != null) {
      holder.adapter.listener.onItemControl(info, position);
    }
  }
}
