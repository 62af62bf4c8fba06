/*
 * Dismisses the dialog on a button press, closing it without firing a cancel listener.
 */
package com.miviza;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    DismissDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
