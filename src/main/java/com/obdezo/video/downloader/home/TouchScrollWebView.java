/*
 * Web view that shows or hides the fragment's toolbar on vertical swipes and takes focus from the
 * URL field on any touch. Each touch first puts the current URL back into an empty focused field,
 * clears its focus and hides the keyboard. The press height is then recorded, and on release a
 * downward finger move shows a collapsed toolbar while an upward one hides an expanded toolbar.
 * Every event is still passed to the base view.
 */
package com.obdezo.video.downloader.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.obdezo.video.downloader.App;
import com.obdezo.video.downloader.util.KeyboardUtil;
import com.obdezo.video.downloader.views.FinestWebView;

@SuppressLint("ClickableViewAccessibility")
class TouchScrollWebView extends FinestWebView {
    /**
     * Y of the last ACTION_DOWN in view coordinates; ACTION_UP measures the swipe from it.
     */
    private float lastTouchY;
    final WebFragment fragment;

    TouchScrollWebView(WebFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Skipped when the fragment has no URL field or the field is not being edited.
        if (this.fragment.urlInput != null && this.fragment.urlInput.hasFocus()) {
            if (TextUtils.isEmpty(this.fragment.urlInput.getText().toString())) {
                // Puts the current page address back so that an abandoned edit does not leave the
                // field blank.
                this.fragment.urlInput.setText(this.fragment.currentUrl);
            }
            this.fragment.urlInput.clearFocus();
        }
        // Runs for every touch action, including moves.
        KeyboardUtil.hideKeyboard(this.fragment.getActivity(), this);
        float y = ev.getY();
        switch (ev.getAction()) {
            // A press's height is the start point for the swipe.
            case MotionEvent.ACTION_DOWN:
                this.lastTouchY = y;
                break;
            // On release, the distance from the press decides the toolbar.
            case MotionEvent.ACTION_UP:
                // Only a vertical move beyond the touch slop toggles the toolbar
                float dY = y - this.lastTouchY;
                // For example, with a slop of 8 px, a press at 300 and a release at 305 gives dY 5
                // and changes nothing, while a release at 320 gives dY 20.
                if (Math.abs(dY) >= ViewConfiguration.get(App.getContext()).getScaledTouchSlop()) {
                    // The showing and hiding flags keep a second swipe from restarting an
                    // animation that is still running.
                    if (dY > 0.0f && !this.fragment.toolbarExpanded && !this.fragment.toolbarShowing) {
                        Log.d(WebFragment.TAG, "onTouchEvent: scroll up, show toolbar");
                        this.fragment.showToolbar();
                        break;
                    } else if (dY < 0.0f && this.fragment.toolbarExpanded && !this.fragment.toolbarHiding) {
                        Log.d(WebFragment.TAG, "onTouchEvent: scroll down, hide toolbar");
                        this.fragment.hideToolbar();
                        break;
                    }
                }
                break;
        }
        // The base result is always returned because this method never consumes events, so
        // scrolling and link taps keep working.
        return super.onTouchEvent(ev);
    }
}
