/*
 * Drives the finished-downloads page end to end under Robolectric. The real MainActivity is
 * started and its bottom navigation switches to the page. Rows come either from a real download
 * from a local media server or from records written straight to the database by stored. Each test
 * then checks what a row shows and what a tap, the popup menu or delete mode does, by reading
 * started intents, dialogs, the clipboard, EventBus posts, files on disk and the remaining
 * records. open captures page and every view helper reads through it, so open must run before
 * them.
 */
package com.obdezo.video.downloader.home;

import static com.obdezo.video.downloader.TestSupport.clearDatabase;
import static com.obdezo.video.downloader.TestSupport.clickPopupMenuItem;
import static com.obdezo.video.downloader.TestSupport.download;
import static com.obdezo.video.downloader.TestSupport.findByText;
import static com.obdezo.video.downloader.TestSupport.laidOut;
import static com.obdezo.video.downloader.TestSupport.onWorker;
import static com.obdezo.video.downloader.TestSupport.startDownloadService;
import static com.obdezo.video.downloader.TestSupport.startMediaServer;
import static com.obdezo.video.downloader.TestSupport.urlOf;
import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.activity.MainActivity;
import com.obdezo.video.downloader.activity.PlayerActivity;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.beans.WebEvent;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The downloaded page, opened from MainActivity's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFinishFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private View page;

    /**
     * Collects, in posting order, the URL of every WebEvent posted while it is registered, so a
     * test can assert exactly which pages were requested.
     */
    public static class WebEvents {
        final List<String> urls = new ArrayList<>();

        @Subscribe
        public void onWebEvent(WebEvent event) {
            urls.add(event.getUrl());
        }
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts with no video records, so the row counts passed to open are exact.
        clearDatabase();
    }

    /** A finished download on record, with its 3000-byte file. */
    private static File stored(String name) throws Exception {
        // The file goes into the app's download location, where the record's path points. The id
        // is the name's hash, which gives distinct ids for the names used here. Status -3 is the
        // value the completed-video query returns.
        File file = new File(AppUtils.getDownloadLocation(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[3000]);
        }
        VideoInfo info = new VideoInfo();
        info.setId(name.hashCode());
        info.setName(name);
        info.setFilePath(file.getAbsolutePath());
        info.setSize(3000);
        info.setVideoUrl("https://cdn.example.com/" + name);
        info.setPageUrl("https://example.com/page/" + name);
        info.setStatus((byte) -3);
        onWorker(() -> DatabaseManager.insertVideoInfos(Collections.singletonList(info)));
        return file;
    }

    /** Starts the app's main screen, waits for its browser tab, and taps "downloaded". */
    private void open(int rows) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the fragment manager holds at least one fragment before switching pages.
        waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        main.findViewById(R.id.navigation_finished).performClick();
        // Only the DownloadFinishFragment's view is kept; any other fragment leaves page as it
        // was.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof DownloadFinishFragment ? fragment.getView() : page;
        }
        // With zero rows, the wait also requires the empty layout to be visible, so open(0) does
        // not return on a list that has merely not been filled yet.
        waitFor(() -> list().getChildCount() == rows && (rows > 0 || visible(R.id.empty_layout)));
    }

    private RecyclerView list() {
        return laidOut((RecyclerView) page.findViewById(R.id.recycler_view));
    }

    private boolean visible(int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens the row's overflow menu and picks the item by its visible title, so callers pass
     * strings from resources.
     */
    private void menu(int row, String item) {
        list().getChildAt(row).findViewById(R.id.iv_more).performClick();
        clickPopupMenuItem(main, item);
    }

    @Test
    public void aFinishedDownloadShowsWithItsSizeAndLengthAndATapPlaysIt() throws Exception {
        HttpServer server = startMediaServer();
        try {
            startDownloadService();
            File file = new File(AppUtils.getDownloadLocation(), "fin_1.mp4");
            // The duration is registered for the path the download will write, before that file
            // exists, so 65000 ms (65 s, or 1 min 5 s) shows as 01:05 once the row appears.
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
            open(0);
            // The page is already open and empty when the download starts, so the row has to
            // appear while the page is showing.
            download(urlOf(server, "/fin.mp4"), "fin_1.mp4");

            waitFor(() -> list().getChildCount() == 1);
            View row = list().getChildAt(0);
            assertEquals("fin_1.mp4", text(row, R.id.tv_name));
            assertEquals("19.5KB", text(row, R.id.tv_size));
            assertEquals("01:05", text(row, R.id.tv_duration));
            assertFalse(visible(R.id.empty_layout));

            // Tapping a finished row should open PlayerActivity with the file's absolute path in
            // the video_path extra.
            row.performClick();
            Intent player = shadowOf(app).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(file.getAbsolutePath(), player.getStringExtra("video_path"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aRowReboundToAVideoWithoutAThumbnailShowsThePlaceholderAgain() throws Exception {
        // Only frame_1 gets size and duration metadata and a frame at time 1_000_000. plain_1 has
        // none, so its thumbnail stays the placeholder.
        String path = stored("frame_1.mp4").getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000L, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        stored("plain_1.mp4");
        open(2);
        // The list order is not assumed, so the row holding frame_1 is found by its name.
        int row = text(list().getChildAt(0), R.id.tv_name).equals("frame_1.mp4") ? 0 : 1;
        // The placeholder is identified by its ConstantState, which drawables loaded from the same
        // resource share, so comparing it tells the placeholder apart from a decoded frame.
        Drawable.ConstantState placeholder = app.getDrawable(R.mipmap.download_list_bg_img).getConstantState();
        // Polls until the framed row's image is set and is no longer the placeholder.
        waitFor(() -> {
            Drawable shown = ((ImageView) list().getChildAt(row).findViewById(R.id.iv_thumbnail)).getDrawable();
            return shown != null && shown.getConstantState() != placeholder;
        });

        RecyclerView list = list();
        View framed = list.getChildAt(row);
        // Rebinding the same view holder to the other position, 1 - row, imitates recycling. The
        // view that showed a frame now carries plain_1, and its image must go back to the
        // placeholder rather than keep the old frame.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(framed), 1 - row);
        assertEquals("plain_1.mp4", text(framed, R.id.tv_name));
        assertEquals(placeholder, ((ImageView) framed.findViewById(R.id.iv_thumbnail)).getDrawable().getConstantState());
    }

    @Test
    public void theRowMenuSharesCopiesThePathAndOpensThePage() throws Exception {
        File file = stored("menu_1.mp4");
        open(1);
        // Share should wrap an ACTION_SEND intent in a chooser. The file is exposed through the
        // app's FileProvider URI, built from the authority, then the root_path segment, then the
        // absolute path.
        menu(0, app.getString(R.string.menu_share));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.obdezo.video.downloader.fileprovider/root_path" + file.getAbsolutePath()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        menu(0, app.getString(R.string.finish_popup_menu_location));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The location dialog must show the full path, and its copy button puts that path on the
        // clipboard.
        assertNotNull(findByText(dialog, file.getAbsolutePath()));
        findByText(dialog, app.getString(R.string.finish_popup_dialog_copy)).performClick();
        // Idling the main looper runs whatever the copy click posted before the clipboard is read.
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(file.getAbsolutePath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        WebEvents events = new WebEvents();
        // The subscriber is unregistered in finally so that it is off the default EventBus for
        // later tests, even if the click throws.
        EventBus.getDefault().register(events);
        try {
            menu(0, app.getString(R.string.menu_website));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Opening the website should post exactly one WebEvent carrying the record's page URL and
        // switch the bottom navigation to the tab page.
        assertEquals(Collections.singletonList("https://example.com/page/menu_1.mp4"), events.urls);
        assertEquals(R.id.navigation_tab, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void theRowMenuDeletesTheVideoItsFileAndItsRecord() throws Exception {
        File kept = stored("keep_1.mp4");
        File gone = stored("gone_1.mp4");
        open(2);
        // Rows are matched by name because their order is not assumed. After the delete, only
        // gone_1's file and record should disappear.
        int row = text(list().getChildAt(0), R.id.tv_name).equals("gone_1.mp4") ? 0 : 1;
        menu(row, app.getString(R.string.menu_delete));
        waitFor(() -> list().getChildCount() == 1);
        assertEquals("keep_1.mp4", text(list().getChildAt(0), R.id.tv_name));
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        List<VideoInfo> left = onWorker(DatabaseManager::getCompletedVideos);
        assertEquals(1, left.size());
        assertEquals("keep_1.mp4", left.get(0).getName());
    }

    @Test
    public void deleteModeSelectsAllAndDeletesThemAll() throws Exception {
        File first = stored("all_1.mp4");
        File second = stored("all_2.mp4");
        open(2);
        page.findViewById(R.id.iv_enter_delete_mode).performClick();
        // In delete mode a row tap toggles selection instead of starting the player, so no
        // activity is started.
        list().getChildAt(0).performClick();
        assertEquals("1 selected", text(page, R.id.tv_select_count));
        assertNull(shadowOf(app).getNextStartedActivity());
        page.findViewById(R.id.iv_select_all).performClick();
        assertEquals("2 selected", text(page, R.id.tv_select_count));
        page.findViewById(R.id.iv_delete_all).performClick();

        // After every row is deleted, the page should show the empty layout and return to normal
        // mode, with both files and all completed records gone.
        waitFor(() -> list().getChildCount() == 0 && visible(R.id.empty_layout));
        assertTrue(visible(R.id.llNormal));
        assertFalse(first.exists() || second.exists());
        assertTrue(onWorker(DatabaseManager::getCompletedVideos).isEmpty());
    }
}
