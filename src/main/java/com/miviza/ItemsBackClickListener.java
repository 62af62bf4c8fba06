/*
 * Leaves the items screen on a click by finishing the ItemsActivity it was built with.
 */
package com.miviza;

import android.view.View;

class ItemsBackClickListener implements View.OnClickListener {

    final ItemsActivity activity;

    ItemsBackClickListener(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
