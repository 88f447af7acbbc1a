/*
 * Forwards messages to android.util.Log at debug, info, verbose or error level; the overloads
 * without a tag log under the fixed app tag.
 */
package com.obdezo.video.downloader.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; debug, d and log are one level.
 */
public class Logger {
    private static final String TAG = "VideoDownloader";

    /**
     * Every debug-level variant ends up here, so a change here affects all of them.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void i(String msg) {
        info(TAG, msg);
    }

    /**
     * Verbose has only the tag-less form, so it always logs under the app tag.
     */
    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
