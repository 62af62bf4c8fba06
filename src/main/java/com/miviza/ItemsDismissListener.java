/*
 * Dismisses the clicked dialog without changing the items screen or its project data.
 */
package com.miviza;

import android.content.DialogInterface;

class ItemsDismissListener implements DialogInterface.OnClickListener {

    final ItemsActivity activity;

    ItemsDismissListener(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
