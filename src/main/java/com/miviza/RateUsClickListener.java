/*
 * Drawer entry that asks the user to rate the app.
 */
package com.miviza;

import android.view.Gravity;
import android.view.View;

class RateUsClickListener implements View.OnClickListener {

    final ProjectsActivity activity;

    RateUsClickListener(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the drawer before the rate-us dialog opens, so the dialog is not shown over an
        // open drawer.
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
        activity.showRateUsDialog();
    }

}
