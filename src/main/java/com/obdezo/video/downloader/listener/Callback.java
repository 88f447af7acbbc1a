package com.obdezo.video.downloader.listener;

/**
 * Single completion hook with no arguments; implementers learn only that the work finished.
 */
public interface Callback {
    public void onComplete();
}
