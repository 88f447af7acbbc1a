/*
 * Handles a pick in the thread-count dialog. It records the index, parses the matching string from
 * threadCountValues, saves it under key_max_network_thread_count and shows it on threadCountItem.
 */
package com.obdezo.video.downloader.activity;

import android.content.DialogInterface;

import com.obdezo.video.downloader.util.AppPrefs;

class NetworkThreadClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    NetworkThreadClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.threadCountIndex = which;
        // A non-numeric entry makes parseInt throw before the preference is saved.
        String num = activity.threadCountValues[which];
        AppPrefs.getInstance().putInt("key_max_network_thread_count", Integer.parseInt(num));
        activity.threadCountItem.setDetailText(num);
        dialog.dismiss();
    }
}
