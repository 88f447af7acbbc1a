/*
 * Database write for a visited page: it updates the browser's current tab row, then inserts the
 * history entry. The tab is read from the browser when the task runs, not when it is built.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.db.AppDatabase;

class HistorySaveTask implements Runnable {

    final WebFragment browser;

    final HistoryInfo info;

    HistorySaveTask(WebFragment browser, HistoryInfo info) {
        this.browser = browser;
        this.info = info;
    }

    @Override
    public void run() {
        AppDatabase.getInstance().getTabDao().update(browser.tabInfo);
        AppDatabase.getInstance().getHistoryDao().insert(info);
    }
}
