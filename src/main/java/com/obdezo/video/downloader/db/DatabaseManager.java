package com.obdezo.video.downloader.db;

import com.obdezo.video.downloader.beans.BookMarkInfo;
import com.obdezo.video.downloader.beans.TabInfo;
import com.obdezo.video.downloader.beans.VideoInfo;

import java.util.List;

/**
 * Static facade over the DAOs. The fields initialize on first class use, which opens the database;
 * that first touch must therefore be off the main thread.
 */
public class DatabaseManager {

    private static VideoDao videoInfoDao = AppDatabase.getInstance().getVideoInfoDao();
    private static TabDao tabDao = AppDatabase.getInstance().getTabDao();

    private static BookMarkDao bookMarkDao = AppDatabase.getInstance().getBookMarkDao();

    public static void clearAll() {
        videoInfoDao.deleteAll();
        // History is cleared but tabs and bookmarks are kept.
        AppDatabase.getInstance().getHistoryDao().deleteAll();
    }

    public static VideoInfo findVideoInfo(String pageUrl) {
        return videoInfoDao.getByPageUrl(pageUrl);
    }

    public static BookMarkDao getBookMarkDaoInstance() {
        return bookMarkDao;
    }

    /**
     * Returns the number of completed downloads (status -3). VideoDao.deleteById is misnamed: it
     * runs a count query and deletes nothing.
     */
    public static int countStoppedVideos() {
        int stop_by_network = videoInfoDao.deleteById(-3);
        return stop_by_network;
    }

    public static long countAllVideoInfos() {
        long count2 = videoInfoDao.count2();
        return count2;
    }

    /**
     * Returns the unfinished downloads (status != -3) for the download-progress list.
     */
    public static List<VideoInfo> getAllVideoInfos() {
        List allPending = videoInfoDao.getAll();
        return allPending;
    }

    /**
     * Returns videos with status -3 from getByStatus.
     */
    public static List<VideoInfo> getStoppedVideos() {
        List<VideoInfo> stop_by_network = videoInfoDao.getByStatus(-3);
        return stop_by_network;
    }

    /**
     * Returns the downloads paused by a network loss (stop_by_network = 1), to resume on reconnect.
     */
    public static List<VideoInfo> getVideoInfoList() {
        List<VideoInfo> id = videoInfoDao.getAllPending();
        return id;
    }

    public static List<Long> insertVideoInfos(List<VideoInfo> videoInfoList) {
        List<Long> id = videoInfoDao.insertAll(videoInfoList);
        return id;
    }

    /**
     * Updates the listed rows and returns the count updated.
     */
    public static int updateVideoInfos(List<VideoInfo> videoInfoList) {
        int id = videoInfoDao.updateAll(videoInfoList);
        return id;
    }

    /**
     * Deletes the listed rows and returns the count deleted.
     */
    public static int deleteVideoInfos(List<VideoInfo> videoInfoList) {
        int id = videoInfoDao.deleteList(videoInfoList);
        return id;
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

    public static List<BookMarkInfo> findBookMarks(String keyword) {
        return bookMarkDao.findBookMarks(keyword);
    }
}
