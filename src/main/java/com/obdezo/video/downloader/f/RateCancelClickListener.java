/*
 * Click listener that dismisses the RateDialog passed to it, used for that dialog's cancel button.
 */
package com.obdezo.video.downloader.f;

import android.view.View;

class RateCancelClickListener implements View.OnClickListener {
    final RateDialog rateDialog;

    RateCancelClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View v) {
        rateDialog.dismiss();
    }
}
