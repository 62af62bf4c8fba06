/*
 * Closes the dialog when the button this handler is attached to is pressed.
 */
package com.miviza;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }

}
