package com.obdezo.video.downloader.home;

import static com.obdezo.video.downloader.TestSupport.clearDatabase;
import static com.obdezo.video.downloader.TestSupport.laidOut;
import static com.obdezo.video.downloader.TestSupport.onWorker;
import static com.obdezo.video.downloader.TestSupport.runStartedDownloadService;
import static com.obdezo.video.downloader.TestSupport.startDownloadService;
import static com.obdezo.video.downloader.TestSupport.startMediaServer;
import static com.obdezo.video.downloader.TestSupport.urlOf;
import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.activity.PlayerActivity;
import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadSelectDialogTest {
    private HttpServer server;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        clearDatabase();
        server = startMediaServer();
        startDownloadService();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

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
        laidOut((RecyclerView) dialog.findViewById(R.id.recycler_view));
        return dialog;
    }

    private static View row(DownloadSelectDialog dialog, int position) {
        return ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theChosenVideosDownloadIntoTheDownloadFolder() throws Exception {
        DownloadSelectDialog dialog = show(found(urlOf(server, "/a.mp4?size=30000"), "first_1.mp4", 30000),
                found(urlOf(server, "/b.mp4"), "second_1.mp4", 20000));
        assertEquals("first_1.mp4", text(row(dialog, 0), R.id.tv_url));
        assertEquals("29.3KB", text(row(dialog, 0), R.id.tv_size));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_head).getVisibility());

        row(dialog, 0).performClick();
        dialog.findViewById(R.id.tv_download).performClick();
        assertFalse(dialog.isShowing());
        runStartedDownloadService();

        File file = new File(AppUtils.getDownloadLocation(), "first_1.mp4");
        waitFor(() -> file.length() == 30000);
        waitFor(() -> onWorker(DatabaseManager::getStoppedVideos).size() == 1);
        VideoInfo record = onWorker(DatabaseManager::getStoppedVideos).get(0);
        assertEquals(file.getAbsolutePath(), record.getFilePath());
        assertEquals(30000, record.getSize());
        assertFalse(new File(AppUtils.getDownloadLocation(), "second_1.mp4").exists());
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
        assertEquals(View.INVISIBLE, row(dialog, 0).findViewById(R.id.cb_download_url).getVisibility());
        row(dialog, 0).findViewById(R.id.tv_view_downloaded).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), player.getStringExtra("video_path"));
        assertFalse(dialog.isShowing());

        dialog = show(downloaded);
        row(dialog, 0).findViewById(R.id.tv_redownload).performClick();
        assertFalse(file.exists());
        assertFalse(dialog.isShowing());
    }
}
