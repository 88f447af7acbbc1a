/*
 * Handles a tap on a finished-download row. In selection mode it flips the video's selected flag
 * and sets the checkbox at once, with no rebind. In both modes it then reports the tap, if a
 * listener is set, with the bound video, position and row view.
 */
package com.obdezo.video.downloader.adapter;

import android.view.View;

import com.obdezo.video.downloader.beans.VideoInfo;

class VideoSelectClickListener implements View.OnClickListener {
  final DownloadFinishAdapter.VideoViewHolder holder;
  final VideoInfo info;
  final int position;

  VideoSelectClickListener(DownloadFinishAdapter.VideoViewHolder holder, VideoInfo info,
      int position) {
    this.holder = holder;
    this.info = info;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (holder.adapter.selectionModeProvider.isSelectionMode()) {
      info.setSelected(!info.isSelected());
      holder.checkBox.setChecked(info.isSelected());
    }
    if (holder.adapter.itemClickListener != null) {
      holder.adapter.itemClickListener.onItemClick(info, position, holder.itemView);
    }
  }
}
