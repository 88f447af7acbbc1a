package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Delivers the loaded list: shows the empty view or the items, starts a thumbnail load for each
 * item, then hides the loading layout.
 */
class LoadDataConsumer implements Consumer<List<VideoInfo>> {


    private final DownloadFinishPresenterImpl presenter;

    LoadDataConsumer(DownloadFinishPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<VideoInfo> result) throws Exception {
        Logger.debug(DownloadFinishPresenterImpl.TAG, "loadData: accept");
        // The shared list is refilled on the main thread, where the adapter reads it; an empty
        // result empties it.
        presenter.videos.clear();
        presenter.videos.addAll(result);
        // Skipped entirely when the view is gone, so loading stays visible on a view that no
        // longer exists.
        if (presenter.view.isFragmentActive()) {
            if (result.isEmpty()) {
                Logger.debug(DownloadFinishPresenterImpl.TAG, "load completed showLoadDataSuccess: data is empty");
                presenter.view.showEmptyView();
            } else {
                // Marked only for a non-empty result.
                presenter.listShown = true;
                Logger.debug(DownloadFinishPresenterImpl.TAG, "load completed showLoadDataSuccess: data=" + result.hashCode());
                // The shared list itself, so the adapter and presenter see the same instance.
                presenter.view.showItems(presenter.videos);
                for (VideoInfo record : result) {
                    presenter.loadThumbnail(record);
                }
            }
            Logger.debug(DownloadFinishPresenterImpl.TAG, "load completed showLoadDataSuccess: hideLoading");
            presenter.view.hideLoading();
        }
    }
}
