/*
 * Turns flings into one of four swipe callbacks. The larger axis of travel picks horizontal or
 * vertical, and both the distance and the speed on that axis must exceed 100.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeListener extends GestureDetector.SimpleOnGestureListener {

    final SwipeCallbacks callbacks;

    SwipeListener(SwipeCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event lets GestureDetector go on to report the fling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            if (Math.abs(diffX) > Math.abs(diffY)) {
                // Example: diffX -150, diffY 40 and velocityX -800 call onSwipeLeft, while diffX
                // 90 calls nothing.
                if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                    if (diffX > 0) {
                        callbacks.onSwipeRight();
                    } else {
                        callbacks.onSwipeLeft();
                    }
                }
            }else{
                if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if (diffY > 0) {
                        callbacks.onSwipeDown();
                    } else {
                        callbacks.onSwipeUp();
                    }
                }
            }
            // Also reached when no threshold is passed; the result is false only when an exception
            // was caught.
            result = true;

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
}
