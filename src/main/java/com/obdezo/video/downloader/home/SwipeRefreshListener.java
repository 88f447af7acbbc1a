/*
 * Reloads the web page on a pull-to-refresh by delegating to WebFragment.refreshPage.
 */
package com.obdezo.video.downloader.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebFragment fragment;

    SwipeRefreshListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshPage();
    }
}
