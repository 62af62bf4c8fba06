/*
 * Opens the new-item screen when the attached view is clicked, using an intent built by
 * G.createIntent.
 */
package com.miviza;

import android.content.Intent;
import android.view.View;

class ItemsNewItemClickListener implements View.OnClickListener {

    final ItemsActivity activity;

    ItemsNewItemClickListener(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent createItemIntent = G.createIntent(NewItemActivity.class);
        activity.startActivity(createItemIntent);
    }

}
