/*
 * Clears the stopped-by-network mark on every task in the presenter's list, saves them all in one
 * database update and then empties the list.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.Logger;

class StopByNetworkUpdater implements Runnable {
    final DownloadProgressPresenterImpl presenter;

    StopByNetworkUpdater(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        for (VideoInfo info : this.presenter.stoppedByNetworkTasks) {
            // Set to 0 before saving, so the stored rows no longer mark the task as stopped.
            info.setStopByNetwork((byte) 0);
        }
        Logger.debug(DownloadProgressPresenterImpl.TAG, "requiredNetworkConnected: update db, update=" + DatabaseManager.updateVideoInfos(this.presenter.stoppedByNetworkTasks));
        // Cleared only after the update returns, so the write covers the full list.
        this.presenter.stoppedByNetworkTasks.clear();
    }
}
