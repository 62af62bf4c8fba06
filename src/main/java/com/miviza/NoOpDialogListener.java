/*
 * Dialog click handler that takes no action when its button is pressed.
 */
package com.miviza;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    NoOpDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
    }

}
