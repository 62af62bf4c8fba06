/*
 * Empties a text field when a touch is lifted over its right-hand compound drawable, the one at
 * index 2, so that icon works as a clear button.
 */
package com.miviza;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class ClearTextOnTouchListener implements View.OnTouchListener {

    final ProjectsActivity activity;
    final EditText editText;

    ClearTextOnTouchListener(ProjectsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[2]
                    .getBounds().width())) {
                editText.setText("");
            }
        }
        // Returning false lets the field still handle the touch itself.
        return false;
    }

}
