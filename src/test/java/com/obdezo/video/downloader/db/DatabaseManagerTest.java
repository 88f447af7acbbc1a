/*
 * Exercises the app's Room data layer on real SQLite under Robolectric. Most calls go through
 * DatabaseManager's static helpers, and some go straight to the DAOs from
 * AppDatabase.getInstance(). Every database call is wrapped in onWorker, which runs it off the
 * test thread and hands its result back for the assertions that follow. clearTables empties the
 * database before each test, so each test starts with no rows and its counts and id lists are
 * exact.
 */
package com.obdezo.video.downloader.db;

import static com.obdezo.video.downloader.TestSupport.clearDatabase;
import static com.obdezo.video.downloader.TestSupport.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdezo.video.downloader.beans.BookMarkInfo;
import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.beans.TabInfo;
import com.obdezo.video.downloader.beans.VideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data jobs through Room on real SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /**
     * Runs before each test so that rows left by an earlier test never reach the counts and lists
     * asserted here.
     */
    @Before
    public void clearTables() throws Exception {
        clearDatabase();
    }

    @Test
    public void tabsAreStoredListedAndUpdated() throws Exception {
        TabInfo tab = new TabInfo();
        tab.setTitle("Home");
        tab.setUrl("https://example.com/");
        // The same TabInfo object is inserted, renamed and passed to update, so the assertions
        // expect one tab with the inserted uuid and the new title, not two tabs.
        List<TabInfo> tabs = onWorker(() -> {
            DatabaseManager.insertTab(tab);
            tab.setTitle("Renamed");
            AppDatabase.getInstance().getTabDao().update(tab);
            return DatabaseManager.getAllTabs();
        });
        assertEquals(1, tabs.size());
        assertEquals(tab.getUuid(), tabs.get(0).getUuid());
        assertEquals("Renamed", tabs.get(0).getTitle());
        assertEquals("https://example.com/", tabs.get(0).getUrl());
    }

    @Test
    public void historyIsPagedNewestFirstAndDeleted() throws Exception {
        HistoryDao dao = AppDatabase.getInstance().getHistoryDao();
        List<HistoryInfo> page = onWorker(() -> {
            // Times 1, 2 and 3 give each entry a distinct order key, so the newest entry is the
            // one with time 3.
            for (int i = 1; i <= 3; i++) {
                HistoryInfo info = new HistoryInfo();
                info.setUrl("https://example.com/" + i);
                info.setTitle("Page " + i);
                info.setTime(i);
                dao.insert(info);
            }
            // getPage(0, 2) keeps the two newest entries, times 3 and 2, and leaves out time 1.
            return dao.getPage(0, 2);
        });
        assertEquals(2, page.size());
        assertEquals("https://example.com/3", page.get(0).getUrl());
        assertEquals("Page 2", page.get(1).getTitle());

        // Deleting the newest entry, time 3, leaves times 2 and 1, still newest first.
        List<HistoryInfo> rest = onWorker(() -> {
            dao.delete(page.get(0));
            return dao.getPage(0, 10);
        });
        assertEquals(2, rest.size());
        assertEquals("https://example.com/2", rest.get(0).getUrl());
        // A first argument of 1 with room for 10 returns only the one older row. The first
        // argument therefore skips rows; it does not count whole pages of 10, which would give an
        // empty result.
        assertEquals(1, onWorker(() -> dao.getPage(1, 10)).size());
    }

    @Test
    public void bookmarksAreFoundByUrlAndDeleted() throws Exception {
        BookMarkInfo bookmark = new BookMarkInfo();
        bookmark.setUrl("https://example.com/a");
        bookmark.setTitle("A");
        bookmark.setHost("example.com");
        BookMarkDao dao = DatabaseManager.getBookMarkDaoInstance();
        List<BookMarkInfo> found = onWorker(() -> {
            dao.insertBookMark(bookmark);
            // findBookMarks matches the exact URL: the stored /a is found, and /b gives an empty
            // list even though it has the same host.
            return DatabaseManager.findBookMarks("https://example.com/a");
        });
        assertEquals(1, found.size());
        assertEquals("example.com", found.get(0).getHost());
        assertTrue(onWorker(() -> DatabaseManager.findBookMarks("https://example.com/b")).isEmpty());

        // deleteBookMark returns the number of rows removed, 1 here; the cast unboxes the value
        // that onWorker hands back.
        assertEquals(1, (int) onWorker(() -> dao.deleteBookMark(found.get(0))));
        assertTrue(onWorker(dao::getAll).isEmpty());
    }

    /**
     * Builds an unsaved VideoInfo whose name and URL follow from the id, so each record can be
     * told apart and looked up by URL. Status and stopByNetwork are narrowed to bytes because the
     * setters take bytes.
     */
    private static VideoInfo video(int id, int status, long size, int stopByNetwork) {
        VideoInfo info = new VideoInfo();
        info.setId(id);
        info.setName("video" + id + ".mp4");
        info.setVideoUrl("https://example.com/video" + id + ".mp4");
        info.setStatus((byte) status);
        info.setSize(size);
        info.setStopByNetwork((byte) stopByNetwork);
        return info;
    }

    @Test
    public void videoRecordsAreListedByStatusCountedUpdatedAndDeleted() throws Exception {
        // The statuses 3, -3 and -2 follow the test's own names. The unfinished query returns ids
        // 1 and 3, the completed query returns only id 2, and only the record with stopByNetwork 1
        // counts as stopped by the network.
        VideoInfo running = video(1, 3, 500, 0);
        VideoInfo completed = video(2, -3, 2048, 0);
        VideoInfo stopped = video(3, -2, 700, 1);
        onWorker(() -> DatabaseManager.insertVideoInfos(Arrays.asList(running, completed, stopped)));

        assertEquals(Arrays.asList(1, 3), ids(onWorker(DatabaseManager::getUnfinishedVideos)));
        assertEquals(Arrays.asList(3), ids(onWorker(DatabaseManager::getStoppedByNetworkVideos)));
        assertEquals(Arrays.asList(2), ids(onWorker(DatabaseManager::getCompletedVideos)));
        assertEquals(1, (int) onWorker(DatabaseManager::countCompletedVideos));
        // Only the completed record's 2048 bytes count toward the total; the 500 and 700 bytes of
        // the other two records are left out.
        assertEquals(2048L, (long) onWorker(DatabaseManager::getCompletedSize));
        assertEquals(2, onWorker(() -> DatabaseManager.findVideoInfo(completed.getVideoUrl())).getId());
        // findVideoInfo returns null for this URL because its record is not completed, even though
        // the record exists.
        assertNull(onWorker(() -> DatabaseManager.findVideoInfo(running.getVideoUrl())));

        stopped.setStopByNetwork((byte) 0);
        // Clearing the network flag and moving the running record to -3 should give 2048 + 500 =
        // 2548 completed bytes once both updates land.
        running.setStatus((byte) -3);
        assertEquals(2, (int) onWorker(() -> DatabaseManager.updateVideoInfos(Arrays.asList(stopped, running))));
        assertTrue(onWorker(DatabaseManager::getStoppedByNetworkVideos).isEmpty());
        assertEquals(2548L, (long) onWorker(DatabaseManager::getCompletedSize));

        // Removing both completed records drops the total to 0. The stopped record, still at -2,
        // stays as the only unfinished one.
        assertEquals(2, (int) onWorker(() -> DatabaseManager.deleteVideoInfos(Arrays.asList(running, completed))));
        assertEquals(Arrays.asList(3), ids(onWorker(DatabaseManager::getUnfinishedVideos)));
        assertEquals(0L, (long) onWorker(DatabaseManager::getCompletedSize));

        // The DAO's own bulk update and delete are checked the same way: id 3 becomes completed,
        // and removing it leaves no completed records.
        VideoDao dao = AppDatabase.getInstance().getVideoInfoDao();
        stopped.setStatus((byte) -3);
        assertEquals(1, (int) onWorker(() -> dao.updateAll(Arrays.asList(stopped))));
        assertEquals(Arrays.asList(3), ids(onWorker(DatabaseManager::getCompletedVideos)));
        assertEquals(1, (int) onWorker(() -> dao.deleteList(Arrays.asList(stopped))));
        assertTrue(onWorker(DatabaseManager::getCompletedVideos).isEmpty());
    }

    @Test
    public void clearAllEmptiesVideosAndHistoryButKeepsTabs() throws Exception {
        HistoryInfo history = new HistoryInfo();
        history.setUrl("https://example.com/");
        // The block returns null only because onWorker needs a value. What matters is that
        // clearAll runs after all three inserts.
        onWorker(() -> {
            DatabaseManager.insertVideoInfos(Arrays.asList(video(1, -3, 10, 0)));
            AppDatabase.getInstance().getHistoryDao().insert(history);
            DatabaseManager.insertTab(new TabInfo());
            DatabaseManager.clearAll();
            return null;
        });
        assertTrue(onWorker(DatabaseManager::getCompletedVideos).isEmpty());
        assertTrue(onWorker(() -> AppDatabase.getInstance().getHistoryDao().getPage(0, 10)).isEmpty());
        // The tab inserted before clearAll survives, while the video and history rows are gone.
        assertEquals(1, onWorker(DatabaseManager::getAllTabs).size());
    }

    /**
     * Reduces records to their ids in query order so that whole lists can be compared with
     * assertEquals.
     */
    private static List<Integer> ids(List<VideoInfo> videos) {
        List<Integer> ids = new ArrayList<>();
        for (VideoInfo video : videos) {
            ids.add(video.getId());
        }
        return ids;
    }
}
