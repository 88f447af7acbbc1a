package com.obdezo.video.downloader.util;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.beans.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the downloads on FileDownloader: starts, pauses, resumes and deletes tasks, keeps their
 * records, and tells the listeners of every status change on the main thread.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * Receives each status change of a download, on the main thread.
     */
    public interface DownloadStatusListener {
        void onTaskUpdate(BaseDownloadTask task);
    }

    /** Video URL to the record of the download running for it. */
    final Map<String, VideoInfo> videoInfoMap = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so listeners can be added or removed while notifyTaskUpdate iterates.
     */
    private final List<DownloadStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FileDownloadNotificationHelper notificationHelper = new FileDownloadNotificationHelper();
    /**
     * This one listener instance serves every task, whichever method started it.
     */
    private final DownloadTaskListener taskListener = new DownloadTaskListener(this, notificationHelper);

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public static String getTag() {
        return TAG;
    }

    public void addListener(DownloadStatusListener listener) {
        // Adding a listener that is already registered is ignored, so it gets each update once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the downloads together, as many at once as the thread count setting allows.
     */
    public void startDownloads(List<DownloadInfo> downloadInfos) {
        FileDownloader downloader = FileDownloader.getImpl();
        // Falls back to 3 when the setting was never saved.
        int threadCount = AppPrefs.getInstance().getInt("key_max_network_thread_count", 3);
        downloader.bindService(new BindServiceTask(this, downloader, threadCount, downloadInfos, false,
                new ArrayList<>(), new FileDownloadQueueSet(taskListener)));
    }

    /**
     * Starts or resumes one recorded download; the same URL and path continue where it stopped.
     */
    public void startTask(VideoInfo info) {
        // The record is stored before the task starts, so onTaskFinished can find it even if
        // completion comes quickly.
        videoInfoMap.put(info.getVideoUrl(), info);
        // false means the path names the file itself, not a folder. Progress callbacks come at
        // most 100 times and no closer than 1 s apart. Failures are retried up to 3 times.
        // Callbacks run on the download thread rather than the main thread. The page URL rides
        // along as the tag.
        FileDownloader.getImpl().create(info.getVideoUrl())
                .setPath(info.getFilePath(), false)
                .setCallbackProgressTimes(100)
                .setCallbackProgressMinInterval(1000)
                .setAutoRetryTimes(3)
                .setSyncCallback(true)
                .setTag(info.getPageUrl())
                .setListener(taskListener)
                .start();
    }

    public int pauseTask(int id) {
        return FileDownloader.getImpl().pause(id);
    }

    public void pauseTasks(List<VideoInfo> infos) {
        // The loop walks a copy, so the caller's list may change while the tasks are paused.
        for (VideoInfo info : new ArrayList<>(infos)) {
            pauseTask(info.getId());
        }
    }

    public void resumeTasks(List<VideoInfo> infos) {
        for (VideoInfo info : new ArrayList<>(infos)) {
            startTask(info);
        }
    }

    /**
     * Stops a download and removes its notification, its progress data and its file; a record
     * without an id is found by its URL and path.
     */
    public boolean deleteTask(VideoInfo info) {
        // An id of 0 means none was stored. The library derives the same id from the URL and the
        // path.
        int id = info.getId() != 0 ? info.getId() : FileDownloadUtils.generateId(info.getVideoUrl(), info.getFilePath());
        // The record is dropped first, so a completion callback arriving late finds nothing and
        // returns.
        videoInfoMap.remove(info.getVideoUrl());
        notificationHelper.cancel(id);
        // The result is the library's clear result only; the file deletion that follows does not
        // change it.
        boolean cleared = FileDownloader.getImpl().clear(id, info.getFilePath());
        new File(info.getFilePath()).delete();
        return cleared;
    }

    static void notifyTaskUpdate(DownloadManager owner, DownloadTask task) {
        for (DownloadStatusListener listener : owner.listeners) {
            // One post per listener. Each runs later on the main thread, so a listener removed in
            // the meantime can still receive updates that were already posted.
            owner.mainHandler.post(new StatusUpdateTask(owner, listener, task));
        }
    }

    /**
     * Marks the record completed and stores it; block completion and completion both call this,
     * and only the first call finds the record.
     */
    static void onTaskFinished(DownloadManager owner, DownloadTask task) {
        // Using remove rather than get is what turns the second call into a no-op.
        VideoInfo info = owner.videoInfoMap.remove(task.getUrl());
        if (info == null) {
            return;
        }
        info.setStatus(FileDownloadStatus.completed);
        info.setFilePath(task.getTargetFilePath());
        // The large-file getters keep sizes past 2 GB as long.
        info.setSize(task.getLargeFileTotalBytes());
        info.setProgress(task.getLargeFileTotalBytes());
        // The database write goes to the single background thread, after the in-memory record is
        // final.
        TaskExecutor.getInstance().execute(new UpdateCompletedTask(owner, info, task));
    }

    /**
     * The video's length in milliseconds, 0 when it cannot be read.
     */
    static long getVideoDuration(DownloadManager owner, String path) {
        // A missing or unreadable file and a non-numeric value all end as 0, through the
        // RuntimeException catch.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // The release sits in finally, so the retriever is freed even when setDataSource
            // throws. A failure of release itself is ignored.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
