/*
 * Lists browsing history read off the main thread: HistoryLoader runs on the io scheduler, and
 * HistoryLoadConsumer receives the result on the main thread. The package-private fields can be
 * reached by the scroll, touch and loader helpers in this package. A tap posts a WebEvent for the
 * main screen and closes this one. A delete removes the row at once and deletes the record on
 * TaskExecutor.
 */
package com.obdezo.video.downloader.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.adapter.HistoryAdapter;
import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.beans.WebEvent;
import com.obdezo.video.downloader.util.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Browsing history, newest first: a tap opens the page in the browser, the row menu deletes it.
 */
public class RecordActivity extends BaseSecondaryActivity implements HistoryAdapter.HistoryActionListener {
    /**
     * The adapter's rows by position; onItemClick and onMenuItemClick index into it.
     */
    List<HistoryInfo> historyItems;
    HistoryAdapter historyAdapter;
    RecyclerView historyList;
    View progressBar;
    View emptyView;
    LinearLayoutManager layoutManager;
    /**
     * Shared with RecordScrollListener and RecordTouchListener.
     */
    boolean isSwipeUp;
    int lastVisiblePosition;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        historyList = findViewById(R.id.historyList);
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);
        layoutManager = new LinearLayoutManager(this);
        historyList.setLayoutManager(layoutManager);
        historyList.addOnScrollListener(new RecordScrollListener(this));
        historyList.setOnTouchListener(new RecordTouchListener(this));
        disposable = Observable.create(new HistoryLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistoryLoadConsumer(this));
    }

    @Override
    public void onItemClick(int position) {
        // Posted before finish; MainActivity.onWebEvent opens the url in its current tab.
        EventBus.getDefault().post(new WebEvent(historyItems.get(position).getUrl()));
        finish();
    }

    @Override
    public void onMenuItemClick(int itemId, int position) {
        if (itemId == R.id.menu_history_delete) {
            // The row leaves the list first, so the refresh shows it gone without waiting for the
            // delete task.
            TaskExecutor.getInstance().execute(new HistoryDeleteTask(this, historyItems.remove(position)));
            historyAdapter.notifyDataSetChanged();
            // The empty view appears once the last row is deleted.
            if (historyItems.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the history load if it is still running.
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "RecordActivity";
    }
}
