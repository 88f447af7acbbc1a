/*
 * Gives the URL bar's action button two meanings: while the field has focus it clears the text,
 * otherwise it reloads the page.
 */
package com.obdezo.video.downloader.home;

import android.text.TextUtils;
import android.view.View;

class ClearOrRefreshClickListener implements View.OnClickListener {
    final WebFragment fragment;

    ClearOrRefreshClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.urlInput.hasFocus()) {
            this.fragment.urlInput.setText("");
        } else if (!TextUtils.isEmpty(this.fragment.urlInput.getText())) {
            this.fragment.refreshPage();
        }
    }
}
