/*
 * Button listener for the design screen's redo button.
 */
package com.miviza;

import android.view.View;

/**
 * Forwards the click to redo on the shared static activeSession.
 */
class RedoClickListener implements View.OnClickListener {
    final DesignActivity activity;

    RedoClickListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DesignActivity.activeSession.redo();
    }
}
