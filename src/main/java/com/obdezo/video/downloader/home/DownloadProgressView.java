/*
 * Contract that a screen listing in-progress downloads fulfils for its DownloadProgressPresenter.
 * It covers full-list and per-row updates (thumbnail, insert, update, ranged remove), loading,
 * empty and link-expired states, a wifi banner shown or hidden, a select-all hook and an isActive
 * query.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.listener.BaseView;

import java.util.List;

public interface DownloadProgressView extends BaseView<DownloadProgressPresenter> {

    void showThumbnail(VideoInfo videoInfo, int position);

    void notifyItemInserted(int position);

    void updateVideoItem(int position, VideoInfo videoInfo);

    void showVideoList(List<VideoInfo> videos);

    void showLoadDataSuccess(List<VideoInfo> videos);

    void showEmptyView();

    boolean isActive();

    void showWifiBanner();

    void showLinkExpired();

    void showLoading();

    void hideLoading();

    void hideWifiBanner();

    void onSelectAllChanged();

    void notifyItemRemoved(int positionStart, int itemCount);
}
