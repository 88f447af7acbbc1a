/*
 * Shows the result of loading unfinished downloads. The presenter's task listener is registered
 * first, even when the view is inactive. An empty list then shows the empty view; a non-empty one
 * is displayed, listShown is set and a thumbnail load starts for each item. The loading indicator
 * is hidden in both cases.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.Logger;

import java.util.List;

import io.reactivex.functions.Consumer;

class ProgressLoadObserver implements Consumer<List<VideoInfo>> {
    final DownloadProgressPresenterImpl presenter;

    ProgressLoadObserver(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<VideoInfo> downloadInfos) throws Exception {
        // Registered before the view check, so download updates reach the presenter even while the
        // screen is inactive.
        this.presenter.registerTaskListener();
        if (this.presenter.view.isActive()) {
            if (downloadInfos.isEmpty()) {
                Logger.debug(DownloadProgressPresenterImpl.TAG, "load progress database showLoadDataEmpty");
                this.presenter.view.showEmptyView();
            } else {
                Logger.debug(DownloadProgressPresenterImpl.TAG, "load progress database showLoadDataSuccess");
                this.presenter.view.showLoadDataSuccess(downloadInfos);
                this.presenter.listShown = true;
                for (VideoInfo videoInfo : downloadInfos) {
                    this.presenter.loadThumbnail(videoInfo);
                }
            }
            // Runs after either branch so the spinner never stays up once data has arrived.
            this.presenter.view.hideLoading();
        }
    }
}
