/*
 * Swallows any error from the stats load, so a failure leaves the labels unchanged instead of
 * reaching RxJava's global error handler.
 */
package com.obdezo.video.downloader.home;

import io.reactivex.functions.Consumer;

class IgnoreErrorConsumer implements Consumer<Throwable> {
    private MyFragment myFragment;
    IgnoreErrorConsumer(MyFragment myFragment){
        this.myFragment = myFragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
