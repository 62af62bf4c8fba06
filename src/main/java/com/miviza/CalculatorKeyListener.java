/*
 * Digit key for a number pad: the pressed button's label is written into the shared text view and
 * the text colour is reset to opaque black. The static DrawingView.freshEntry flag, which the
 * backspace key also clears, decides whether the digit replaces the text or is appended.
 */
package com.miviza;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class CalculatorKeyListener implements View.OnClickListener {
    final DrawingView view;
    final TextView textView;

    CalculatorKeyListener(DrawingView view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        String val = this.textView.getText().toString();
        int color = Color.argb(255, 0, 0, 0);
        String digit = ((Button)v).getText().toString();
        this.textView.setTextColor(color);

        // a fresh input replaces the shown text and ignores a leading zero
        if (!DrawingView.freshEntry || !digit.equals("0")) {
            // With freshEntry set and text "12", pressing 5 shows "5"; pressing 0 leaves "12" and
            // the flag stays set. With the flag clear, pressing 0 gives "120".
            if (DrawingView.freshEntry) {
                this.textView.setText(digit);
            } else {
                this.textView.setText(val.concat(digit));
            }

            DrawingView.freshEntry = false;
        }
    }
}
