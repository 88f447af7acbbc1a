/*
 * Exercises the browser tab's WebFragment under Robolectric through its package-visible fields.
 * open() empties the database and returns the visible browser of a new MainActivity. visit()
 * replays the client and chrome callbacks a WebView makes while loading a page, so history, the
 * tab title and video detection run without a real network. history() first waits for the shared
 * TaskExecutor to reach a marker task, so earlier writes queued on it are done, and then reads the
 * first page of history. The tests cover typed addresses and search words, history suggestions,
 * videos found in intercepted requests and offered through the download button, and the button's
 * dialog when nothing was found.
 */
package com.obdezo.video.downloader.home;

import static com.obdezo.video.downloader.TestSupport.clearDatabase;
import static com.obdezo.video.downloader.TestSupport.findByText;
import static com.obdezo.video.downloader.TestSupport.onWorker;
import static com.obdezo.video.downloader.TestSupport.openMain;
import static com.obdezo.video.downloader.TestSupport.startMediaServer;
import static com.obdezo.video.downloader.TestSupport.urlOf;
import static com.obdezo.video.downloader.TestSupport.visibleBrowser;
import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;


import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.db.AppDatabase;
import com.obdezo.video.downloader.f.NoDownloadDialog;
import com.obdezo.video.downloader.util.FileSizeFormatter;
import com.obdezo.video.downloader.util.TaskExecutor;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    /**
     * %1$s is used twice, so the encoded words fill both q and oq; for "funny cats" this gives
     * q=funny%20cats&oq=funny%20cats.
     */
    private static final String SEARCH = "https://www.google.com/search?&q=%1$s&oq=%1$s";

    private static WebFragment open() throws Exception {
        clearDatabase();
        return visibleBrowser(openMain());
    }

    private static String lastLoaded(WebFragment fragment) {
        // Robolectric's shadow records the last URL handed to the WebView; no page is actually
        // fetched.
        return shadowOf(fragment.webView).getLastLoadedUrl();
    }

    /** What the WebView reports while it loads a page with this title. */
    private static void visit(WebFragment fragment, String url, String title) {
        WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
        WebChromeClient chrome = shadowOf(fragment.webView).getWebChromeClient();
        // The callbacks come in load order: start, partial progress, the title, full progress,
        // then finish.
        client.onPageStarted(fragment.webView, url, null);
        chrome.onProgressChanged(fragment.webView, 60);
        chrome.onReceivedTitle(fragment.webView, title);
        chrome.onProgressChanged(fragment.webView, 100);
        client.onPageFinished(fragment.webView, url);
    }

    private static void type(WebFragment fragment, String text) {
        fragment.urlInput.setText(text);
        // The GO editor action submits the text, as the keyboard's go key would.
        fragment.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    /** The history table once the database thread has run everything queued so far. */
    private static List<HistoryInfo> history() throws Exception {
        CountDownLatch queued = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(queued::countDown);
        assertTrue(queued.await(5, TimeUnit.SECONDS));
        // The table is empty at the start of each test, so the first page of ten rows holds
        // everything saved.
        return onWorker(() -> AppDatabase.getInstance().getHistoryDao().getPage(0, 10));
    }

    @Test
    public void addressLoadsIsSavedToHistoryAndSuggestedAndWordsSearch() throws Exception {
        WebFragment fragment = open();
        String url = "https://www.example.com/watch";
        type(fragment, url);
        assertEquals(url, lastLoaded(fragment));
        // Once an address is loaded, the default start page is hidden.
        assertEquals(View.GONE, fragment.defaultPage.getVisibility());

        visit(fragment, url, "Example page");
        // One visit saves exactly one row, carrying the URL and the title reported through
        // onReceivedTitle.
        List<HistoryInfo> saved = history();
        assertEquals(1, saved.size());
        assertEquals(url, saved.get(0).getUrl());
        assertEquals("Example page", saved.get(0).getTitle());
        assertEquals("Example page", fragment.tabInfo.getTitle());

        // A prefix of the saved URL matches its row. An Android Filter does its work off the
        // calling thread, so the count is waited for.
        fragment.historyAdapter.getFilter().filter("https://www.exa");
        waitFor(() -> fragment.historyAdapter.getCount() == 1);
        assertEquals(url, ((HistoryInfo) fragment.historyAdapter.getItem(0)).getUrl());
        // The observer is added after the first filter, so it counts only the change caused by the
        // next one; a prefix that matches nothing must empty the list in exactly one refresh.
        AtomicInteger refreshes = new AtomicInteger();
        fragment.historyAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes.incrementAndGet();
            }
        });
        fragment.historyAdapter.getFilter().filter("https://www.other");
        waitFor(() -> refreshes.get() == 1 && fragment.historyAdapter.getCount() == 0);

        // Two words with a space between them are not an address, so they go to the search URL,
        // with the space encoded as %20.
        type(fragment, "funny cats");
        assertEquals(String.format(SEARCH, "funny%20cats"), lastLoaded(fragment));
    }

    @Test
    public void aVideoThePageRequestsLightsTheFabAndIsOfferedForDownload() throws Exception {
        AtomicInteger probes = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Paths under /small get 2000 bytes and all others 20000; .mp4 paths are served as
            // video/mp4 and the rest as text/html. So only /v/clip.mp4 is both media and at least
            // 10240 bytes.
            byte[] body = new byte[path.startsWith("/small") ? 2000 : 20000];
            exchange.getResponseHeaders().add("Content-Type", path.endsWith(".mp4") ? "video/mp4" : "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // The count rises only after the body is written and the exchange is closed, so three
            // probes mean three finished responses.
            probes.incrementAndGet();
        });
        server.start();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            WebFragment fragment = open();
            fragment.loadUrl(base + "/watch");
            visit(fragment, base + "/watch", "Cat video");
            WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
            // Three requests: a media URL with a query, a media URL that is too small, and a page;
            // only the first is expected to become a download.
            client.shouldInterceptRequest(fragment.webView, base + "/v/clip.mp4?sig=1");
            client.shouldInterceptRequest(fragment.webView, base + "/small/clip.mp4");
            client.shouldInterceptRequest(fragment.webView, base + "/player");
            waitFor(() -> probes.get() == 3 && fragment.loadingAnimation != null);
            // The sleep and the idle main looper let results posted back to the main thread arrive
            // before downloadInfos is counted.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, fragment.downloadInfos.size());
            String name = fragment.downloadInfos.get(0).getName();
            // The title "Cat video" loses its space, then an underscore, digits and the URL's
            // extension are added; the ?sig=1 query plays no part in the name.
            assertTrue(name, name.matches("Catvideo_\\d+\\.mp4"));

            fragment.fabDownload.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof DownloadSelectDialog);
            View rows = dialog.getWindow().getDecorView();
            assertNotNull(findByText(rows, name));
            // The dialog row shows the name and the 20000-byte size as FileSizeFormatter renders
            // it.
            assertNotNull(findByText(rows, FileSizeFormatter.formatFileSize(20000)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aTypedAddressOfAVideoIsOfferedToo() throws Exception {
        HttpServer server = startMediaServer();
        try {
            WebFragment fragment = open();
            String video = urlOf(server, "/clip.mp4");
            type(fragment, video);
            visit(fragment, video, "clip.mp4");
            // The typed video URL is itself the intercepted request, and the offered entry keeps
            // that URL unchanged.
            shadowOf(fragment.webView).getWebViewClient().shouldInterceptRequest(fragment.webView, video);
            waitFor(() -> fragment.downloadInfos.size() == 1);
            assertEquals(video, fragment.downloadInfos.get(0).getUrl());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withNothingFoundTheFabSaysSo() throws Exception {
        WebFragment fragment = open();
        fragment.fabDownload.performClick();
        // With downloadInfos empty, the fab opens a NoDownloadDialog instead of the selection
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoDownloadDialog);
    }

    @Test
    public void typedTextIsAnAddressADomainOrSearchWords() throws Exception {
        WebFragment fragment = open();
        String[][] cases = {
                {"HTTPS://Example.com/a?b=1", "HTTPS://Example.com/a?b=1"},
                {"news.example.com/v/clip.mp4", "http://news.example.com/v/clip.mp4"},
                {"Example.COM:8080#top", "http://Example.COM:8080#top"},
                {"node.js", String.format(SEARCH, "node.js")},
                {"cats.com videos", String.format(SEARCH, "cats.com%20videos")},
                {"  tom & jerry?  ", String.format(SEARCH, "tom%20%26%20jerry%3F")},
        };
        for (String[] c : cases) {
            fragment.loadUrl(c[0]);
            // c[0] is the assertion message, so a failure names the input that broke.
            assertEquals(c[0], c[1], lastLoaded(fragment));
        }
    }
}
