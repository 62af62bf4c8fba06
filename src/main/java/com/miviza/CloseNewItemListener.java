/*
 * Click handler that closes the new-item activity it holds by calling finish, whichever view was
 * clicked.
 */
package com.miviza;

import android.view.View;

class CloseNewItemListener implements View.OnClickListener {
    final NewItemActivity activity;

    CloseNewItemListener(NewItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // close activity
        activity.finish();
    }
}
