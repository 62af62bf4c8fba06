/*
 * Button listener that opens the projects screen's side drawer.
 */
package com.miviza;

import android.view.Gravity;
import android.view.View;

class OpenDrawerListener implements View.OnClickListener {

    final ProjectsActivity activity;

    OpenDrawerListener(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same gravity value that RateUsClickListener closes.
        activity.drawerLayout.openDrawer(Gravity.LEFT);
    }

}
