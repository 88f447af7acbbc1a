package com.obdezo.video.downloader.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Confirm action of the cache dialog; clears only the categories that were checked.
 */
class SettingsDialogCallback implements QMUIDialogAction.ActionListener {
    final QMUIDialog.MultiCheckableDialogBuilder dialogItem;
    final SettingsActivity activity;

    SettingsDialogCallback(SettingsActivity activity1, QMUIDialog.MultiCheckableDialogBuilder dialogItem1) {
        activity = activity1;
        dialogItem = dialogItem1;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        int length = dialogItem.getCheckedItemIndexes().length;
        dialog.dismiss();
        // With nothing checked the dialog just closes.
        if (length <= 0) {
            return;
        }
        activity.clearCache(dialogItem.getCheckedItemIndexes());
    }
}
