/*
 * Opens the popup menu for one finished-download row, anchored at the row's more icon and filled
 * from finish_popup_menu. The chosen item is handled by a VideoPopupMenuListener, which reads this
 * object's holder, video and position, all fixed when the row was bound.
 */
package com.obdezo.video.downloader.adapter;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.VideoInfo;

class VideoMoreClickListener implements View.OnClickListener {
  final DownloadFinishAdapter.VideoViewHolder holder;
  final VideoInfo info;
  final int position;

  VideoMoreClickListener(DownloadFinishAdapter.VideoViewHolder holder, VideoInfo info,
      int position) {
    this.holder = holder;
    this.info = info;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    PopupMenu popupMenu =
        new PopupMenu(holder.itemView.getContext(), holder.moreImage);
    popupMenu.setOnMenuItemClickListener(new VideoPopupMenuListener(this));
    popupMenu.inflate(R.menu.finish_popup_menu);
    popupMenu.show();
  }
}
