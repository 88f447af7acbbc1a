/*
 * Thin wrapper over the UMConfigure and MobclickAgent analytics SDK: initAnalytics sets it up, and
 * the other methods report events and caught errors against the App instance.
 */
package com.obdezo.video.downloader.util;

import android.content.Context;

import com.obdezo.video.downloader.App;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class StatisticsUtils {
    public static void initAnalytics(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        // Automatic activity duration tracking is switched off, and uncaught exceptions are
        // collected by the SDK.
        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(App.getInstance(), eventId);
    }

    /**
     * Wraps one key-value pair in a map and reports it the same way as onEventWithParams.
     */
    public static void onEventWithParam(String eventId, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        onEventWithParams(eventId, params);
    }

    public static void onEventWithParams(String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(App.getInstance(), eventId, params);
    }

    public static void reportError(Exception ex) {
        MobclickAgent.reportError(App.getInstance(), ex);
    }
}
