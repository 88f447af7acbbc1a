package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.listener.Callback;

/**
 * The presenter the select dialog talks to.
 */
public interface DownloadSelectPresenter extends Callback {

}
