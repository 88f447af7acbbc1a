package com.obdezo.video.downloader.adapter;

import android.widget.Filter;

import com.obdezo.video.downloader.beans.HistoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps history entries whose title or URL contains the typed text.
 */
class HistoryFilter extends Filter {

  final HistoryAutoCompleteAdapter adapter;

  HistoryFilter(HistoryAutoCompleteAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    // A null constraint returns null and leaves filteredItems unchanged.
    if (constraint == null) {
      return null;
    }

    // The matches are gathered in a new list on the filter's thread; publishResults puts them
    // into filteredItems on the main thread, where the list is read.
    List<HistoryInfo> matches = new ArrayList<>();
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
          matches.add(item);
        }
      }
    } else {
      return null;
    }
    filterResults.values = matches;
    filterResults.count = matches.size();
    return filterResults;
  }

  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    // An empty result refreshes too, so no row is left of the previous matches.
    if (results != null && results.values != null) {
      adapter.filteredItems.clear();
      adapter.filteredItems.addAll((List<HistoryInfo>) results.values);
      adapter.notifyDataSetChanged();
    }
  }
}
