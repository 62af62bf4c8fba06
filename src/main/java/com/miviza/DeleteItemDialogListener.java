package com.miviza;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.design.FrameItem;

/**
 * Confirm handler for deleting the active item. A neighbour is selected before removal, while
 * indexOf still finds the item: the next one, or the previous if the item is last. Deleting the
 * only item finishes the activity.
 */
class DeleteItemDialogListener implements DialogInterface.OnClickListener {

    final DesignActivity activity;

    DeleteItemDialogListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // get current item
        FrameItem item = DesignActivity.activeSession.current;

        // set auxiliary variable
        boolean lastItem = false;

        // get project items list
        ArrayList<FrameItem> items = DesignActivity.project.items;

        // check items count
        if (items.size() == 1) {
            // this is the last item
            lastItem = true;
        } else {
            // select next available item
            if (items.indexOf(item) < items.size() - 1) {
                // select next item
                activity.selectNextItem();
            } else {
                // select previous item
                activity.selectPreviousItem();
            }
        }

        // remove current item
        items.remove(item);

        // check last item
        if (lastItem) {
            // close activity
            activity.finish();
        }

        // close dialog
        dialog.dismiss();
    }
}
