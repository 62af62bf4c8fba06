/*
 * Click handler that submits the new-item form through the activity's confirmItem, the same path
 * that the keyboard Done action uses.
 */
package com.miviza;

import android.view.View;

class NewItemSubmitListener implements View.OnClickListener {
    final NewItemActivity activity;

    NewItemSubmitListener(NewItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmItem();
    }
}
