/*
 * Click handler that leaves the dialog and app state untouched when pressed.
 */
package com.miviza;

import android.content.DialogInterface;

class SkipDialogListener implements DialogInterface.OnClickListener {

    SkipDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
    }

}
