package com.miviza;

import android.content.DialogInterface;
import android.widget.TextView;

import app.util.Util;

class ConfirmNumberDialogListener implements DialogInterface.OnClickListener {
    final DrawingView view;
    final TextView textView;

    ConfirmNumberDialogListener(DrawingView view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // get field value
        DrawingView.enteredText = this.textView.getText().toString();

        // Text that is not a whole int, such as an empty or an over-long number, is ignored and
        // nothing is applied, though enteredText still holds it.
        if (!Util.isInteger(DrawingView.enteredText)) {
            return;
        }

        // save changes
        DesignActivity.activeSession.resizeSection(DrawingView.selectedDimension, Integer.parseInt(DrawingView.enteredText));
    }
}
