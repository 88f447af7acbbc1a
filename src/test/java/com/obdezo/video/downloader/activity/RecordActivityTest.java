/*
 * Robolectric tests for the history screen. With an empty database the empty view shows. With
 * three stored pages, rows are listed newest first, one is deleted from its popup menu and another
 * is opened. Opening a row posts a WebEvent with that row's url on the EventBus and finishes the
 * screen; a small subscriber class records the posted urls. openHistory waits for the progress bar
 * to hide so rows are loaded before they are read.
 */
package com.obdezo.video.downloader.activity;

import static com.obdezo.video.downloader.TestSupport.clearDatabase;
import static com.obdezo.video.downloader.TestSupport.clickPopupMenuItem;
import static com.obdezo.video.downloader.TestSupport.laidOut;
import static com.obdezo.video.downloader.TestSupport.onWorker;
import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.beans.WebEvent;
import com.obdezo.video.downloader.db.AppDatabase;
import com.obdezo.video.downloader.db.HistoryDao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Before
    public void clearTables() throws Exception {
        clearDatabase();
    }

    public static class WebEvents {
        final List<String> urls = new ArrayList<>();

        @Subscribe
        public void onWebEvent(WebEvent event) {
            urls.add(event.getUrl());
        }
    }

    private static RecordActivity openHistory() throws Exception {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // Loading is over once progressBar is gone. Reading rows earlier could find the list still
        // empty.
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        laidOut(activity.historyList);
        return activity;
    }

    private static String rowUrl(RecordActivity activity, int row) {
        return ((TextView) activity.historyList.getChildAt(row).findViewById(R.id.history_url)).getText().toString();
    }

    @Test
    public void withNoHistoryTheEmptyViewShows() throws Exception {
        RecordActivity activity = openHistory();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void listsPagesNewestFirstDeletesOneAndOpensOne() throws Exception {
        HistoryDao dao = AppDatabase.getInstance().getHistoryDao();
        // Stored in the order a, b, c, so newest first puts c at row 0 and a at row 2.
        onWorker(() -> {
            for (String url : new String[]{"https://a.example/", "https://b.example/", "https://c.example/"}) {
                HistoryInfo info = new HistoryInfo();
                info.setUrl(url);
                info.setTitle(url);
                dao.insert(info);
            }
            return null;
        });
        RecordActivity activity = openHistory();
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals("https://c.example/", rowUrl(activity, 0));
        assertEquals("https://a.example/", rowUrl(activity, 2));

        activity.historyList.getChildAt(0).findViewById(R.id.img_more).performClick();
        clickPopupMenuItem(activity, activity.getString(R.string.menu_delete));
        // Two stored rows remain. The list is laid out again before reading, so b, now the newest,
        // is row 0.
        waitFor(() -> onWorker(() -> dao.getPage(0, 10)).size() == 2);
        laidOut(activity.historyList);
        assertEquals("https://b.example/", rowUrl(activity, 0));

        WebEvents events = new WebEvents();
        EventBus.getDefault().register(events);
        try {
            // After the delete, row 1 holds a. The subscriber is unregistered in finally so later
            // tests do not feed it.
            activity.historyList.getChildAt(1).performClick();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(List.of("https://a.example/"), events.urls);
        assertTrue(activity.isFinishing());
    }
}
