/*
 * Forwards a click on a bookmark row's popup menu item to the adapter's listener, passing the menu
 * item id and the row position kept by the owning click listener.
 */
package com.obdezo.video.downloader.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

class BookmarkPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
  final BookmarkMoreClickListener owner;

  BookmarkPopupMenuListener(BookmarkMoreClickListener owner) {
    this.owner = owner;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Without a listener, false is returned, so the click counts as not handled.
    if (owner.adapter.listener != null) {
      owner.adapter.listener.onBookmarkMenuAction(item.getItemId(), owner.position);
      return true;
    }

    return false;
  }
}
