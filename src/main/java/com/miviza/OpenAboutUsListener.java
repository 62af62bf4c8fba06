/*
 * Drawer entry handler on the projects screen: it closes the left drawer and then opens the about
 * screen, without finishing the projects screen.
 */
package com.miviza;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

class OpenAboutUsListener implements View.OnClickListener {
    final ProjectsActivity activity;

    OpenAboutUsListener(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
        Intent intent = G.createIntent(AboutUsActivity.class);
        activity.startActivity(intent);
    }
}
