/*
 * Robolectric tests of the main screen: browser tabs, bookmarks, bottom navigation, download
 * badges, back handling, and a page posted while the screen is stopped. No page really loads, so
 * WebView callbacks are fired by hand through the shadow's clients. Stored rows are read with
 * onWorker inside waitFor, while adapter counts are asserted right after the click. The database
 * is emptied before each test so tab and bookmark counts start from zero. The badge test starts a
 * local HTTP server and the download service, and stops the server in finally even when an
 * assertion fails.
 */
package com.obdezo.video.downloader.activity;

import static com.obdezo.video.downloader.TestSupport.clearDatabase;
import static com.obdezo.video.downloader.TestSupport.clickPopupMenuItem;
import static com.obdezo.video.downloader.TestSupport.download;
import static com.obdezo.video.downloader.TestSupport.laidOut;
import static com.obdezo.video.downloader.TestSupport.onWorker;
import static com.obdezo.video.downloader.TestSupport.openMain;
import static com.obdezo.video.downloader.TestSupport.startDownloadService;
import static com.obdezo.video.downloader.TestSupport.startMediaServer;
import static com.obdezo.video.downloader.TestSupport.urlOf;
import static com.obdezo.video.downloader.TestSupport.visibleBrowser;
import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.WebEvent;
import com.obdezo.video.downloader.db.AppDatabase;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.home.DownloadFinishFragment;
import com.obdezo.video.downloader.home.DownloadProgressFragment;
import com.obdezo.video.downloader.home.WebFragment;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Tabs and bookmarks are stored in the database, so rows left by an earlier test would break
     * the exact counts asserted below.
     */
    @Before
    public void emptyDatabase() throws Exception {
        clearDatabase();
    }

    /**
     * The WebView has no id of its own; it is taken as the first child of the fragment's
     * web_container.
     */
    private static WebView webViewOf(WebFragment page) {
        return (WebView) ((ViewGroup) page.getView().findViewById(R.id.web_container)).getChildAt(0);
    }

    /** What the WebView reports while it shows a page. */
    private static void visit(WebFragment page, String url, String title) {
        WebView webView = webViewOf(page);
        // Page start is reported before the title. The tab list then shows that title, for example
        // Page A for /a.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title);
    }

    private static View row(RecyclerView list, int position) {
        return laidOut(list).getChildAt(position);
    }

    @Test
    public void tabsAreAddedSwitchedAndClosed() throws Exception {
        MainActivity main = openMain();
        WebFragment first = visibleBrowser(main);
        RecyclerView tabList = main.findViewById(R.id.rv_tabs);
        // loadUrl alone gives no title, so visit fires the callbacks. The second page checks that
        // the tab label follows the latest title instead of keeping Page A.
        first.loadUrl("https://www.example.com/a");
        visit(first, "https://www.example.com/a", "Page A");
        main.findViewById(R.id.btn_tabs).performClick();
        assertEquals("Page A", ((TextView) row(tabList, 0).findViewById(R.id.url_page_tv)).getText().toString());
        first.loadUrl("https://www.example.com/b");
        visit(first, "https://www.example.com/b", "Page B");
        main.findViewById(R.id.btn_tabs).performClick();
        assertEquals("Page B", ((TextView) row(tabList, 0).findViewById(R.id.url_page_tv)).getText().toString());

        // A new tab is visible and counted in the adapter at once. Its stored row comes later,
        // hence the wait for two stored tabs.
        main.findViewById(R.id.btn_new_tab).performClick();
        WebFragment second = visibleBrowser(main);
        assertNotSame(first, second);
        assertEquals(2, tabList.getAdapter().getItemCount());
        waitFor(() -> onWorker(DatabaseManager::getAllTabs).size() == 2);

        // Clicking the first row shows the first tab again and the second fragment is no longer
        // visible.
        row(tabList, 0).performClick();
        assertSame(first, visibleBrowser(main));
        assertFalse(second.isVisible());

        // Closing the second row's tab leaves the first one visible. One row remains in the
        // adapter and, once written, one in the database.
        row(tabList, 1).findViewById(R.id.close_img).performClick();
        assertEquals(1, tabList.getAdapter().getItemCount());
        assertSame(first, visibleBrowser(main));
        waitFor(() -> onWorker(DatabaseManager::getAllTabs).size() == 1);
    }

    @Test
    public void theCurrentPageIsBookmarkedOpenedFromTheStartPageAndDeleted() throws Exception {
        MainActivity main = openMain();
        WebFragment page = visibleBrowser(main);
        String url = "https://www.example.com/clips";
        page.loadUrl(url);
        visit(page, url, "Clips");
        // The bookmark button saves the current url and title. main.bookmarks is awaited because
        // it fills only after the click returns.
        page.getView().findViewById(R.id.bookmarkButton).performClick();
        waitFor(() -> main.bookmarks.size() == 1);
        assertEquals(url, onWorker(() -> AppDatabase.getInstance().getBookMarkDao().getAll()).get(0).getUrl());

        // btn_home shows the start page, whose defaultList lists the bookmark by title. Clicking
        // it loads the stored url into the same WebView.
        main.findViewById(R.id.btn_home).performClick();
        RecyclerView startPage = page.getView().findViewById(R.id.defaultList);
        View bookmark = row(startPage, 0);
        assertEquals("Clips", ((TextView) bookmark.findViewById(R.id.history_title)).getText().toString());
        bookmark.performClick();
        assertEquals(url, shadowOf(webViewOf(page)).getLastLoadedUrl());

        main.findViewById(R.id.btn_home).performClick();
        // Delete from the row's popup empties the adapter at once, while the stored row's removal
        // is awaited.
        row(startPage, 0).findViewById(R.id.img_more).performClick();
        clickPopupMenuItem(main, main.getString(R.string.menu_delete));
        assertEquals(0, startPage.getAdapter().getItemCount());
        waitFor(() -> onWorker(() -> AppDatabase.getInstance().getBookMarkDao().getAll()).isEmpty());
    }

    @Test
    public void bottomPagesSwitchAndBadgesCountRunningThenFinishedDownloads() throws Exception {
        MainActivity main = openMain();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // Bottom items map to fragmentsByPosition, with progress at position 1 and finished at
        // position 2. While another page shows, visibleBrowser finds no browser.
        nav.setSelectedItemId(R.id.navigation_progress);
        assertTrue(main.fragmentsByPosition.get(1) instanceof DownloadProgressFragment);
        assertTrue(main.fragmentsByPosition.get(1).isVisible());
        assertFalse(visibleBrowser(main) != null);
        nav.setSelectedItemId(R.id.navigation_tab);

        HttpServer server = startMediaServer();
        try {
            startDownloadService();
            // The /slow/ path of the local server is used so the running badge can be seen at 1
            // before the download finishes. After that the finished badge shows 1 and the running
            // badge is gone.
            download(urlOf(server, "/slow/badge.mp4?size=100000"), "badge_1.mp4");
            // Both badges are cast to TextView so their count text can be read.
            TextView running = (TextView) main.progressBadge;
            TextView finished = (TextView) main.finishedBadge;
            waitFor(() -> running.getVisibility() == View.VISIBLE && "1".contentEquals(running.getText()));
            waitFor(() -> finished.getVisibility() == View.VISIBLE && "1".contentEquals(finished.getText()));
            assertEquals(View.GONE, running.getVisibility());
        } finally {
            server.stop(0);
        }

        // Opening the finished page hides its badge and empties finishedTaskIds.
        nav.setSelectedItemId(R.id.navigation_finished);
        assertTrue(main.fragmentsByPosition.get(2) instanceof DownloadFinishFragment);
        assertTrue(main.fragmentsByPosition.get(2).isVisible());
        assertEquals(View.GONE, ((View) main.finishedBadge).getVisibility());
        assertTrue(main.finishedTaskIds.isEmpty());
    }

    @Test
    public void backGoesBackInThePageThenToTheBrowserPage() throws Exception {
        MainActivity main = openMain();
        WebView webView = webViewOf(visibleBrowser(main));
        // With history available, back calls goBack on the WebView exactly once. From the settings
        // page, back selects the browser tab and the activity does not finish.
        shadowOf(webView).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.navigation_setting);
        main.onBackPressed();
        assertEquals(R.id.navigation_tab, nav.getSelectedItemId());
        assertTrue(visibleBrowser(main) != null);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aPageToOpenFromAnotherScreenShowsTheBrowserPageWithIt() throws Exception {
        // The controller is built here instead of through openMain because the test must stop and
        // restart the activity.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        waitFor(() -> visibleBrowser(main) != null);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.navigation_finished);
        // Another screen, e.g. the history, is in front and posts the page.
        screen.pause().saveInstanceState(new Bundle()).stop();
        // The WebEvent is posted while the activity is stopped. After start and resume the tab
        // page is selected and the posted url is the last one loaded.
        EventBus.getDefault().post(new WebEvent("https://www.example.com/source"));
        screen.start().resume();
        WebFragment page = visibleBrowser(main);
        assertEquals(R.id.navigation_tab, nav.getSelectedItemId());
        assertEquals("https://www.example.com/source", shadowOf(webViewOf(page)).getLastLoadedUrl());
    }
}
