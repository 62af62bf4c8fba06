/*
 * Click handler that forwards every click to the design activity's confirmDeleteItem, so the
 * listener itself changes no data.
 */
package com.miviza;

import android.view.View;

/**
 * Delete calls confirmDeleteItem on this activity.
 */
class DesignDeleteClickListener implements View.OnClickListener {
    final DesignActivity activity;

    DesignDeleteClickListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDeleteItem();
    }
}
