package com.obdezo.video.downloader.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The splash timer: keeps its subscription on the screen so leaving early cancels it, and opens
 * the main screen when the time is up.
 */
class WelcomeTimerObserver implements Observer<Long> {
    private final WelcomeActivity activity;

    WelcomeTimerObserver(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.disposable = d;
    }

    @Override
    public void onNext(Long tick) {
    }

    @Override
    public void onError(Throwable e) {
        // An error also opens the main screen, so a failed timer never leaves the splash stuck.
        activity.goToMain();
    }

    @Override
    public void onComplete() {
        activity.goToMain();
    }
}
