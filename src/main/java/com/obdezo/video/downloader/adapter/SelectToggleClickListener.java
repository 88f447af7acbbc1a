/*
 * Keeps single selection in a folder picker: tapping a row checks it and builds its path, and
 * tapping the checked row again clears both.
 */
package com.obdezo.video.downloader.adapter;

import android.view.View;

import androidx.annotation.NonNull;

class SelectToggleClickListener implements View.OnClickListener {
    final FolderPickerAdapter owner;
    final int position;

    SelectToggleClickListener(@NonNull FolderPickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A missing or null entry, as for selectedIndex -1, counts as unchecked.
        Boolean checked = owner.checkedStates.get(owner.selectedIndex);
        if (owner.selectedIndex == position && checked != null && checked) {
            owner.checkedStates.put(position, false);
            // A second tap on the selected folder unchecks it and empties the path, while
            // selectedIndex stays on this row.
            owner.selectedPath = "";
        } else {
            if (owner.selectedIndex != -1) {
                owner.checkedStates.put(owner.selectedIndex, false);
            }
            owner.checkedStates.put(position, true);
            // E.g. currentPath /sdcard and folder name Download give /sdcard/Download.
            owner.selectedPath = owner.currentPath + "/" + owner.folderNames.get(position);
        }
        owner.selectedIndex = position;
        // Redraws every row so the previously checked one shows as unchecked.
        owner.notifyDataSetChanged();
    }
}
