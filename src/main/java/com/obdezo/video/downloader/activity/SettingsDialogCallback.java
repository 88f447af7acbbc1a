/*
 * Action handler for the multi-choice cache dialog: it dismisses the dialog and, if any item is
 * checked, passes the checked indexes to SettingsActivity.clearCache.
 */
package com.obdezo.video.downloader.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class SettingsDialogCallback implements QMUIDialogAction.ActionListener {
    final QMUIDialog.MultiCheckableDialogBuilder dialogBuilder;
    final SettingsActivity activity;

    SettingsDialogCallback(SettingsActivity activity, QMUIDialog.MultiCheckableDialogBuilder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        // The count is read before dismissing; with nothing checked the dialog just closes.
        int length = dialogBuilder.getCheckedItemIndexes().length;
        dialog.dismiss();
        if (length <= 0) {
            return;
        }
        activity.clearCache(dialogBuilder.getCheckedItemIndexes());
    }
}
