/*
 * Removes one download in three steps: pause it in the download manager, delete it there, then
 * delete its database record. Each step's result is only logged, and the call returns true unless
 * a step throws.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.DownloadManager;
import com.obdezo.video.downloader.util.Logger;

import java.util.concurrent.Callable;

class DeleteTaskCallable implements Callable<Boolean> {
    final DownloadProgressPresenterImpl presenter;
    final VideoInfo videoInfo;

    DeleteTaskCallable(DownloadProgressPresenterImpl presenter, VideoInfo videoInfo) {
        this.presenter = presenter;
        this.videoInfo = videoInfo;
    }

    @Override
    public Boolean call() throws Exception {
        // Pausing comes first so the task is not still running when the download manager deletes
        // it.
        Integer pauseTask = DownloadManager.getInstance().pauseTask(this.videoInfo.getId());
        Logger.debug(DownloadProgressPresenterImpl.TAG, "deleteTask filedownloader, pauseTask=" + pauseTask);
        boolean deleteTask = DownloadManager.getInstance().deleteTask(this.videoInfo);
        Logger.debug(DownloadProgressPresenterImpl.TAG, "deleteTask filedownloader, deleteTask=" + deleteTask);
        // The database delete runs inside this log call, so removing the line would also skip the
        // delete.
        Logger.debug(DownloadProgressPresenterImpl.TAG, "deleteTask database, delete=" + DatabaseManager.deleteVideoInfo(this.videoInfo));
        return true;
    }
}
