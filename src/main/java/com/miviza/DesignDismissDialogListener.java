package com.miviza;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button was pressed,
 * and changes nothing else.
 */
class DesignDismissDialogListener implements DialogInterface.OnClickListener {
    final DesignActivity activity;

    DesignDismissDialogListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
