/*
 * Opens the design screen when an item row is tapped. The row position is handed over through the
 * static ItemsActivity.selectedItemIndex rather than an intent extra, and it is set before the
 * activity starts.
 */
package com.miviza;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemsItemClickListener implements AdapterView.OnItemClickListener {

    final ItemsActivity activity;

    ItemsItemClickListener(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent wizardIntent = G.createIntent(DesignActivity.class);
        ItemsActivity.selectedItemIndex = position;
        activity.startActivity(wizardIntent);
    }

}
