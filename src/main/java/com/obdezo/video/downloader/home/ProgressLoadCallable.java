/*
 * Loads the unfinished downloads from the database into the presenter's shared task list and
 * returns that same list object, not a copy.
 */
package com.obdezo.video.downloader.home;

import android.os.SystemClock;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.Logger;

import java.util.List;
import java.util.concurrent.Callable;

class ProgressLoadCallable implements Callable<List<VideoInfo>> {
    final DownloadProgressPresenterImpl presenter;

    ProgressLoadCallable(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<VideoInfo> call() throws Exception {
        Logger.debug(DownloadProgressPresenterImpl.TAG, "load progress database");
        List<VideoInfo> downloadInfos = DatabaseManager.getUnfinishedVideos();
        // A null result leaves the list unchanged, so its earlier contents are returned.
        if (downloadInfos != null) {
            this.presenter.tasks.clear();
            this.presenter.tasks.addAll(downloadInfos);
        }
        // Sleeps 250 ms on the calling thread, so the result arrives at least that long after the
        // load.
        SystemClock.sleep(250);
        // The caller receives the presenter's own list, so later edits to either are seen by both.
        return this.presenter.tasks;
    }
}
