/*
 * Runnable that sets the given image view to GONE when run, so the view disappears and takes no
 * layout space.
 */
package com.miviza;

import android.view.View;
import android.widget.ImageView;

class HideViewRunnable implements Runnable {

    final DesignActivity activity;
    final ImageView view;

    HideViewRunnable(DesignActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setVisibility(View.GONE);
    }
}
