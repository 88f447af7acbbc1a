package com.obdezo.video.downloader.home;

import io.reactivex.functions.Consumer;

/**
 * Shows the download progress state only while found videos exist.
 */
class SelectionEmptyConsumer implements Consumer<Boolean> {

    final WebFragment browser;

    SelectionEmptyConsumer(WebFragment browser) {
        this.browser =  browser;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        browser.toggleProgress(browser.downloadInfos.size() > 0);
    }
}
