package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.listener.Callback;

/**
 * Marker type that joins the presenter to the generic Callback contract.
 */
public interface VideoListPresenter extends Callback {
}
