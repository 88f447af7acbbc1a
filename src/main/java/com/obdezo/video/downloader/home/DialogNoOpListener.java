/*
 * Dialog button handler that does nothing on click, leaving any closing of the dialog to the
 * dialog itself.
 */
package com.obdezo.video.downloader.home;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {

    final DownloadProgressFragment holder;

    DialogNoOpListener(DownloadProgressFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
