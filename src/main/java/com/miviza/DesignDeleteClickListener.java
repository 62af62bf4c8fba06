package com.miviza;

import android.view.View;

/**
 * Delete calls confirmReset on the shared static positionForDiscount, not on this activity.
 */
class DesignDeleteClickListener implements View.OnClickListener {
    final DesignActivity activity;

    DesignDeleteClickListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DesignActivity.positionForDiscount.confirmReset();
    }
}
