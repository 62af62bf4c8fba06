/*
 * Cancels the clicked dialog, which also fires any cancel listener it has.
 */
package com.miviza;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    CancelDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.cancel();
    }

}
