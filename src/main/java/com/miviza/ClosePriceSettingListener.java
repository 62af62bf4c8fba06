/*
 * Click handler that closes the price-setting activity it holds by calling finish, whichever view
 * was clicked.
 */
package com.miviza;

import android.view.View;

class ClosePriceSettingListener implements View.OnClickListener {
    final PriceSettingActivity activity;

    ClosePriceSettingListener(PriceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
