/*
 * Handles a tap on a history suggestion: it hides the keyboard for the owning WebFragment's URL
 * field, then loads that history entry's URL. It reads activity and urlInput straight from the
 * fragment.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.adapter.HistoryAutoCompleteAdapter;
import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.util.KeyboardUtil;

class HistorySuggestionClickListener implements HistoryAutoCompleteAdapter.HistoryClickListener {
    final WebFragment owner;

    HistorySuggestionClickListener(WebFragment webFragment) {
        this.owner = webFragment;
    }

    @Override
    public void onHistoryClick(HistoryInfo historyInfo) {

        KeyboardUtil.hideKeyboard(this.owner.activity, this.owner.urlInput);
        this.owner.loadUrl(historyInfo.getUrl());
    }
}
