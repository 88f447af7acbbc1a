/*
 * Runnable that inserts its single bookmark through the shared app database's bookmark DAO when
 * run. The insert happens on whichever thread executes the task.
 */
package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.beans.BookMarkInfo;
import com.obdezo.video.downloader.db.AppDatabase;

class InsertBookMarkTask implements Runnable {
    private final MainActivity activity;
    private final BookMarkInfo bookMark;

    InsertBookMarkTask(MainActivity activity, BookMarkInfo bookMark) {
        this.activity = activity;
        this.bookMark = bookMark;
    }

    @Override
    public void run() {
        AppDatabase.getInstance().getBookMarkDao().insertBookMark(bookMark);
    }
}
