/*
 * Drives the settings tab of MainActivity under Robolectric and checks what it shows and what it
 * starts. Each test empties the database in setUp. open() then builds MainActivity, waits for its
 * first fragment and clicks the navigation_setting item, which leaves main set for text() and
 * tap() to read. tap() finds a list entry by its title string, clicks the row that holds it and
 * returns the next activity the application recorded as started. Rows are written through onWorker
 * before open(), so the page is built with them already stored; remote config values are changed
 * through its defaults map.
 */
package com.obdezo.video.downloader.home;

import static com.obdezo.video.downloader.TestSupport.ancestor;
import static com.obdezo.video.downloader.TestSupport.clearDatabase;
import static com.obdezo.video.downloader.TestSupport.findByText;
import static com.obdezo.video.downloader.TestSupport.onWorker;
import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.activity.AboutActivity;
import com.obdezo.video.downloader.activity.IntroductionActivity;
import com.obdezo.video.downloader.activity.MainActivity;
import com.obdezo.video.downloader.activity.RecordActivity;
import com.obdezo.video.downloader.activity.SettingsActivity;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.f.RateDialog;
import com.obdezo.video.downloader.util.FileSizeFormatter;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.lang.reflect.Field;
import java.util.Map;

/** The "mine" page, opened from MainActivity's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * The Robolectric application; its strings give the entry titles, and its shadow records the
     * activities started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Counts and sizes on the page then depend only on the rows each test inserts.
        clearDatabase();
    }

    private void open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is clicked only once the fragment manager holds a fragment, so the click lands
        // on a built page.
        waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        main.findViewById(R.id.navigation_setting).performClick();
    }

    /**
     * The name, URL and path all derive from id, so for example id 2 gives v2.mp4; the ids in one
     * insert must differ, and status is narrowed to a byte.
     */
    private static VideoInfo record(int id, long size, int status) {
        VideoInfo info = new VideoInfo();
        info.setId(id);
        info.setName("v" + id + ".mp4");
        info.setVideoUrl("https://cdn.example.com/v" + id);
        info.setFilePath("/sdcard/v" + id + ".mp4");
        info.setSize(size);
        info.setStatus((byte) status);
        return info;
    }

    private String text(int id) {
        // The cast fails if id names a view that is not a TextView.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the page's entry with this title and returns the activity it started. */
    private Intent tap(int title) {
        // findByText returns the view showing the title, and ancestor climbs to its
        // QMUICommonListItemView, so the click goes to the whole row.
        ancestor(findByText(main.findViewById(R.id.groupListView), app.getString(title)), QMUICommonListItemView.class)
                .performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each tap sees only
        // what it started itself, and null if it started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsTheCountAndTotalSizeOfFinishedDownloadsOnly() throws Exception {
        // Two rows have status -3 and one has status 3, and only the first two count: the count is
        // 2 and the size is 3000000 + 1500000 = 4500000 bytes.
        onWorker(() -> DatabaseManager.insertVideoInfos(Arrays.asList(record(1, 3000000, -3), record(2, 1500000, -3),
                record(3, 9000000, 3))));
        open();
        waitFor(() -> text(R.id.downloadNum_tv).equals("2"));
        // Comparing against FileSizeFormatter's own output keeps the test free of unit and
        // rounding details.
        assertEquals(FileSizeFormatter.formatFileSize(4500000), text(R.id.fileSize_tv));
    }

    @Test
    public void eachEntryOpensItsScreenOrDialog() throws Exception {
        open();
        assertEquals(RecordActivity.class.getName(), tap(R.string.history_txt).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), tap(R.string.setting).getComponent().getClassName());
        assertEquals(IntroductionActivity.class.getName(), tap(R.string.download_method).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tap(R.string.about_us).getComponent().getClassName());
        // The feedback entry starts a send-to intent rather than a screen; its action, mailto data
        // and subject are checked.
        Intent mail = tap(R.string.feed_back);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@support.example", mail.getDataString());
        assertEquals(app.getString(R.string.fb_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The rate entry starts no activity; its effect is a RateDialog that is showing.
        tap(R.string.praise_txt);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void updateCheckSaysLatestUnlessRemoteConfigHasANewerVersion() throws Exception {
        open();
        assertEquals("1.0.4.2", ancestor(findByText(main.findViewById(R.id.groupListView), app.getString(R.string.version_update)),
                QMUICommonListItemView.class).getDetailText().toString());
        // With app_version unchanged, the update entry starts nothing and shows a toast with the
        // lastet_version text.
        assertNull(tap(R.string.version_update));
        assertEquals(app.getString(R.string.lastet_version), ShadowToast.getTextOfLatestToast());

        // Remote config is a stand-in without a server: its value is set here as a fetch would set it.
        Field values = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        // defaults is private, so access to it must be opened before it can be read.
        values.setAccessible(true);
        Map<String, String> config = (Map<String, String>) values.get(FirebaseRemoteConfig.getInstance());
        // getString answers from this map, so the value 9 is what the update check reads for
        // app_version.
        config.put("app_version", "9");
        try {
            // open() builds a new MainActivity, and the update entry is tapped on that page.
            open();
            Intent market = tap(R.string.version_update);
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=com.obdezo.video.downloader", market.getDataString());
        } finally {
            // The map belongs to the static instance and outlives this test, so the key is set
            // back in finally, whether or not the assertions pass.
            config.put("app_version", "0");
        }
    }
}
