package com.obdezo.video.downloader.adapter;

import android.view.View;

/**
 * Row tap for history suggestions; it reports the item and then clears the filter matches.
 */
class HistoryItemClickListener implements View.OnClickListener {
  final HistoryAutoCompleteAdapter adapter;
  final int position;

  HistoryItemClickListener(HistoryAutoCompleteAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (adapter.clickListener != null) {
      adapter.clickListener.onHistoryClick(adapter.displayedItems.get(position));
    }
    // Clearing the matches hides the suggestions once one is chosen; the loaded history stays.
    adapter.filteredItems.clear();
    adapter.notifyDataSetChanged();
  }
}
