package com.obdezo.video.downloader.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdezo.video.downloader.util.AppPrefs;
import com.obdezo.video.downloader.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndRemoteConfigTest {

    @Test
    public void preferencesReadBack() {
        AppPrefs prefs = AppPrefs.getInstance();
        assertTrue(prefs.getBoolean("key_is_only_wifi", true));
        prefs.putBoolean("key_is_only_wifi", false);
        assertFalse(prefs.getBoolean("key_is_only_wifi", true));
        assertEquals("fallback", prefs.getString("download_location", "fallback"));
        // With no folder chosen, downloads go to the default folder, which ends with a separator.
        assertTrue(AppUtils.getDownloadLocation().endsWith("/VideoDownloadExpert/"));
    }

    @Test
    public void remoteConfigAnswersItsDefaults() {
        // The fetch started by App.onCreate fails; its listener must leave the defaults in place.
        ShadowLooper.idleMainLooper();
        assertEquals("https://www.example.com/privacy-policy.html", RemoteConfigHelper.getStringValue("privacy_policy_url"));
        assertEquals(0L, RemoteConfigHelper.getLongValue("app_version"));
        assertEquals("youtube.com", RemoteConfigHelper.getBlackList());
        assertEquals("", RemoteConfigHelper.getStringValue("progress_banner"));
    }
}
