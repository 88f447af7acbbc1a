/*
 * Drives the finished-downloads list. It owns the VideoInfo items, a select mode with a running
 * count of selected items, and the jobs that load, delete and thumbnail them. Each job wraps a
 * Callable in Observable.fromCallable, runs it on the io scheduler and delivers to consumer
 * classes on the main thread. Those consumers read videos and call view directly, which is why
 * both fields are package-private. Most view calls first check isFragmentActive, and onDestroy
 * stops pending jobs.
 */
package com.obdezo.video.downloader.home;

import android.text.TextUtils;
import android.view.View;

import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.DownloadManager;
import com.obdezo.video.downloader.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFinishPresenterImpl implements DownloadFinishPresenter {

    static final String TAG = "DownloadFinishPresenterImpl";

    /**
     * Holds every running task so onDestroy can cancel them all together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Displayed order of the rows: new items go to index 0, and consumers find rows by their index
     * here.
     */
    List<VideoInfo> videos = new ArrayList<>();

    private boolean selectMode = false;

    /**
     * Stays correct only while every selection change goes through onItemSelectChanged or the
     * toggle methods.
     */
    private int selectedCount;

    DownloadFinishView view;

    /**
     * Set by onItemAdded after it first hands the whole list to the view, so later additions only
     * announce an insertion.
     */
    boolean listShown;

    public DownloadFinishPresenterImpl(DownloadFinishView view) {
        this.view = view;
    }

    /**
     * A failure, such as an undecodable file, is only logged by ThumbnailErrorConsumer.
     */
    final void loadThumbnail(VideoInfo info) {
        disposables.add(io.reactivex.Observable.fromCallable(new FileThumbnailCallable(this, info))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ThumbnailConsumer(this, info),
                new ThumbnailErrorConsumer(this)));
    }

    @Override
    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void deleteVideo(VideoInfo videoInfo, int position) {
        // The progress is shown now, and DeleteSuccessConsumer or DeleteErrorConsumer gets the
        // outcome along with the position captured here.
        if (view.isFragmentActive()) {
            view.showDeleteProgress();
        }

        disposables.add(io.reactivex.Observable.fromCallable(new DeleteVideoCallable(this, videoInfo))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeleteSuccessConsumer(this, position),
                new DeleteErrorConsumer(this)));
    }

    @Override
    public void onItemActionClicked(VideoInfo videoInfo, int position, View itemView) {
        // In select mode a tap counts as a selection change instead of opening the video.
        if (isSelectMode()) {
            onItemSelectChanged(videoInfo);
        } else {
            // The file is checked before playing because a finished entry can outlive its file on
            // disk.
            File file = new File(videoInfo.getFilePath());
            if (file.exists()) {
                if (view.isFragmentActive()) {
                    view.openPlayer(videoInfo.getFilePath(), itemView);
                }
            } else {
                if (view.isFragmentActive()) {
                    view.showNoFileToPlay();
                }

                // 文件已删除，重新下载
                deleteVideo(videoInfo, position);

                // The new download is built from the stored name, page URL, video URL and size. It
                // starts right away, without waiting for the asynchronous delete above.
                List<DownloadInfo> downloadInfos = new ArrayList<>();
                DownloadInfo info = new DownloadInfo();
                info.setName(videoInfo.getName());
                info.setPageUrl(videoInfo.getPageUrl());
                info.setUrl(videoInfo.getVideoUrl());
                info.setTotalSize(videoInfo.getSize());
                downloadInfos.add(info);
                DownloadManager.getInstance().startDownloads(downloadInfos);
            }
        }
    }

    @Override
    public void toggleSelectMode() {
        // The view is switched while selectMode still holds the old value.
        if (selectMode) {
            if (view.isFragmentActive()) {
                view.showNormalMode();
            }
        } else {
            if (view.isFragmentActive()) {
                view.showDeleteMode();
            }
        }
        selectMode = !selectMode;

        // Entering select mode clears every selection and its count.
        if (selectMode) {
            selectedCount = 0;
            for (VideoInfo item : videos) {
                item.setSelected(false);
            }
        }
        // Leaving select mode keeps the items' flags, which are cleared only on the next entry.
        // This refresh is not guarded by isFragmentActive.
        view.refreshItems(videos);
    }

    @Override
    public void loadVideos() {
        if (view.isFragmentActive()) {
            view.showLoading();
        }

        // Results reach LoadDataConsumer and failures reach LoadErrorConsumer, both on the main
        // thread.
        disposables.add(io.reactivex.Observable.fromCallable(new LoadListCallable(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadDataConsumer(this),
                new LoadErrorConsumer(this)));
    }

    /**
     * Counts from the item's current flag, so the flag must already hold its new state. With two
     * selected, this item now selected gives three, and now unselected gives one.
     */
    public void onItemSelectChanged(VideoInfo videoInfo) {
        if (videoInfo.isSelected()) {
            this.selectedCount++;
        } else {
            this.selectedCount--;
        }

        if (view.isFragmentActive()) {
            view.showSelectedCount(this.selectedCount);
        }
    }

    @Override
    public void toggleSelectAll() {
        // All selected means the count equals the list size. Three of five selects all and sets 5,
        // while five of five clears all and sets 0. An empty list counts as all selected and stays
        // at 0.
        boolean selectAll = this.selectedCount == videos.size();
        for (VideoInfo item : videos) {
            item.setSelected(!selectAll);
        }

        selectedCount = selectAll ? 0 : videos.size();
        if (view.isFragmentActive()) {
            view.showSelectedCount(selectedCount);
        }
        view.refreshItems(videos);
    }

    @Override
    public void deleteSelected() {
        List<VideoInfo> selectedVideos = new ArrayList<>();
        List<VideoInfo> remainingVideos = new ArrayList<>();
        // Splits the list, keeping order, into selected and remaining items. The remaining list
        // becomes the new content once the delete succeeds.
        for (int i = 0; i < videos.size(); i++) {
            VideoInfo item = videos.get(i);
            if (item.isSelected()) {
                selectedVideos.add(item);
            } else {
                remainingVideos.add(item);
            }
        }

        // With nothing selected, the method returns before any progress is shown or any job is
        // started.
        if (selectedVideos.isEmpty()) {
            return;
        }

        if (view.isFragmentActive()) {
            view.showDeleteProgress();
        }

        disposables.add(io.reactivex.Observable.fromCallable(new DeleteSelectedCallable(this, selectedVideos))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeleteSelectedSuccessConsumer(this, remainingVideos),
                new DeleteSelectedErrorConsumer(this)));
    }

    @Override
    public void onItemAdded(VideoInfo video) {
        // Items are matched by video URL, and TextUtils.equals treats two nulls as equal.
        String videoUrl = video.getVideoUrl();
        boolean contained = false;
        for (VideoInfo item : videos) {
            if (TextUtils.equals(item.getVideoUrl(), videoUrl)) {
                // Only the first match is replaced in place, so it keeps its row.
                videos.set(videos.indexOf(item), video);
                contained = true;
                break;
            }
        }

        if (contained) {
            Logger.debug(TAG, "post completed addVideoInfo, contained id = " + video.getId());
            // The new object's index is the slot just replaced.
            view.showItemUpdated(videos.indexOf(video));
        } else {
            Logger.debug(TAG, "post completed addVideoInfo, not contained id = " + video.getId());
            // An unmatched item is new and goes to the top.
            videos.add(0, video);

            if (!listShown) {
                Logger.error(TAG, "post completed addVideoInfo: showLoadDataSuccess");
                view.showItems(videos);
                listShown = true;
            }

            if (view.isFragmentActive()) {
                Logger.debug(TAG, "post completed addVideoInfo: notifyItemInserted");
                view.showItemInserted(0);
            }
        }

        // The thumbnail is loaded in both cases because the stored object is now the one passed
        // in.
        loadThumbnail(video);
    }
}
