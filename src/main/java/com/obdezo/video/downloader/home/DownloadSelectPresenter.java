/*
 * Presenter type for the download selection dialog; it adds nothing to BasePresenter.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.listener.BasePresenter;

public interface DownloadSelectPresenter extends BasePresenter {

}
