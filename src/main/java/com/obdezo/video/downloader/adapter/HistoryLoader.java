package com.obdezo.video.downloader.adapter;

import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.db.AppDatabase;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads up to 100 history rows on a background thread; HistoryLoadConsumer puts them into the
 * adapter's lists on the main thread.
 */
class HistoryLoader implements ObservableOnSubscribe<List<HistoryInfo>> {
  final HistoryAutoCompleteAdapter adapter;
  final int mode;

  HistoryLoader(HistoryAutoCompleteAdapter adapter, int mode) {
    this.adapter = adapter;
    this.mode = mode;
  }

  @Override
  public void subscribe(ObservableEmitter<List<HistoryInfo>> emitter) throws Exception {
    List<HistoryInfo> infos = AppDatabase.getInstance().getHistoryDao().getPage(0, 100);
    // In mode 1, an empty result returns without emitting, so no refresh runs.
    if (mode == 1) {
      if (infos == null || infos.isEmpty()) {
        return;
      }
    }
    emitter.onNext(infos);
  }
}
