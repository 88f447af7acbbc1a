/*
 * Reads one page of history from the history DAO, starting at offset 0 with a size of 500, and
 * emits it as a single list.
 */
package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.db.AppDatabase;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class HistoryLoader implements ObservableOnSubscribe<List<HistoryInfo>> {
    final RecordActivity activity;

    HistoryLoader(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<List<HistoryInfo>> emitter) throws Exception {
        // Only onNext is called here, never onComplete.
        emitter.onNext(AppDatabase.getInstance().getHistoryDao().getPage(0, 500));
    }
}
