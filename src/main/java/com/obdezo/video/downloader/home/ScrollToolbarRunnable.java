package com.obdezo.video.downloader.home;

/**
 * Animates the toolbar height from its measured size down to zero.
 */
class ScrollToolbarRunnable implements Runnable {
    final WebFragment fragment;

    ScrollToolbarRunnable(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A zero height means not yet measured, so it is read from the toolbar once and reused.
        if (this.fragment.loadState == 0) {
            this.fragment.loadState = this.fragment.toolbar.getHeight();
        }
        this.fragment.animateToolbarMargin(this.fragment.loadState, 0);
    }
}
