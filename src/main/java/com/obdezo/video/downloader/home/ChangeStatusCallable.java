/*
 * Toggles one download between running and paused, then writes the resulting object to the
 * database. The true result only signals that the work finished; failures surface as exceptions.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.DownloadManager;

import java.util.concurrent.Callable;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

class ChangeStatusCallable implements Callable<Boolean> {
    final DownloadProgressPresenterImpl presenter;
    final VideoInfo videoInfo;

    ChangeStatusCallable(DownloadProgressPresenterImpl presenter, VideoInfo videoInfo) {
        this.presenter = presenter;
        this.videoInfo = videoInfo;
    }

    @Override
    public Boolean call() throws Exception {
        // Tasks in these states are started again; any other task is paused
        if (this.videoInfo.getStatus() == FileDownloadStatus.error || this.videoInfo.getStatus() == FileDownloadStatus.pending || this.videoInfo.getStatus() == FileDownloadStatus.paused || this.videoInfo.getStatus() == FileDownloadStatus.warn) {
            // startTask gets the object itself, and this branch does not change its status field
            // before it is saved.
            DownloadManager.getInstance().startTask(this.videoInfo);
        } else {
            // Setting the status on the object makes the database write below store paused.
            this.videoInfo.setStatus(FileDownloadStatus.paused);
            DownloadManager.getInstance().pauseTask(this.videoInfo.getId());
        }
        // Runs after either branch, so the stored row follows every toggle.
        DatabaseManager.updateVideoInfo(this.videoInfo);
        return true;
    }
}
