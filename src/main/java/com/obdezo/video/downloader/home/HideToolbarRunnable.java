/*
 * Collapses the toolbar by animating its height from the full measured height down to zero.
 */
package com.obdezo.video.downloader.home;

class HideToolbarRunnable implements Runnable {
    final WebFragment fragment;

    HideToolbarRunnable(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Zero means not yet measured; the height is read once and reused, so later hides still
        // start from the full size.
        if (this.fragment.toolbarHeight == 0) {
            this.fragment.toolbarHeight = this.fragment.toolbar.getHeight();
        }
        this.fragment.animateToolbarHeight(this.fragment.toolbarHeight, 0);
    }
}
