package com.obdezo.video.downloader.home;

/**
 * Posted task that animates the toolbar margin back to 0 using the fragment's current load state.
 */
class DelayedRefreshRunnable implements Runnable {
    final WebFragment fragment;

    DelayedRefreshRunnable(WebFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.animateToolbarMargin(0, this.fragment.loadState);
    }
}
