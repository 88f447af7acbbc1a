package com.obdezo.video.downloader.home;

/**
 * Re-enables the fragment and marks the toolbar as hidden after a delay.
 */
class ResetFlagsRunnable implements Runnable {
    final WebFragment fragment;

    ResetFlagsRunnable(WebFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.enabled = true;
        this.fragment.toolbarShown = false;
    }
}
