/*
 * Button listener that undoes the last edit in the shared static activeSession.
 */
package com.miviza;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final DesignActivity activity;

    UndoClickListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DesignActivity.activeSession.undo();
    }
}
