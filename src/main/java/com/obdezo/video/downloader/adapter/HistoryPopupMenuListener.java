/*
 * Passes the chosen item's id and the owner's row position to the owner adapter's listener; it
 * returns true only when a listener took it, so otherwise the menu treats the click as unhandled.
 */
package com.obdezo.video.downloader.adapter;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

class HistoryPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    final HistoryMoreClickListener owner;
    HistoryPopupMenuListener(@NonNull HistoryMoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (owner.adapter.listener != null) {
            owner.adapter.listener.onMenuItemClick(item.getItemId(), owner.position);
            return true;
        }
        return false;
    }
}
