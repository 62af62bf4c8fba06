/*
 * Backspace key for a number pad: each click drops the last character of the shown text and clears
 * DrawingView.freshEntry, so the next digit is appended.
 */
package com.miviza;

import android.view.View;
import android.widget.TextView;

class BackspaceKeyListener implements View.OnClickListener {
    final DrawingView view;
    final TextView textView;

    BackspaceKeyListener(DrawingView view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        String val = this.textView.getText().toString();

        // On empty text nothing is removed, which keeps substring from being called with an end
        // index of -1.
        if (val.length() > 0) {
            this.textView.setText(val.substring(0, val.length() - 1));
        }

        DrawingView.freshEntry = false;
    }
}
