/*
 * Click handler that closes the price-estimate activity it holds by calling finish, whichever view
 * was clicked.
 */
package com.miviza;

import android.view.View;

class ClosePriceEstimateListener implements View.OnClickListener {
    final PriceEstimateActivity activity;

    ClosePriceEstimateListener(PriceEstimateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
