package com.obdezo.video.downloader.db;

import com.obdezo.video.downloader.beans.VideoInfo;

import java.util.List;

/**
 * Data access for video download records.
 */
public interface VideoDao {
    List<Long> insertAll(List<VideoInfo> videoInfos);

    /**
     * Returns the number of stored videos as a long.
     */
    long count2();

    int delete(VideoInfo videoInfo);

    int deleteList(List<VideoInfo> videoInfos);

    /**
     * Deletes by id and returns the rows removed, 0 if none.
     */
    int deleteById(int vieoId);

    int update(VideoInfo videoInfo);

    /**
     * Returns the total number of rows updated across the list.
     */
    int updateAll(List<VideoInfo> videoInfos);

    List<VideoInfo> getAll();

    List<VideoInfo> getAllPending();

    void deleteAll();

    VideoInfo getByPageUrl(String url);

    List<VideoInfo> getByStatus(int status);
}
