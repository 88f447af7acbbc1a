package com.obdezo.video.downloader.listener;

/**
 * Base of the presenters: released when their view goes away.
 */
public interface BasePresenter {
    /**
     * Release here whatever the presenter holds that would otherwise outlive the view.
     */
    public void onDestroy();
}
