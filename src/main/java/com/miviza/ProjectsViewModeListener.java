package com.miviza;

import android.view.View;

class ProjectsViewModeListener implements View.OnClickListener {

    final ProjectsActivity activity;

    ProjectsViewModeListener(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same gravity value that ProjectsModeClickListener closes.
        activity.drawerLayout.openDrawer(3);
    }

}
