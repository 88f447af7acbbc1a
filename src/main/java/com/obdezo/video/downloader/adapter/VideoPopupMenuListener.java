/*
 * Passes the chosen item id, with its row's video and position, to the adapter's
 * VideoItemMenuListener; it returns false, leaving the click unhandled, when no menu listener is
 * set.
 */
package com.obdezo.video.downloader.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

class VideoPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
  final VideoMoreClickListener owner;

  VideoPopupMenuListener(VideoMoreClickListener owner) {
    this.owner = owner;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    if (owner.holder.adapter.menuListener != null) {
      owner.holder.adapter.menuListener.onMenuAction(item.getItemId(),
          owner.info, owner.position);
      return true;
    }

    return false;
  }
}
