/*
 * Button listener that closes the number dialog without applying a value.
 */
package com.miviza;

import android.content.DialogInterface;

/**
 * cancel() rather than dismiss() also runs any cancel listener set on the dialog.
 */
class CancelNumberDialogListener implements DialogInterface.OnClickListener {
    final DrawingView view;

    CancelNumberDialogListener(DrawingView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dismiss dialog
        dialog.cancel();
    }
}
