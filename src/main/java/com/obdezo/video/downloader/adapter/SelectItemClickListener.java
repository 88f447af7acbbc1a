/*
 * Toggles an entry's selected flag when its row is tapped, mirrors the flag on the checkbox and
 * reports the change to the selection listener.
 */
package com.obdezo.video.downloader.adapter;

import android.view.View;

import com.obdezo.video.downloader.beans.DownloadInfo;

class SelectItemClickListener implements View.OnClickListener {
    final DownloadSelectAdapter.SelectViewHolder holder;
    final DownloadInfo info;

    SelectItemClickListener(DownloadSelectAdapter.SelectViewHolder holder, DownloadInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Downloaded entries hide their checkbox, so taps on them change nothing.
        if (holder.checkBox.getVisibility() != View.VISIBLE) {
            return;
        }
        // E.g. an unselected entry becomes selected, the checkbox is checked, and the listener
        // receives the same DownloadInfo.
        info.setSelected(!info.isSelected());
        holder.checkBox.setChecked(info.isSelected());
        if (holder.adapter.selectionListener != null) {
            holder.adapter.selectionListener.onSelectionChanged(info);
        }
    }
}
