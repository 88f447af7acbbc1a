/*
 * Switches the download button between an animated frame drawable and its not-found icon. It
 * changes views, so it must run on the main thread. It stores the animation in the browser's
 * loadingAnimation so that a later hide can stop what a show started.
 */
package com.obdezo.video.downloader.home;

import android.graphics.drawable.AnimationDrawable;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.util.Logger;

class FabAnimationTask implements Runnable {

    final WebFragment browser;

    final boolean show;

    final boolean animate;

    FabAnimationTask(WebFragment browser, boolean show, boolean animate) {
        this.browser = browser;
        this.show = show;
        this.animate = animate;
    }

    @Override
    public void run() {
        Logger.debug(WebFragment.TAG, "toggleFab: post currThread=" + Thread.currentThread().getName());
        if (show) {
            browser.fabDownload.setImageResource(R.drawable.download_frame_anim);

            if (animate) {
                // The cast holds only while download_frame_anim is an animation list; any other
                // drawable type makes it throw.
                browser.loadingAnimation = (AnimationDrawable) browser.fabDownload.getDrawable();
                browser.loadingAnimation.start();
            }
        } else {
            // A hide before any animated show finds no animation and only swaps the icon.
            if (browser.loadingAnimation != null && browser.loadingAnimation.isRunning()) {
                browser.loadingAnimation.stop();
            }
            browser.fabDownload.setImageResource(R.mipmap.ic_download_no_found);
        }
    }
}
