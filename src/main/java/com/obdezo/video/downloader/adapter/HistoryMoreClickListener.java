/*
 * Opens the history popup menu, anchored to a row's more button, when that button is tapped. The
 * menu's item clicks go to a HistoryPopupMenuListener built from this listener, whose adapter,
 * holder and position fields are package-visible.
 */
package com.obdezo.video.downloader.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

import com.obdezo.video.downloader.R;

class HistoryMoreClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final HistoryAdapter.HistoryViewHolder holder;
    final int position;

    HistoryMoreClickListener(@NonNull HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's context and the bound holder's more button as the anchor; position is
        // the one captured at bind time.
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.moreView);
        popupMenu.setOnMenuItemClickListener(new HistoryPopupMenuListener(this));
        popupMenu.inflate(R.menu.history);
        popupMenu.show();
    }
}
