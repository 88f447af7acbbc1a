/*
 * Handles RateDialog's submit button: it chooses a follow-up action from the current rating, then
 * dismisses the dialog if it is still showing.
 */
package com.obdezo.video.downloader.f;

import android.view.View;

import com.obdezo.video.downloader.util.AppUtils;

class RateSubmitClickListener implements View.OnClickListener {
    final RateDialog rateDialog;

    RateSubmitClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View v) {
        // Only ratings strictly above 4 open the app market; a rating of exactly 4.0 sends a
        // feedback email.
        if (rateDialog.ratingBar.getRating() > 4) {
            AppUtils.openAppMarket(rateDialog.context);
        } else {
            AppUtils.sendFeedbackEmail(rateDialog.context);
        }
        if (rateDialog.isShowing()) {
            rateDialog.dismiss();
        }
    }
}
