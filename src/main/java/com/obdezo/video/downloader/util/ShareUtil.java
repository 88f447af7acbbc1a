/*
 * Opens the system share chooser for one file as a video.
 */
package com.obdezo.video.downloader.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareUtil {

    /**
     * Offers a downloaded video to other apps through the app's FileProvider.
     */
    public static void shareFile(Context context, String filePath) {
        // The authority is the package name plus ".fileprovider" and must match a declared
        // provider; getUriForFile throws if the path lies outside that provider's roots.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        // Needed because the context may not be an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
