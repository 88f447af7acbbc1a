/*
 * Tests the dialog that lists the videos a page offered for download. One test runs the whole path
 * in MainActivity's browser. Simulated WebView callbacks supply a page title and three video
 * requests, the dialog downloads the ticked ones, and the download service writes files and
 * completed records. The other test builds the dialog directly around a DownloadInfo already
 * marked as downloaded and checks its play and redownload actions.
 */
package com.obdezo.video.downloader.home;

import static com.obdezo.video.downloader.TestSupport.clearDatabase;
import static com.obdezo.video.downloader.TestSupport.findByText;
import static com.obdezo.video.downloader.TestSupport.laidOut;
import static com.obdezo.video.downloader.TestSupport.onWorker;
import static com.obdezo.video.downloader.TestSupport.openMain;
import static com.obdezo.video.downloader.TestSupport.runStartedDownloadService;
import static com.obdezo.video.downloader.TestSupport.startDownloadService;
import static com.obdezo.video.downloader.TestSupport.startMediaServer;
import static com.obdezo.video.downloader.TestSupport.urlOf;
import static com.obdezo.video.downloader.TestSupport.visibleBrowser;
import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.activity.PlayerActivity;
import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.AppUtils;
import com.obdezo.video.downloader.util.FileSizeFormatter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DownloadSelectDialogTest {
    private HttpServer server;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        clearDatabase();
        server = startMediaServer();
        startDownloadService();
        // A bare activity hosts the dialogs that show builds directly.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Builds a candidate video in the form the dialog receives it; the page URL is fixed because
     * these tests never compare it.
     */
    private static DownloadInfo found(String url, String name, long size) {
        DownloadInfo info = new DownloadInfo();
        info.setUrl(url);
        info.setName(name);
        info.setTotalSize(size);
        info.setPageUrl("https://example.com/watch");
        return info;
    }

    private DownloadSelectDialog show(DownloadInfo... infos) {
        DownloadSelectDialog dialog = new DownloadSelectDialog(host, R.style.dialog, Arrays.asList(infos));
        dialog.show();
        // Laying out the list makes its rows exist as children, so row can find them.
        laidOut((RecyclerView) dialog.findViewById(R.id.recycler_view));
        return dialog;
    }

    private static View row(DownloadSelectDialog dialog, int position) {
        return ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    @Test
    public void theVideosTickedFromOnePageDownloadEachIntoItsOwnFile() throws Exception {
        // Storage permission is granted so that downloading is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebFragment page = visibleBrowser(openMain());
        String address = urlOf(server, "/watch");
        page.loadUrl(address);
        // The shadow's WebView client and chrome client are called directly to imitate the page
        // starting and then reporting its title, which becomes the base of each downloaded file's
        // name.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, address, null);
        shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "Greenhouse Tour: Spring 2025!");
        // Each intercepted request stands for a video the page loaded. The first two ask the
        // server for a given size, and the third gives none.
        for (String video : new String[]{"/tour.mp4?size=73219", "/tour-hd.mp4?size=158003", "/trailer.mp4"}) {
            shadowOf(page.webView).getWebViewClient().shouldInterceptRequest(page.webView, urlOf(server, video));
        }
        waitFor(() -> page.downloadInfos.size() == 3);

        page.fabDownload.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_head).getVisibility());
        // Select all ticks every row. The row whose size reads as formatFileSize(20000) is then
        // tapped to untick it, so two of the three videos are downloaded.
        dialog.findViewById(R.id.tv_select_all).performClick();
        RecyclerView rows = laidOut((RecyclerView) dialog.findViewById(R.id.recycler_view));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (findByText(rows.getChildAt(i), FileSizeFormatter.formatFileSize(20000)) != null) {
                rows.getChildAt(i).performClick();
            }
        }
        dialog.findViewById(R.id.tv_download).performClick();
        // The download button closes the dialog, and runStartedDownloadService then runs the
        // service start it requested.
        assertFalse(dialog.isShowing());
        runStartedDownloadService();

        waitFor(() -> onWorker(DatabaseManager::getCompletedVideos).size() == 2);
        Set<String> recorded = new HashSet<>();
        for (VideoInfo record : onWorker(DatabaseManager::getCompletedVideos)) {
            recorded.add(record.getFilePath());
            // Each record's stored size must equal its file's length on disk.
            assertEquals(record.getSize(), new File(record.getFilePath()).length());
        }
        for (DownloadInfo found : page.downloadInfos) {
            File file = new File(AppUtils.getDownloadLocation(), found.getName());
            // The name is the page title with spaces and punctuation dropped, then an underscore,
            // digits and .mp4. For example, "Greenhouse Tour: Spring 2025!" gives
            // GreenhouseTourSpring2025_ followed by digits.
            assertTrue(found.getName(), found.getName().matches("GreenhouseTourSpring2025_\\d+\\.mp4"));
            // Only the unticked 20000-byte video should have neither a record nor a file.
            assertEquals(found.getTotalSize() != 20000, recorded.contains(file.getAbsolutePath()));
            assertEquals(found.getTotalSize() != 20000, file.exists());
        }
    }

    @Test
    public void aDownloadedVideoOffersPlayAndRedownload() throws Exception {
        File file = new File(AppUtils.getDownloadLocation(), "old_1.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
        DownloadInfo downloaded = found(urlOf(server, "/old.mp4"), "old_1.mp4", 100);
        downloaded.setDownloaded(true);
        downloaded.setDownloadedFilePath(file.getAbsolutePath());

        DownloadSelectDialog dialog = show(downloaded);
        // An already downloaded row hides its checkbox, so it cannot be ticked again.
        assertEquals(View.INVISIBLE, row(dialog, 0).findViewById(R.id.cb_download_url).getVisibility());
        // View downloaded opens PlayerActivity on the stored path and closes the dialog.
        row(dialog, 0).findViewById(R.id.tv_view_downloaded).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), player.getStringExtra("video_path"));
        assertFalse(dialog.isShowing());

        dialog = show(downloaded);
        // Redownload deletes the existing file and closes the dialog. A fresh dialog is shown for
        // the same DownloadInfo because the first one was dismissed.
        row(dialog, 0).findViewById(R.id.tv_redownload).performClick();
        assertFalse(file.exists());
        assertFalse(dialog.isShowing());
    }
}
