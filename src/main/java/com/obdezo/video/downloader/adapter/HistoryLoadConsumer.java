package com.obdezo.video.downloader.adapter;

import com.obdezo.video.downloader.beans.HistoryInfo;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Main-thread step that refreshes the list once the history load emits.
 */
class HistoryLoadConsumer implements Consumer<List<HistoryInfo>> {
  final HistoryAutoCompleteAdapter adapter;

  HistoryLoadConsumer(HistoryAutoCompleteAdapter adapter1) {
    adapter = adapter1;
  }

  @Override
  public void accept(List<HistoryInfo> infos) throws Exception {
    adapter.notifyDataSetChanged();
  }
}
