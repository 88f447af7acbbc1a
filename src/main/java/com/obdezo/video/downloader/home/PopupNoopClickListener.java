/*
 * Positive-button handler for the location dialog that does nothing itself; AlertDialog closes the
 * dialog after the button click.
 */
package com.obdezo.video.downloader.home;

import android.content.DialogInterface;

class PopupNoopClickListener implements DialogInterface.OnClickListener {
    final DownloadFinishFragment fragment;

    PopupNoopClickListener(DownloadFinishFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
