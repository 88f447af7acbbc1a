package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.listener.BasePresenter;

/**
 * The presenter of the downloads in progress.
 */
public interface DownloadProgressPresenter extends BasePresenter {
}
