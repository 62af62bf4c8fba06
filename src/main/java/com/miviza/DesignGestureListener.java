/*
 * Gesture handler for the design screen: a left swipe moves the activity to the next item and a
 * right swipe moves it to the previous one. Single taps and long presses do nothing. Touch events
 * reach these callbacks through the gesture detector that the base class provides.
 */
package com.miviza;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.ui.SwipeCallbacks;

class DesignGestureListener extends SwipeCallbacks {
    final DesignActivity activity;

    DesignGestureListener(DesignActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onSingleTap() {
    }

    @Override
    public void onSwipeLeft() {
        activity.selectNextItem();
    }

    @Override
    public void onSwipeRight() {
        activity.selectPreviousItem();
    }

    @Override
    public void onLongPress() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is returned, so the touch counts as consumed only when the
        // detector handled it.
        return this.gestureDetector.onTouchEvent(event);
    }
}
