/*
 * Click listener that closes the NoDownloadDialog it was built with, whenever its view is tapped.
 */
package com.obdezo.video.downloader.f;

import android.view.View;

class NoDownloadCancelListener implements View.OnClickListener {
    final NoDownloadDialog dialog;

    NoDownloadCancelListener(NoDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
