/*
 * Returns the completed-videos list from the database unchanged, after a fixed pause.
 */
package com.obdezo.video.downloader.home;

import android.os.SystemClock;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.Logger;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fetches completed videos off the main thread; LoadDataConsumer puts them into the presenter's
 * shared list.
 */
class LoadListCallable implements Callable<List<VideoInfo>> {


    private final DownloadFinishPresenterImpl presenter;

    LoadListCallable(DownloadFinishPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<VideoInfo> call() throws Exception {
        List<VideoInfo> datas = DatabaseManager.getCompletedVideos();
        // Blocks this background thread for 250 ms after the query, so each load takes at least
        // that long.
        SystemClock.sleep(250);
        // The list's hashCode is logged here and again in LoadDataConsumer, so both log lines can
        // be matched to the same list.
        Logger.debug(DownloadFinishPresenterImpl.TAG, "load completed showLoadDataSuccess: data=" + datas.hashCode());
        return datas;
    }
}
