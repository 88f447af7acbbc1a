/*
 * Opens a popup menu for one bookmark row, anchored at its more icon and filled from the bookmarks
 * menu.
 */
package com.obdezo.video.downloader.adapter;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.obdezo.video.downloader.R;

class BookmarkMoreClickListener implements View.OnClickListener {
  final BookmarkAdapter adapter;
  final BookmarkAdapter.BookmarkViewHolder holder;
  final int position;

  BookmarkMoreClickListener(BookmarkAdapter adapter, BookmarkAdapter.BookmarkViewHolder holder,
      int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    PopupMenu popupMenu = new PopupMenu(adapter.context, holder.moreImage);
    // Item choices go to a BookmarkPopupMenuListener that keeps this object, and through it the
    // adapter, row holder and position.
    popupMenu.setOnMenuItemClickListener(new BookmarkPopupMenuListener(this));
    popupMenu.inflate(R.menu.bookmarks);
    popupMenu.show();
  }
}
