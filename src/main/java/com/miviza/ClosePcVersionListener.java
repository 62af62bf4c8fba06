/*
 * Click handler that closes the PcVersionActivity it holds by calling finish, whichever view was
 * clicked.
 */
package com.miviza;

import android.view.View;

class ClosePcVersionListener implements View.OnClickListener {
    final PcVersionActivity activity;

    ClosePcVersionListener(PcVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
