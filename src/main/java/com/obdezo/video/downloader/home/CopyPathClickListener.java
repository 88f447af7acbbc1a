/*
 * Copies a finished video's file path to the clipboard when the copy button of the location dialog
 * is pressed, then confirms with a short toast.
 */
package com.obdezo.video.downloader.home;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obdezo.video.downloader.App;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.ClipboardUtils;

class CopyPathClickListener implements DialogInterface.OnClickListener {
    final VideoInfo info;
    final DownloadFinishFragment fragment;

    CopyPathClickListener(final DownloadFinishFragment fragment, final VideoInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    /**
     * The clipboard write uses the application context, while the toast uses the fragment's
     * activity field, so that field must be set when the button is tapped.
     */
    public void onClick(DialogInterface dialog, int which) {
        ClipboardUtils.copyToClipboard(App.getInstance(), this.info.getFilePath());
        Toast.makeText(this.fragment.activity, R.string.finish_popup_dialog_copy_succuss, Toast.LENGTH_SHORT).show();
    }
}
