package com.obdezo.video.downloader.db;

import com.obdezo.video.downloader.beans.VideoInfo;

import java.util.List;

/**
 * Data access for video download records.
 */
public interface VideoDao {
    List<Long> insertAll(List<VideoInfo> videoInfos);

    /**
     * Returns the total size in bytes of the completed downloads (status -3), 0 if none.
     */
    long count2();

    int delete(VideoInfo videoInfo);

    /**
     * Deletes the listed rows (by id) and returns the rows deleted.
     */
    int deleteList(List<VideoInfo> videoInfos);

    /**
     * Despite the name, deletes nothing: returns the number of rows whose status equals the
     * argument (the parameter is a status, not an id).
     */
    int deleteById(int vieoId);

    int update(VideoInfo videoInfo);

    /**
     * Updates the listed rows (by id) and returns the rows updated.
     */
    int updateAll(List<VideoInfo> videoInfos);

    /**
     * Returns the unfinished downloads (status != -3).
     */
    List<VideoInfo> getAll();

    /**
     * Returns the downloads stopped by a network loss (stop_by_network = 1), whatever their status.
     */
    List<VideoInfo> getAllPending();

    void deleteAll();

    VideoInfo getByPageUrl(String url);

    List<VideoInfo> getByStatus(int status);
}
