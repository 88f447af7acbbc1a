/*
 * Declares every call the presenter makes on the finished-downloads screen: list rendering, the
 * loading and empty overlays, delete mode with its count and progress dialog, and playback.
 */
package com.obdezo.video.downloader.home;

import android.view.View;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.listener.BaseView;

import java.util.List;

/**
 * View contract driven by DownloadFinishPresenter; positions are adapter positions in the
 * finished-download list.
 */
public  interface DownloadFinishView extends BaseView<DownloadFinishPresenter> {

    void showLoading();

    void showEmptyView();

    void showItems(List<VideoInfo> videos);

    void refreshItems(List<VideoInfo> videos);

    void showItemInserted(int position);

    /**
     * itemCount is the list size left after the removal, as DeleteSuccessConsumer passes it.
     */
    void showItemRemoved(int position, int itemCount);

    void showItemUpdated(int position);

    void openPlayer(String url, View view);

    /**
     * Lets background callbacks check that views can still be touched.
     */
    boolean isFragmentActive();

    void hideLoading();

    void showDeleteProgress();

    void hideDeleteProgress();

    void showDeleteMode();

    void showNormalMode();

    void showSelectedCount(int count);

    void showNoFileToPlay();
}
