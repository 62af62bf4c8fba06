package com.miviza;

import android.view.View;

/**
 * Forwards the click to updateIconVisibility on the shared static positionForDiscount.
 */
class DesignActionClickListener implements View.OnClickListener {
    final DesignActivity activity;

    DesignActionClickListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DesignActivity.positionForDiscount.updateIconVisibility();
    }
}
