package com.miviza;

import android.view.View;

/**
 * The option button only moves to the previous item, like a right swipe.
 */
class DesignOptionClickListener implements View.OnClickListener {
    final DesignActivity activity;

    DesignOptionClickListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectPreviousItem();
    }
}
