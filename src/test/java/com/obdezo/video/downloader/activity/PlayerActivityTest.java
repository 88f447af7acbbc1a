/*
 * Robolectric tests for the video player and its read-storage permission flow. The playing path is
 * read from the ShadowVideoView. With the permission granted, the video_path extra plays at once,
 * a later VIEW intent with a file uri replaces it, and the fullscreen button toggles between
 * landscape and portrait. Without it nothing plays, a request with code 1 goes out, and the
 * rationale flag picks the denied or never-ask-again toast. When a rationale is due, a dialog
 * comes first and the request is sent only after its positive button; a grant then plays the file.
 */
package com.obdezo.video.downloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.obdezo.video.downloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * A one-entry result array, matching the single permission passed with it.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    private static Intent playIntent(String path) {
        return new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("video_path", path);
    }

    /**
     * Null until a path is set on the VideoView, which lets the denied test show that nothing
     * plays.
     */
    private static String playing(PlayerActivity activity) {
        return ((ShadowVideoView) Shadow.extract(activity.findViewById(R.id.video_view))).getVideoPath();
    }

    @Test
    public void withPermissionTheFilePlaysAndAViewIntentPlaysItsFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, playIntent("/sdcard/a.mp4")).setup();
        PlayerActivity activity = player.get();
        assertEquals("/sdcard/a.mp4", playing(activity));

        // newIntent on the same activity plays the uri's path, /sdcard/b.mp4, not the file url.
        player.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/b.mp4")));
        assertEquals("/sdcard/b.mp4", playing(activity));

        // Each click flips the requested orientation, first to landscape and then back to
        // portrait.
        activity.findViewById(R.id.iv_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.findViewById(R.id.iv_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void deniedAndNeverAskAgainShowTheirToasts() {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, playIntent("/sdcard/a.mp4")).setup().get();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(playing(activity));

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        activity.onRequestPermissionsResult(1, new String[]{READ}, DENIED);
        assertEquals(activity.getString(R.string.permission_storage_denied), ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ, false);
        activity.onRequestPermissionsResult(1, new String[]{READ}, DENIED);
        assertEquals(activity.getString(R.string.permission_storage_never_ask_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterTheRationaleConfirmTheRequestGoesOutAndAGrantPlays() {
        // The flag is set on the application's package manager before setup, so the first check
        // shows the dialog instead of requesting.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, playIntent("/sdcard/a.mp4")).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        // The main looper is idled after the positive click, and only then is the request with
        // code 1 expected.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A grant for code 1 plays the path from the launching intent.
        activity.onRequestPermissionsResult(1, new String[]{READ}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("/sdcard/a.mp4", playing(activity));
    }
}
