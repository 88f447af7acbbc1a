/*
 * Reports a tap on a bookmark row to the adapter's listener, with the position captured when the
 * row was bound; with no listener set the tap does nothing.
 */
package com.obdezo.video.downloader.adapter;

import android.view.View;

class BookmarkClickListener implements View.OnClickListener {
  final BookmarkAdapter adapter;
  final int position;

  BookmarkClickListener(BookmarkAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (adapter.listener != null) {
      adapter.listener.onBookmarkClick(position);
    }
  }
}
