/*
 * Stand-in for the q.rorbin BadgeView library's QBadgeView (not served here): a small red label
 * over the top end of the view it is bound to, showing its number, hidden at 0. Dragging it
 * away dismisses it and tells the drag listener.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {
    private View target;
    private OnDragStateChangedListener dragListener;
    private float downX;
    private float downY;

    public QBadgeView(Context context) {
        super(context);
        setBackgroundColor(Color.RED);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * Puts the badge inside the target when it is a FrameLayout, else beside it in its parent.
     */
    public Badge bindTarget(View target) {
        this.target = target;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        ViewGroup host = target instanceof FrameLayout ? (ViewGroup) target : (ViewGroup) target.getParent();
        host.addView(this, params);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        setText(String.valueOf(badgeNumber));
        // A negative number shows as text here; the library draws a dot.
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragListener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > 3 * Math.max(getHeight(), 1)) {
            setVisibility(GONE);
            if (dragListener != null) {
                dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, target);
            }
        }
        return true;
    }
}
