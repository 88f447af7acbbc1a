package com.obdezo.video.downloader.home;

import android.os.SystemClock;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.Logger;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fetches stopped videos into the presenter's shared list, off the main thread.
 */
class LoadListCallable implements Callable<List<VideoInfo>> {


    private final VideoListPresenterImpl presenter;

    LoadListCallable(VideoListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<VideoInfo> call() throws Exception {
        List<VideoInfo> datas = DatabaseManager.getStoppedVideos();
        // A null or empty result keeps the previous contents instead of clearing them.
        if (datas != null && !datas.isEmpty()) {
            presenter.videos.clear();
            presenter.videos.addAll(datas);
        }
        // Sleeps 250 ms so the loading layout is shown briefly instead of flickering.
        SystemClock.sleep(250);
        Logger.debug(VideoListPresenterImpl.TAG, "load completed showLoadDataSuccess: data=" + presenter.videos.hashCode());
        // Returns the shared list itself, so the adapter and presenter see the same instance.
        return presenter.videos;
    }
}
