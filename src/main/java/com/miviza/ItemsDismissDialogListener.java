/*
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button was pressed,
 * and changes nothing else.
 */
package com.miviza;

import android.content.DialogInterface;

class ItemsDismissDialogListener implements DialogInterface.OnClickListener {
    final ItemsActivity activity;

    ItemsDismissDialogListener(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
