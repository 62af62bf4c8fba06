/*
 * Button listener that moves the design screen to the next item.
 */
package com.miviza;

import android.view.View;

/**
 * The next-item button moves to the next item, like a left swipe.
 */
class NextItemClickListener implements View.OnClickListener {
    final DesignActivity activity;

    NextItemClickListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectNextItem();
    }
}
