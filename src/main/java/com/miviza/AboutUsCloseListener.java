/*
 * Closes the about screen on a click by finishing the activity passed in when the listener was
 * built.
 */
package com.miviza;

import android.view.View;

class AboutUsCloseListener implements View.OnClickListener {

    final AboutUsActivity activity;

    AboutUsCloseListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
