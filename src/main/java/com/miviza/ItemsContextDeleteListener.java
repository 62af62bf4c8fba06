/*
 * Dialog button handler that removes a project item chosen from a context menu, then refreshes the
 * items adapter so the list shows the removal.
 */
package com.miviza;

import android.content.DialogInterface;
import android.widget.AdapterView;

class ItemsContextDeleteListener implements DialogInterface.OnClickListener {
    final ItemsActivity activity;
    final AdapterView.AdapterContextMenuInfo info;

    ItemsContextDeleteListener(ItemsActivity activity, AdapterView.AdapterContextMenuInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row id is cast to int, so remove(int) deletes by position in the list rather than by
        // matching an object.
        DesignActivity.project.items.remove((int)info.id);
        activity.itemsAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
