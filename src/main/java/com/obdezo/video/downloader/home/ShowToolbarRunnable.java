package com.obdezo.video.downloader.home;

/**
 * Animates the toolbar height from zero up to its measured size.
 */
class ShowToolbarRunnable implements Runnable {
    final WebFragment fragment;

    ShowToolbarRunnable(WebFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // If the toolbar was never hidden, toolbarHeight is still 0 and this animates from 0 to 0.
        this.fragment.animateToolbarHeight(0, this.fragment.toolbarHeight);
    }
}
