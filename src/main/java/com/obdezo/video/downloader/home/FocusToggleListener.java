/*
 * Swaps the browser's action icon when the watched view's focus changes: close while it has focus,
 * refresh once it loses focus.
 */
package com.obdezo.video.downloader.home;

import android.view.View;

import com.obdezo.video.downloader.R;

class FocusToggleListener implements View.OnFocusChangeListener {

    final WebFragment browser;

    FocusToggleListener(WebFragment browser) {
        this.browser = browser;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            browser.actionImage.setImageResource(R.drawable.ic_close_black_24dp);
        } else {
            browser.actionImage.setImageResource(R.drawable.ic_refresh_black_24dp);
        }
    }
}
