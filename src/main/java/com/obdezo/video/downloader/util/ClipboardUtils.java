/*
 * Copies plain text to the system clipboard.
 */
package com.obdezo.video.downloader.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, the call does nothing.
        if (manager == null) {
            return;
        }

        ClipData clip = ClipData.newPlainText("TB", content);
        // The new clip replaces whatever the clipboard held before.
        manager.setPrimaryClip(clip);
    }
}
