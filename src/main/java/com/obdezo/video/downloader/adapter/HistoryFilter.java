package com.obdezo.video.downloader.adapter;

import android.widget.Filter;

import com.obdezo.video.downloader.beans.HistoryInfo;

/**
 * Keeps history entries whose title or URL contains the typed text.
 */
class HistoryFilter extends Filter {

  final HistoryAutoCompleteAdapter adapter;

  HistoryFilter(HistoryAutoCompleteAdapter adapter1) {
    adapter = adapter1;
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    // A null constraint returns null and leaves filteredItems unchanged.
    if (constraint == null) {
      return null;
    }

    // filteredItems is cleared and refilled in place on the filter's thread, with no copy made.
    adapter.filteredItems.clear();
    FilterResults filterResults = new FilterResults();

    if (!adapter.historyItems.isEmpty() && adapter.historyItems != null) {

      for (HistoryInfo item : adapter.historyItems) {
        String title = item.getTitle();
        String url = item.getUrl();

        if (title == null || url == null) {
          continue;
        }

        if (!title.contains(constraint) && !url.contains(constraint)) {
          continue;
        }

        // Skips entries whose URL is no longer than the typed text. For example, typing "abc"
        // drops the URL "abc".
        if (constraint.length() < url.length()) {
          adapter.filteredItems.add(item);
        }
      }
    } else {
      return null;
    }
    filterResults.values = adapter.filteredItems;
    filterResults.count = adapter.filteredItems.size();
    return filterResults;
  }

  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    // An empty result does not refresh, so the previous rows stay on screen.
    if (results != null && results.count > 0) {
      adapter.notifyDataSetChanged();
    }
  }
}
