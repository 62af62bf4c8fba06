/*
 * Drawer entry handler on the projects screen that closes the left drawer and opens the language
 * screen.
 */
package com.miviza;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

class OpenLanguageListener implements View.OnClickListener {
    final ProjectsActivity activity;

    OpenLanguageListener(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
        Intent intent = G.createIntent(LanguageActivity.class);
        // The static projectsActivity must be set before the language screen starts, because that
        // screen's save step finishes and restarts this activity through it.
        LanguageActivity.projectsActivity = activity;
        activity.startActivity(intent);
    }
}
