/*
 * Main-thread step after a video probe. The size of the found list decides the outcome, so a probe
 * that found nothing still leaves the button lit if earlier probes found videos.
 */
package com.obdezo.video.downloader.home;

import io.reactivex.functions.Consumer;

/**
 * Lights the download button while found videos exist.
 */
class ProbeResultConsumer implements Consumer<Boolean> {

    final WebFragment browser;

    ProbeResultConsumer(WebFragment browser) {
        this.browser =  browser;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        browser.showVideoFound(browser.downloadInfos.size() > 0);
    }
}
