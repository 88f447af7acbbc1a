/*
 * Declares update, delete, insert and read-all operations on TabInfo rows, implemented by
 * TabDaoImpl.
 */
package com.obdezo.video.downloader.db;

import com.obdezo.video.downloader.beans.TabInfo;

import java.util.List;

public interface TabDao {
    int update(TabInfo info);

    int delete(TabInfo info);

    long insert(TabInfo info);

    List<TabInfo> getAll();
}
