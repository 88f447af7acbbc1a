/*
 * Declares inserting, deleting, clearing and paging through HistoryInfo rows, implemented by
 * HistoryDaoImpl.
 */
package com.obdezo.video.downloader.db;

import com.obdezo.video.downloader.beans.HistoryInfo;

import java.util.List;

public interface HistoryDao {
    long insert(HistoryInfo info);

    int delete(HistoryInfo info);

    void deleteAll();

    List<HistoryInfo> getPage(int start, int limit);
}
