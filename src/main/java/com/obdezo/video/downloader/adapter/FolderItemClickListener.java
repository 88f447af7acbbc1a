/*
 * Opens a tapped folder by joining the current path and the row's name, for example /sdcard and
 * DCIM into /sdcard/DCIM, and reloading the list from that path.
 */
package com.obdezo.video.downloader.adapter;

import android.view.View;

import java.io.File;

class FolderItemClickListener implements View.OnClickListener {
  final FolderPickerAdapter adapter;
  final int position;

  FolderItemClickListener(FolderPickerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    File newFolder = new File(adapter.currentPath + "/" + adapter.folderNames.get(position));
    adapter.loadFolders(newFolder);
  }
}
