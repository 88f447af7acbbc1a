package com.obdezo.video.downloader.home;

/**
 * Resets both toolbar scroll flags so the next swipe starts from a clean state.
 */
class ResetScrollFlagsRunnable implements Runnable {
    final WebFragment fragment;

    ResetScrollFlagsRunnable(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.enabled = false;
        this.fragment.toolbarHidden = false;
    }
}
