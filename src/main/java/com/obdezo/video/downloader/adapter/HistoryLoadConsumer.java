package com.obdezo.video.downloader.adapter;

import com.obdezo.video.downloader.beans.HistoryInfo;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Main-thread step that adds the loaded history to the adapter's lists and refreshes them.
 */
class HistoryLoadConsumer implements Consumer<List<HistoryInfo>> {
  final HistoryAutoCompleteAdapter adapter;

  HistoryLoadConsumer(HistoryAutoCompleteAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void accept(List<HistoryInfo> infos) throws Exception {
    // uniqueItems drops repeats before they reach historyItems; addHistory relies on it for dedupe.
    for (HistoryInfo info : infos) {
      if (adapter.uniqueItems.add(info)) {
        adapter.historyItems.add(info);
      }
    }
    adapter.notifyDataSetChanged();
  }
}
