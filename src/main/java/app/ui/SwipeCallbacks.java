/*
 * Base touch listener that turns gestures into swipe, tap and long-press callbacks through a
 * GestureDetector.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

/**
 * Touch listener whose gestures come back as swipe, tap and long-press callbacks; subclasses
 * override the ones they need and feed touches to gestureDetector.
 */
public abstract class SwipeCallbacks implements View.OnTouchListener {

    /**
     * Built once per listener. Subclasses pass their touch events to it from onTouch.
     */
    protected final GestureDetector gestureDetector;

    public SwipeCallbacks(Context context) {
        // SwipeListener is handed this instance, so the gestures it recognises can reach the
        // overridable methods below.
        gestureDetector = new GestureDetector(context, new SwipeListener(this));
    }

    /**
     * Each callback does nothing by default, so a subclass overrides only the gestures it uses.
     */
    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onSingleTap() {
    }

    public void onLongPress() {
    }
}
