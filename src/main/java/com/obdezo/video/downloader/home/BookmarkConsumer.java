/*
 * Handles the outcome of a bookmark save. An item with no URL means nothing was stored, so the
 * bookmark_exist message is shown. Otherwise the browser's callback is told and the default list
 * is refreshed.
 */
package com.obdezo.video.downloader.home;

import android.text.TextUtils;
import android.widget.Toast;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.BookMarkInfo;

import io.reactivex.functions.Consumer;

class BookmarkConsumer implements Consumer<BookMarkInfo> {

    final WebFragment browser;

    BookmarkConsumer(WebFragment browser) {
        this.browser = browser;
    }

    @Override
    public void accept(BookMarkInfo bookMarkInfo) throws Exception {
        // BookmarkSaveTask hands back a blank item when the page is already bookmarked, so an
        // empty URL is the duplicate signal here.
        if (bookMarkInfo == null || TextUtils.isEmpty(bookMarkInfo.getUrl())) {
            Toast.makeText(browser.activity, R.string.bookmark_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // With no callback set, a saved bookmark triggers neither the callback nor the refresh.
        if (browser.callback != null) {
            browser.callback.onBookmarkAdded(bookMarkInfo);
            browser.refreshDefaultList();
        }
    }
}
