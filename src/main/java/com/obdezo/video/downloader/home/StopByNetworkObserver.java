package com.obdezo.video.downloader.home;

import io.reactivex.functions.Consumer;

/**
 * Shows the Wi-Fi banner once the tasks stopped by the network are saved.
 */
class StopByNetworkObserver implements Consumer<Boolean> {
    final DownloadProgressPresenterImpl presenter;

    StopByNetworkObserver(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        // Skipped once the view is inactive.
        if (this.presenter.view.isActive()) {
            // The Boolean from the save step is not checked, so any emitted value shows the
            // banner.
            this.presenter.view.showWifiBanner();
        }
    }
}
