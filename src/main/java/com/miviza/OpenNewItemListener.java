/*
 * Click handler that opens the new-item screen and finishes the design screen, so the design
 * screen is not left under the new-item screen.
 */
package com.miviza;

import android.content.Intent;
import android.view.View;

class OpenNewItemListener implements View.OnClickListener {
    final DesignActivity activity;

    OpenNewItemListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = G.createIntent(NewItemActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
