package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed background step of the browser page (probing a caught URL, saving a bookmark),
 * so the error does not reach RxJava's global handler and crash the app.
 */
class WebErrorConsumer implements Consumer<Throwable> {

    final WebFragment browser;

    WebErrorConsumer(WebFragment browser) {
        this.browser = browser;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Only the message is logged, not the stack trace, and getMessage may itself be null.
        Logger.error(WebFragment.TAG, "background step failed: " + (throwable != null ? throwable.getMessage() : "null"));
    }
}
