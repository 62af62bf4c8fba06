/*
 * Dialog button handler that cancels its dialog, so any cancel listener runs as it closes.
 */
package com.miviza;

import android.content.DialogInterface;

class CancelPromptListener implements DialogInterface.OnClickListener {

    CancelPromptListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.cancel();
    }

}
