/*
 * Button listener that moves the design screen to the previous item.
 */
package com.miviza;

import android.view.View;

/**
 * The previous-item button moves to the previous item, like a right swipe.
 */
class PreviousItemClickListener implements View.OnClickListener {
    final DesignActivity activity;

    PreviousItemClickListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectPreviousItem();
    }
}
