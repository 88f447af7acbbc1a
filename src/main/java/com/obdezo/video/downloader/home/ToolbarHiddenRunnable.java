package com.obdezo.video.downloader.home;

/**
 * Marks the toolbar collapsed once its hide animation is over.
 */
class ToolbarHiddenRunnable implements Runnable {
    final WebFragment fragment;

    ToolbarHiddenRunnable(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted TOOLBAR_ANIM_MS after the hide starts, the same length as the animation, so the
        // flags clear when it ends.
        this.fragment.toolbarExpanded = false;
        this.fragment.toolbarHiding = false;
    }
}
