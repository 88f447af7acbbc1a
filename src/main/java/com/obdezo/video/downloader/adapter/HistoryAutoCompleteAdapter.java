/*
 * Feeds URL suggestions from browsing history to an auto-complete field. The constructor starts
 * HistoryLoader on an io thread, and HistoryLoadConsumer adds the rows to historyItems on the main
 * thread. HistoryFilter fills filteredItems from historyItems, and HistoryItemClickListener
 * reports a chosen row and clears filteredItems. Which list the rows show depends on loadMode.
 */
package com.obdezo.video.downloader.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.HistoryInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryAutoCompleteAdapter extends BaseAdapter implements Filterable {

  List<HistoryInfo> historyItems = new ArrayList<>();
  List<HistoryInfo> displayedItems = new ArrayList<>();
  List<HistoryInfo> filteredItems = new ArrayList<>();
  /**
   * Holds every entry in historyItems, by HistoryInfo equality, so the loader and addHistory skip
   * duplicates.
   */
  Set<HistoryInfo> uniqueItems = new HashSet<>();
  HistoryClickListener clickListener;
  private final int queryOffset;
  private final int queryLimit;
  private int pageIndex;
  private Context context;

  @SuppressLint("CheckResult")
  public HistoryAutoCompleteAdapter(Context context, int loadMode) {
    queryOffset = 0;
    queryLimit = 100;
    pageIndex = 0;

    // displayedItems becomes the very same list object as one of the others. With loadMode 1 the
    // rows show filter matches; with any other value they show the whole loaded history. Filling
    // the aliased list under its own name therefore changes the rows too.
    if (loadMode == 1) {
      filteredItems = displayedItems;
    } else {
      historyItems = displayedItems;
    }
    this.context = context;
    Observable.create(new HistoryLoader(this, loadMode))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HistoryLoadConsumer(this));
  }

  @Override
  public int getCount() {
    return displayedItems.isEmpty() ? 0 : displayedItems.size();
  }

  @Override
  public Filter getFilter() {
    return new HistoryFilter(this);
  }

  @Override
  public Object getItem(int position) {
    return displayedItems.isEmpty() ? null : displayedItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    HistoryViewHolder holder;
    if (convertView == null) {
      holder = new HistoryViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.auto_text_item, parent, false);
      holder.titleText = convertView.findViewById(R.id.tv_title);
      holder.urlText = convertView.findViewById(R.id.tv_url);
      convertView.setTag(holder);
    } else {
      holder = (HistoryViewHolder) convertView.getTag();
    }

    // With no items, a recycled row keeps its old text and click listener.
    if (!displayedItems.isEmpty()) {
      holder.titleText.setText(displayedItems.get(position).getTitle());
      holder.urlText.setText(displayedItems.get(position).getUrl());
      convertView.setOnClickListener(new HistoryItemClickListener(this, position));
    }
    return convertView;
  }

  public void setClickListener(HistoryClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * In loadMode 1, new entries reach the rows only through a later filter pass, since the rows
   * then show filteredItems.
   */
  public void addHistory(HistoryInfo info) {
    if (!uniqueItems.add(info)) {
      return;
    }
    // Caps the list at 100 by dropping the oldest entry, index 0, before appending; the dropped
    // entry may be added again later.
    if (!historyItems.isEmpty() && historyItems.size() == 100) {
      uniqueItems.remove(historyItems.remove(0));
      historyItems.add(info);
    } else {
      historyItems.add(info);
    }
  }

  public interface HistoryClickListener {

    void onHistoryClick(HistoryInfo info);
  }

  class HistoryViewHolder {

    TextView titleText;
    TextView urlText;
  }
}
