/*
 * Takes the loaded history list, stores it on RecordActivity, and builds a HistoryAdapter with the
 * activity as its listener. It attaches the adapter to the list and hides the progress bar.
 */
package com.obdezo.video.downloader.activity;

import android.view.View;

import com.obdezo.video.downloader.adapter.HistoryAdapter;
import com.obdezo.video.downloader.beans.HistoryInfo;

import java.util.List;

import io.reactivex.functions.Consumer;

class HistoryLoadConsumer implements Consumer<List<HistoryInfo>> {
    final RecordActivity activity;

    HistoryLoadConsumer(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<HistoryInfo> historyInfo) throws Exception {
        activity.historyItems = historyInfo;
        activity.historyAdapter = new HistoryAdapter(activity, activity.historyItems);
        activity.historyAdapter.setListener(activity);
        activity.historyList.setAdapter(activity.historyAdapter);
        activity.progressBar.setVisibility(View.GONE);
        // A null or empty list shows the empty view instead; the adapter is attached either way.
        if(activity.historyItems != null && activity.historyItems.size() > 0){
            activity.historyAdapter.notifyDataSetChanged();
        }else{
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
