/*
 * Handles reconnection after the network-stopped tasks are loaded. It marks the presenter's list
 * valid, replaces its contents with the loaded tasks, resumes them in the download manager and
 * starts the background tasks. Finally it hides the Wi-Fi banner if the view is active.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.DownloadManager;
import com.obdezo.video.downloader.util.Logger;

import java.util.List;

import io.reactivex.functions.Consumer;

class NetworkStopLoadObserver implements Consumer<List<VideoInfo>> {
    final DownloadProgressPresenterImpl presenter;

    NetworkStopLoadObserver(DownloadProgressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<VideoInfo> infos) throws Exception {
        Logger.debug(DownloadProgressPresenterImpl.TAG, "requiredNetworkConnected: getStopByNetworkList from db，infos.size()=" + infos.size());
        // The flag is set even when the loaded list is empty.
        this.presenter.stoppedByNetworkListValid = true;
        // Clearing before addAll replaces the contents instead of appending, so a repeated load
        // does not list or resume a task twice.
        this.presenter.stoppedByNetworkTasks.clear();
        this.presenter.stoppedByNetworkTasks.addAll(infos);
        Logger.debug(DownloadProgressPresenterImpl.TAG, "requiredNetworkConnected: resumeAllTasks mStopByNetworkTaskList.size()=" + this.presenter.stoppedByNetworkTasks.size());
        // With nothing stopped, no resume or background start happens, but the banner is still
        // hidden.
        if (!this.presenter.stoppedByNetworkTasks.isEmpty()) {
            DownloadManager.getInstance().resumeTasks(this.presenter.stoppedByNetworkTasks);
            this.presenter.startBackgroundTasks();
        }
        if (this.presenter.view.isActive()) {
            this.presenter.view.hideWifiBanner();
        }
    }
}
