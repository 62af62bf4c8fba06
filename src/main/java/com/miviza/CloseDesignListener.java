/*
 * Click handler that closes the design activity it holds by calling finish, whichever view was
 * clicked.
 */
package com.miviza;

import android.view.View;

class CloseDesignListener implements View.OnClickListener {
    final DesignActivity activity;

    CloseDesignListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish activity
        activity.finish();
    }
}
