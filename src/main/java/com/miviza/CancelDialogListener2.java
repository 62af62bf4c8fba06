package com.miviza;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {

    CancelDialogListener2() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        // cancel() fires any cancel listener and then dismisses the dialog.
        dialogInterface.cancel();
    }

}
