/*
 * Reports a tap on a tab row to the adapter's listener, passing the TabInfo and position captured
 * at bind time; with no listener set nothing happens.
 */
package com.obdezo.video.downloader.adapter;

import android.view.View;

import com.obdezo.video.downloader.beans.TabInfo;

class TabClickListener implements View.OnClickListener {
  final TabListAdapter adapter;
  final TabInfo info;
  final int position;

  TabClickListener(TabListAdapter adapter, TabInfo info, int position) {
    this.adapter = adapter;
    this.info = info;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (adapter.listener != null) {
      adapter.listener.onTabSelected(info, position);
    }
  }
}
