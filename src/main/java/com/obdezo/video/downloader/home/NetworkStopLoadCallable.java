/*
 * Returns a list that is never null, so its consumer can read the size and copy the contents
 * without a check.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the tasks stopped by the network from the database for the presenter.
 */
class NetworkStopLoadCallable implements Callable<List<VideoInfo>> {
    final DownloadProgressPresenterImpl presenter;

    NetworkStopLoadCallable(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<VideoInfo> call() throws Exception {
        List<VideoInfo> infos = DatabaseManager.getStoppedByNetworkVideos();
        // A null database result becomes a new empty list, which means nothing gets resumed.
        return infos == null ? new ArrayList() : infos;
    }
}
