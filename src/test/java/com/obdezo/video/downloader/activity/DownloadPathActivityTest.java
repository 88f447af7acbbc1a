/*
 * Robolectric tests for the folder picker. One test feeds storage permission results into the
 * activity and checks which toast each kind of denial gives. The other builds a real folder tree
 * on emulated external storage, browses into it and back out through the list, and checks the
 * result intent returned when a ticked folder is confirmed. Rows are read only after the main
 * looper is idled, so any adapter change posted by a click or a back press is already on screen.
 */
package com.obdezo.video.downloader.activity;

import static com.obdezo.video.downloader.TestSupport.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadPathActivityTest {
    /**
     * This is the only permission the request and the result handler are tested with. The browsing
     * test grants it first, so no request stands between setup and the folder list.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * getChildAt sees only attached rows, so the list goes through laidOut first. The looper is
     * idled before that so rows reflect the latest posted update.
     */
    private static String rowName(RecyclerView list, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) laidOut(list).getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void asksForStorageAndToastsADenialOrANeverAskAgain() {
        DownloadPathActivity activity = Robolectric.buildActivity(DownloadPathActivity.class).setup().get();
        // Opening without the permission sends a request with code 0, and both result calls below
        // reuse that code.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // The rationale flag picks the toast after a denial: true gives the plain denied text,
        // false gives the never-ask-again text.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        activity.onRequestPermissionsResult(0, new String[]{STORAGE}, denied);
        assertEquals(activity.getString(R.string.permission_storage_denied), ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        activity.onRequestPermissionsResult(0, new String[]{STORAGE}, denied);
        assertEquals(activity.getString(R.string.permission_storage_never_ask_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browsesFoldersAndReturnsTheChosenOne() {
        File root = Environment.getExternalStorageDirectory();
        // One top folder with a child and one without, so the test expects two rows at the root,
        // Movies at row 0 and Music at row 1, and a single row inside Movies.
        assertTrue(new File(root, "Movies/Clips").mkdirs());
        assertTrue(new File(root, "Music").mkdirs());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        DownloadPathActivity activity = Robolectric.buildActivity(DownloadPathActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        // Confirming before any checkbox is ticked only toasts the unselect message.
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(activity.getString(R.string.unselect_folder), ShadowToast.getTextOfLatestToast());

        assertEquals("Movies", rowName(list, 0));
        assertEquals(2, list.getAdapter().getItemCount());
        // Clicking a row opens that folder and lists its children. Back then returns to the root
        // listing, where Music is row 1 again.
        list.getChildAt(0).performClick();
        assertEquals("Clips", rowName(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        activity.onBackPressed();
        assertEquals("Music", rowName(list, 1));

        // A folder is chosen through its checkbox, not the row. Confirm then sets result code 1002
        // with the absolute path plus a trailing slash in path_intent, and finishes.
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1002, shadowOf(activity).getResultCode());
        assertEquals(root.getAbsolutePath() + "/Music/", shadowOf(activity).getResultIntent().getStringExtra("path_intent"));
        assertTrue(activity.isFinishing());
    }
}
