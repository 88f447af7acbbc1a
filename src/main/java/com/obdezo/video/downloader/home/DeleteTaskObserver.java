/*
 * Finishes a delete on the UI side by removing the item from the presenter's shared task list. If
 * the view is active, it tells the view which position went away, shows the expired-link notice
 * for removeMode 1 and shows the empty view once the list is empty. The lines before the removal
 * log the list state.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.Logger;

import io.reactivex.functions.Consumer;

class DeleteTaskObserver implements Consumer<Boolean> {
    final DownloadProgressPresenterImpl presenter;
    final VideoInfo videoInfo;
    final int position;
    final int removeMode;

    DeleteTaskObserver(DownloadProgressPresenterImpl presenter, VideoInfo videoInfo, int position, int removeMode) {
        this.presenter = presenter;
        this.videoInfo = videoInfo;
        this.position = position;
        this.removeMode = removeMode;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        Logger.debug(DownloadProgressPresenterImpl.TAG, "deleteTask: mData=" + this.presenter.tasks);
        Logger.debug(DownloadProgressPresenterImpl.TAG, "deleteTask: info=" + this.videoInfo);
        Logger.debug(DownloadProgressPresenterImpl.TAG, "deleteTask: mData.contains(info)=" + this.presenter.tasks.contains(this.videoInfo));
        // Removal relies on VideoInfo equality; if the item is already gone this returns false,
        // and the view is still notified below.
        boolean removed = this.presenter.tasks.remove(this.videoInfo);
        Logger.debug(DownloadProgressPresenterImpl.TAG, "deleteTask: removed=" + removed);
        // The list is changed even while the view is inactive, so it stays in step with the
        // database delete that already ran.
        if (this.presenter.view.isActive()) {
            Logger.debug(DownloadProgressPresenterImpl.TAG, "deleteTask: notifyItemRemoved, position=" + this.position + ",itemCount=" + this.presenter.tasks.size());
            // Passes the size after removal; for example, removing position 2 from 5 items sends 2
            // and 4.
            this.presenter.view.notifyItemRemoved(this.position, this.presenter.tasks.size());
            // Only mode 1, a reopened page, shows that the link expired.
            if (this.removeMode == 1) {
                this.presenter.view.showLinkExpired();
            }
            // Checked after removal, so deleting the last item switches to the empty view.
            if (this.presenter.tasks.isEmpty()) {
                this.presenter.view.showEmptyView();
            }
        }
    }
}
