/*
 * Saves the browser's current page as a bookmark, with icon, host, title and URL taken from the
 * browser, and returns the stored item.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.BookMarkInfo;
import com.obdezo.video.downloader.db.DatabaseManager;
import com.obdezo.video.downloader.util.UrlUtils;

import java.util.List;
import java.util.concurrent.Callable;

class BookmarkSaveTask implements Callable<BookMarkInfo> {

    final WebFragment browser;

    BookmarkSaveTask(WebFragment browser) {
        this.browser = browser;
    }

    @Override
    public BookMarkInfo call() throws Exception {
        BookMarkInfo info = new BookMarkInfo();
        List<BookMarkInfo> bookmarkList = DatabaseManager.findBookMarks(browser.currentUrl);
        // A page that is already bookmarked yields an item with no URL or id set, and that empty
        // URL is how a caller tells the two outcomes apart.
        if (bookmarkList != null && bookmarkList.size() > 0) {
            return info;
        }
        info.setIcon(UrlUtils.getFaviconUrl(browser.currentUrl));
        info.setHost(UrlUtils.getHost(browser.currentUrl));
        info.setTitle(browser.pageTitle);
        info.setUrl(browser.currentUrl);
        // The row id returned by the insert is stored on the item, narrowed to int.
        info.setId((int) DatabaseManager.getBookMarkDaoInstance().insertBookMark(info));
        return info;
    }
}
