/*
 * Tests the downloading page by hosting DownloadProgressFragment in a bare activity while real
 * downloads stream from a local server, with the download service already started. setUp reports
 * Wi-Fi as connected and records when it did so. network can later switch the reported connection
 * through the system broadcast. Tests poll row texts until a state shows, then check the file
 * length on disk or the database.
 */
package com.obdezo.video.downloader.home;

import static com.obdezo.video.downloader.TestSupport.clearDatabase;
import static com.obdezo.video.downloader.TestSupport.laidOut;
import static com.obdezo.video.downloader.TestSupport.onWorker;
import static com.obdezo.video.downloader.TestSupport.startDownloadService;
import static com.obdezo.video.downloader.TestSupport.startMediaServer;
import static com.obdezo.video.downloader.TestSupport.urlOf;
import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.TestSupport;
import com.obdezo.video.downloader.activity.SettingsActivity;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The downloading page with real downloads from a slow local server (200 KB over about 3 s).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadProgressFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private AppCompatActivity host;
    private long connectedAt;

    @Before
    public void setUp() throws Exception {
        clearDatabase();
        server = startMediaServer();
        startDownloadService();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the first
        // network broadcast and before any row lookup.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DownloadProgressFragment.newInstance()).commitNow();
        network(ConnectivityManager.TYPE_WIFI);
        // Taken after the first Wi-Fi broadcast; the Wi-Fi test waits until more than 5000 ms have
        // passed since then before reconnecting.
        connectedAt = System.currentTimeMillis();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The system's connectivity broadcast for a new active network. */
    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow's active network becomes a connected network of the given type, and the
        // broadcast tells receivers it changed. Idling the main looper lets those receivers run
        // before the method returns.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File download(String name) {
        // size=200000 asks the server for 200000 bytes, which the page shows as 195KB because
        // 200000 / 1024 is about 195.3.
        return TestSupport.download(urlOf(server, "/slow/" + name + "?size=200000"), name);
    }

    private RecyclerView list() {
        return laidOut((RecyclerView) host.findViewById(R.id.recycler_view));
    }

    private String rowText(int id) {
        RecyclerView list = list();
        // Returns an empty string when no row is laid out, so waitFor predicates can run before
        // the first row appears and after the last one is removed.
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void aRowShowsNameSizeAndProgressAndPausesAndResumes() throws Exception {
        File file = download("clip_1.mp4");
        // Waits until a speed is shown and some bytes have arrived, so the progress text holds
        // real numbers.
        waitFor(() -> rowText(R.id.tv_speed).endsWith("/s") && !rowText(R.id.tv_progress).startsWith("0B"));
        assertEquals("clip_1.mp4", rowText(R.id.tv_name));
        assertTrue(rowText(R.id.tv_progress), rowText(R.id.tv_progress).endsWith(" / 195KB"));

        // The same control pauses a running task and resumes a paused one. While paused, the file
        // must stay short of its full length.
        list().getChildAt(0).findViewById(R.id.iv_download_control).performClick();
        waitFor(() -> rowText(R.id.tv_speed).equals(host.getString(R.string.download_progress_state_paused)));
        assertTrue(file.length() < 200000);

        list().getChildAt(0).findViewById(R.id.iv_download_control).performClick();
        // Resuming shows a toast. The finished task then leaves the page, and the page's empty
        // layout becomes visible.
        assertEquals(host.getString(R.string.start_downloading), ShadowToast.getTextOfLatestToast());
        waitFor(() -> list().getChildCount() == 0 && file.length() == 200000);
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheTaskItsFileAndItsRecord() throws Exception {
        File file = download("gone_1.mp4");
        waitFor(() -> rowText(R.id.tv_name).equals("gone_1.mp4"));
        // Deletion asks for confirmation first; only the positive button removes the row.
        list().getChildAt(0).findViewById(R.id.iv_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list().getChildCount() == 0);
        // The unfinished-video query is polled as well, so the record's removal is checked and not
        // only the row's.
        waitFor(() -> onWorker(DatabaseManager::getUnfinishedVideos).isEmpty());
        assertFalse(file.exists());
    }

    @Test
    public void withWifiOnlyAndNoWifiTasksWaitTheBannerOpensSettingsAndWifiResumesThem() throws Exception {
        File file = download("wait_1.mp4");
        waitFor(() -> rowText(R.id.tv_speed).endsWith("/s"));

        // Switching to mobile data should make the running task wait for Wi-Fi and show the
        // banner.
        network(ConnectivityManager.TYPE_MOBILE);
        String waiting = host.getString(R.string.download_progress_state_wait_for_wifi);
        waitFor(() -> rowText(R.id.tv_speed).equals(waiting) && host.findViewById(R.id.cl_wifi).getVisibility() == View.VISIBLE);
        long pausedAt = file.length();
        // Tapping the banner should open SettingsActivity.
        host.findViewById(R.id.cl_wifi).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The page acts on one reconnect in five seconds.
        waitFor(() -> System.currentTimeMillis() - connectedAt > 5000);
        // No bytes arrive while the task waits, so the length read once the waiting state showed
        // is unchanged.
        assertEquals(pausedAt, file.length());
        // Back on Wi-Fi, the task resumes to the full 200000 bytes and leaves the list, and the
        // banner hides.
        network(ConnectivityManager.TYPE_WIFI);
        waitFor(() -> file.length() == 200000 && list().getChildCount() == 0);
        assertEquals(View.GONE, host.findViewById(R.id.cl_wifi).getVisibility());
    }
}
