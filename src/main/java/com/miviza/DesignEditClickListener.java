package com.miviza;

import android.view.View;

/**
 * The edit button only moves to the next item, like a left swipe.
 */
class DesignEditClickListener implements View.OnClickListener {
    final DesignActivity activity;

    DesignEditClickListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectNextItem();
    }
}
