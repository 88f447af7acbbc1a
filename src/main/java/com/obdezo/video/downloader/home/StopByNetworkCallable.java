/*
 * Writes the presenter's stoppedByNetworkTasks list back to the database, logs how many rows
 * changed, and always returns true. The list is read when call runs, not when the callable is
 * built.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.Logger;

import java.util.concurrent.Callable;

class StopByNetworkCallable implements Callable<Boolean> {
    final DownloadProgressPresenterImpl presenter;

    StopByNetworkCallable(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call() throws Exception {
        // 新的停止下载的列表更新到数据库
        int update = DatabaseManager.updateVideoInfos(presenter.stoppedByNetworkTasks);
        // The count is the number of listed rows that matched an existing primary key.
        Logger.d(DownloadProgressPresenterImpl.TAG, "requiredNetworkUnconnected: update stopByNetworkList of db, update=" + update);
        return true;
    }
}
