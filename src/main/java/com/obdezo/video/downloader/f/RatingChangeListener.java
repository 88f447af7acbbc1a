/*
 * Listener attached to RateDialog's rating bar. It acts on no change; the rating is read only when
 * RateSubmitClickListener handles submit.
 */
package com.obdezo.video.downloader.f;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final RateDialog rateDialog;

    RatingChangeListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    }
}
