/*
 * Starts a drag on touch-down. The clip data carries the view's tag text, which DropListener reads
 * as the element kind, and the view itself goes as local state.
 */
package app.ui;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

public class DragStartListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("", view.getTag().toString());
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
        else {
            // Other touch actions are not consumed.
            return false;
        }
    }
}
