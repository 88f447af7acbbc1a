/*
 * Applies each animation frame's value as the toolbar's height while the height animates.
 */
package com.obdezo.video.downloader.home;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ToolbarHeightAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final WebFragment fragment;
    final ViewGroup.MarginLayoutParams layoutParams;

    ToolbarHeightAnimListener(WebFragment fragment, ViewGroup.MarginLayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, as produced by ValueAnimator.ofInt; a float
        // animator would fail this cast.
        this.layoutParams.height = ((Integer) animation.getAnimatedValue()).intValue();
        // Setting the params again makes the toolbar lay out at the new height.
        this.fragment.toolbar.setLayoutParams(this.layoutParams);
    }
}
