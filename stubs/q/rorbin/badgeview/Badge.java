/*
 * Stand-in for the q.rorbin BadgeView library's Badge (not served here).
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
