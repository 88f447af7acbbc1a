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
    long sumCompletedSize();

    int delete(VideoInfo videoInfo);

    /**
     * Deletes the listed rows (by id) and returns the rows deleted.
     */
    int deleteList(List<VideoInfo> videoInfos);

    /**
     * Returns the number of rows whose status equals the argument.
     */
    int countByStatus(int status);

    int update(VideoInfo videoInfo);

    /**
     * Updates the listed rows (by id) and returns the rows updated.
     */
    int updateAll(List<VideoInfo> videoInfos);

    /**
     * Returns the unfinished downloads (status != -3).
     */
    List<VideoInfo> getUnfinished();

    /**
     * Returns the downloads stopped by a network loss (stop_by_network = 1), whatever their status.
     */
    List<VideoInfo> getStoppedByNetwork();

    void deleteAll();

    VideoInfo getCompletedByVideoUrl(String videoUrl);

    List<VideoInfo> getByStatus(int status);
}
