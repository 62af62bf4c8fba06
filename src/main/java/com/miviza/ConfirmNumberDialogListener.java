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
        DrawingView.emptyText = this.textView.getText().toString();

        // Text failing the check is ignored and nothing is applied, though emptyText still holds
        // it. parseInt below throws on any text that is not a whole int.
        if (!Util.isMeaningful(DrawingView.emptyText)) {
            return;
        }

        // save changes
        DesignActivity.activeSession.resizeSection(DrawingView.selectedDimension, Integer.parseInt(DrawingView.emptyText));
    }
}
