/*
 * Wraps one shared Firebase Remote Config instance behind static accessors. initRemoteConfig sets
 * a 16-hour fetch interval and the XML defaults, then starts a fetch whose completion listener
 * activates the result. Reads made before that activation return the values active at the time or
 * the defaults. The black-list string is cached after its first non-empty read.
 */
package com.obdezo.video.downloader.config;

import android.text.TextUtils;

import com.obdezo.video.downloader.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigHelper {
    private static String blackListCache;
    static FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    public static void initRemoteConfig() {
        // 57600 seconds = 16 hours
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(57600).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.defaultconfig);
        // The interval is passed again on this call, and FirebaseInitListener activates the values
        // only if the fetch succeeds.
        remoteConfig.fetch(57600).addOnCompleteListener(new FirebaseInitListener());
    }

    public static String getStringValue(String key) {
        return remoteConfig.getString(key);
    }

    public static String getBlackList() {
        // A null or empty cache is read again on each call, so an empty value is never kept, while
        // a non-empty one stays for the whole process, even across later activations.
        if (TextUtils.isEmpty(blackListCache)) {
            blackListCache = getStringValue("black_list");
        }
        return blackListCache;
    }

    public static long getLongValue(String key) {
        return remoteConfig.getLong(key);
    }
}
