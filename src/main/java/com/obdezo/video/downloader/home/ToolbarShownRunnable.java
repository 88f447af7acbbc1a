package com.obdezo.video.downloader.home;

/**
 * Marks the toolbar expanded once its show animation is over.
 */
class ToolbarShownRunnable implements Runnable {
    final WebFragment fragment;

    ToolbarShownRunnable(WebFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Runs TOOLBAR_ANIM_MS after showToolbar posts it, when the show animation ends.
        this.fragment.toolbarExpanded = true;
        this.fragment.toolbarShowing = false;
    }
}
