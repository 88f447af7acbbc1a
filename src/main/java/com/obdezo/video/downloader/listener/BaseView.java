package com.obdezo.video.downloader.listener;

/**
 * Base of the views; T is the type of the view's presenter.
 */
public interface BaseView<T> {

}
