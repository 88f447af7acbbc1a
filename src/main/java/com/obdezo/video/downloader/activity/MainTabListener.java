/*
 * Sends tab list actions to the main activity. Picking a tab selects it, toggles the drawer, then
 * switches from currentTabIndex to the picked position; closing a tab deletes it.
 */
package com.obdezo.video.downloader.activity;

import com.obdezo.video.downloader.adapter.TabListAdapter;
import com.obdezo.video.downloader.beans.TabInfo;

class MainTabListener implements TabListAdapter.TabActionListener {
    private final MainActivity activity;

    MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabInfo tabInfo, int position) {
        activity.selectTab(tabInfo);
        activity.toggleDrawer();
        activity.switchTab(activity.currentTabIndex, position);
    }

    @Override
    public void onTabClosed(TabInfo tabInfo, int position) {
        activity.deleteTab(tabInfo, position);
    }
}
