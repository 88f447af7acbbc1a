/*
 * Gives static access to the video, tab, bookmark and history DAOs of the single AppDatabase. The
 * three DAO fields are filled once when the class initialises, so the first use of DatabaseManager
 * builds the database through AppDatabase.getInstance. Every method passes straight through to one
 * DAO call and returns its result unchanged.
 */
package com.obdezo.video.downloader.db;

import com.obdezo.video.downloader.beans.BookMarkInfo;
import com.obdezo.video.downloader.beans.TabInfo;
import com.obdezo.video.downloader.beans.VideoInfo;

import java.util.List;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class DatabaseManager {

    /**
     * These are the same DAO instances the database getters cache, captured at class
     * initialisation. The history DAO is not kept here; it is fetched at each call instead.
     */
    private static VideoDao videoInfoDao = AppDatabase.getInstance().getVideoInfoDao();
    private static TabDao tabDao = AppDatabase.getInstance().getTabDao();

    private static BookMarkDao bookMarkDao = AppDatabase.getInstance().getBookMarkDao();

    public static void clearAll() {
        // Empties only the video and history tables. Tabs and bookmarks are kept.
        videoInfoDao.deleteAll();
        AppDatabase.getInstance().getHistoryDao().deleteAll();
    }

    public static VideoInfo findVideoInfo(String videoUrl) {
        // Goes through the DAO's completed-by-URL query, so only completed downloads are matched,
        // not every row with that URL.
        return videoInfoDao.getCompletedByVideoUrl(videoUrl);
    }

    public static BookMarkDao getBookMarkDaoInstance() {
        return bookMarkDao;
    }

    /**
     * Returns the number of completed downloads (status -3).
     */
    public static int countCompletedVideos() {
        // The count uses the library's FileDownloadStatus.completed constant rather than a literal
        // value.
        return videoInfoDao.countByStatus(FileDownloadStatus.completed);
    }

    public static long getCompletedSize() {
        return videoInfoDao.sumCompletedSize();
    }

    /**
     * Returns the unfinished downloads (status != -3) for the download-progress list.
     */
    public static List<VideoInfo> getUnfinishedVideos() {
        return videoInfoDao.getUnfinished();
    }

    public static List<VideoInfo> getCompletedVideos() {
        return videoInfoDao.getByStatus(FileDownloadStatus.completed);
    }

    /**
     * Returns the downloads paused by a network loss (stop_by_network = 1), to resume on reconnect.
     */
    public static List<VideoInfo> getStoppedByNetworkVideos() {
        return videoInfoDao.getStoppedByNetwork();
    }

    /**
     * Returns the new row ids from the insert, one for each element, in list order.
     */
    public static List<Long> insertVideoInfos(List<VideoInfo> videoInfoList) {
        return videoInfoDao.insertAll(videoInfoList);
    }

    /**
     * Updates the listed rows and returns the count updated.
     */
    public static int updateVideoInfos(List<VideoInfo> videoInfoList) {
        return videoInfoDao.updateAll(videoInfoList);
    }

    /**
     * Deletes the listed rows and returns the count deleted.
     */
    public static int deleteVideoInfos(List<VideoInfo> videoInfoList) {
        return videoInfoDao.deleteList(videoInfoList);
    }

    public static int updateVideoInfo(VideoInfo videoInfo) {
        return videoInfoDao.update(videoInfo);
    }

    public static int deleteVideoInfo(VideoInfo videoInfo) {
        return videoInfoDao.delete(videoInfo);
    }

    public static List<TabInfo> getAllTabs() {
        return tabDao.getAll();
    }

    public static long insertTab(TabInfo tabInfo) {
        return tabDao.insert(tabInfo);
    }

    /**
     * Returns a list because the lookup is by URL, which may match more than one bookmark row.
     */
    public static List<BookMarkInfo> findBookMarks(String url) {
        return bookMarkDao.findBookMarks(url);
    }
}
