/*
 * Turns WebView progress and title events into browser UI updates: the progress bar, the action
 * icon and the toolbar. A new title also resets the video findings collected for the page before.
 */
package com.obdezo.video.downloader.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.util.Logger;

class BrowserChromeClient extends WebChromeClient {

    final WebFragment browser;

    BrowserChromeClient(WebFragment browser) {
        this.browser = browser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Brings the toolbar back on any progress while it is collapsed.
        if(!browser.toolbarExpanded) {
            if (!browser.toolbarShowing) {
                browser.showToolbar();
            }
        }

        // At 100 the bar is hidden and the action icon becomes refresh. Returning early skips
        // setting the bar's progress.
        if (newProgress == 100) {
            browser.progressBar.setVisibility(View.GONE);
            browser.actionImage.setImageResource(R.drawable.ic_refresh_black_24dp);
            return;
        }
        browser.progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // A new title marks a new page, so videos found and URLs probed for the previous page are
        // dropped and the found indicator is turned off.
        browser.downloadInfos.clear();
        browser.probedUrls.clear();
        browser.showVideoFound(false);

        Logger.debug(WebFragment.TAG, "onReceivedTitle, title=" + title + ",url=" + view.getUrl());
        browser.pageTitle = title;
        // History is also saved from onPageFinished, so one load can reach saveHistory twice.
        browser.saveHistory(title, view.getUrl());
    }
}
