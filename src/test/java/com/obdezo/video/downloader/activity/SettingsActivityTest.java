/*
 * Robolectric tests for the settings screen and what each item stores in AppPrefs. The items
 * covered are the download location chosen through DownloadPathActivity, the wifi-only switch
 * (also posted as a WifiEvent), the thread count picked from a dialog, and the clear-cache dialog
 * that deletes the checked kinds and recomputes the total. Dialog rows are found by their text in
 * the latest dialog's decor view and clicked through their QMUI item ancestor. openSettings
 * returns only after the cache detail text is filled, since the sizes are computed after setup.
 * The database is emptied before each test.
 */
package com.obdezo.video.downloader.activity;

import static com.obdezo.video.downloader.TestSupport.ancestor;
import static com.obdezo.video.downloader.TestSupport.clearDatabase;
import static com.obdezo.video.downloader.TestSupport.findByText;
import static com.obdezo.video.downloader.TestSupport.onWorker;
import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.beans.WifiEvent;
import com.obdezo.video.downloader.db.AppDatabase;
import com.obdezo.video.downloader.util.AppPrefs;
import com.obdezo.video.downloader.util.AppUtils;
import com.obdezo.video.downloader.util.FileSizeFormatter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void clearTables() throws Exception {
        clearDatabase();
    }

    /**
     * Records every WifiEvent posted while registered, so the test can check that one toggle posts
     * exactly one event.
     */
    public static class WifiEvents {
        final List<WifiEvent> received = new ArrayList<>();

        @Subscribe
        public void onWifiEvent(WifiEvent event) {
            received.add(event);
        }
    }

    private static SettingsActivity openSettings() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The cache total appears after setup returns, so a null detail text means the sizes are
        // not ready yet.
        waitFor(() -> activity.clearCacheItem.getDetailText() != null);
        return activity;
    }

    private static View dialogText(String text) {
        return findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Finds the title text inside groupListView and climbs to its QMUICommonListItemView, so
     * clicks, switches and detail text reach the item itself.
     */
    private static QMUICommonListItemView item(SettingsActivity activity, int title) {
        return ancestor(findByText(activity.findViewById(R.id.groupListView), activity.getString(title)), QMUICommonListItemView.class);
    }

    /**
     * Native graphics mode gives real text measurement, which the line counts and row bounds
     * checked at the end depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenDownloadFolderIsStoredAndShown() throws Exception {
        SettingsActivity activity = openSettings();
        QMUICommonListItemView location = item(activity, R.string.setting_download_location);
        location.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DownloadPathActivity.class.getName(), picker.getComponent().getClassName());

        // The path is long so the detail must wrap onto several lines at phone width.
        String path = "/storage/emulated/0/Android/data/com.obdezo.video.downloader/files/Podcasts/Interviews/";
        // 1002 is the code the picker finishes with. The path in path_intent is stored under
        // download_location and shown as the item's detail.
        shadowOf(activity).receiveResult(picker, 1002, new Intent().putExtra("path_intent", path));
        assertEquals(path, AppPrefs.getInstance().getString("download_location"));
        assertEquals(path, location.getDetailText().toString());
        // On a phone's width the title keeps one line and the path's lines all lie inside the row.
        location.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        location.layout(0, 0, location.getMeasuredWidth(), location.getMeasuredHeight());
        assertEquals(1, location.getTextView().getLineCount());
        TextView detail = location.getDetailTextView();
        assertTrue(detail.getLineCount() > 1);
        assertTrue(detail.getLeft() >= 0 && detail.getBottom() <= location.getHeight());
        // The detail's height must be within half a line of line count times line height, so no
        // line is clipped and none is padded.
        assertEquals(detail.getLineCount() * detail.getLineHeight(), detail.getHeight(), detail.getLineHeight() / 2f);
    }

    @Test
    public void wifiOnlySwitchIsStoredAndPosted() throws Exception {
        WifiEvents events = new WifiEvents();
        EventBus.getDefault().register(events);
        try {
            SettingsActivity activity = openSettings();
            QMUICommonListItemView wifi = item(activity, R.string.setting_only_wifi);
            // The switch starts checked, so one click stores false under key_is_only_wifi and
            // posts one event whose isOnlyWifi is false.
            assertTrue(wifi.getSwitch().isChecked());
            wifi.getSwitch().performClick();
            assertFalse(AppPrefs.getInstance().getBoolean("key_is_only_wifi", true));
            assertEquals(1, events.received.size());
            assertFalse(events.received.get(0).isOnlyWifi());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void theChosenThreadCountIsStoredAndShown() throws Exception {
        SettingsActivity activity = openSettings();
        // The default shown is 3. Picking 5 stores it under key_max_network_thread_count, updates
        // the detail and closes the dialog.
        assertEquals("3", activity.threadCountItem.getDetailText().toString());
        activity.threadCountItem.performClick();
        ancestor(dialogText("5"), QMUIDialogMenuItemView.class).performClick();
        assertEquals(5, AppPrefs.getInstance().getInt("key_max_network_thread_count", 0));
        assertEquals("5", activity.threadCountItem.getDetailText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearingTheCheckedKindsEmptiesThemAndLowersTheTotal() throws Exception {
        // One history row and a 20000-byte file in the download folder make historySize and
        // videoSize non-zero, so clearing them must lower the total.
        HistoryInfo page = new HistoryInfo();
        page.setUrl("https://example.com/");
        onWorker(() -> AppDatabase.getInstance().getHistoryDao().insert(page));
        File video = new File(AppUtils.getDownloadLocation(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[20000]);
        }
        SettingsActivity activity = openSettings();
        String total = activity.clearCacheItem.getDetailText().toString();
        // The shown total is the formatted sum of history, web cache and video sizes.
        assertEquals(FileSizeFormatter.formatFileSize(activity.historySize + activity.webCacheSize + activity.videoSize), total);
        assertTrue(activity.videoSize >= 20000);

        // Pressing OK with no kind checked just closes the dialog and leaves the total as it was.
        activity.clearCacheItem.performClick();
        Dialog nothingChecked = ShadowDialog.getLatestDialog();
        dialogText(activity.getString(R.string.dialog_ok)).performClick();
        assertFalse(nothingChecked.isShowing());
        assertEquals(total, activity.clearCacheItem.getDetailText().toString());

        activity.clearCacheItem.performClick();
        // Checking the labels at 0 and 2 clears history and videos. Afterwards their sizes sum to
        // 0 and the total shows only webCacheSize.
        ancestor(dialogText(activity.cacheLabels[0]), QMUIDialogMenuItemView.class).performClick();
        ancestor(dialogText(activity.cacheLabels[2]), QMUIDialogMenuItemView.class).performClick();
        dialogText(activity.getString(R.string.dialog_ok)).performClick();
        // The success toast comes after the click returns, so the test waits for it before
        // checking the database and the file.
        waitFor(() -> activity.getString(R.string.clear_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(onWorker(() -> AppDatabase.getInstance().getHistoryDao().getPage(0, 10)).isEmpty());
        assertFalse(video.exists());
        assertEquals(0, activity.historySize + activity.videoSize);
        assertNotEquals(total, activity.clearCacheItem.getDetailText().toString());
        assertEquals(FileSizeFormatter.formatFileSize(activity.webCacheSize),
                activity.clearCacheItem.getDetailText().toString());
    }
}
