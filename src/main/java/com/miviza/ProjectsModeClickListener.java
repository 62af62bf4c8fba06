package com.miviza;

import android.view.View;

class ProjectsModeClickListener implements View.OnClickListener {

    final ProjectsActivity activity;

    ProjectsModeClickListener(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the drawer before the confirm dialog opens, so the dialog is not shown over an
        // open drawer.
        activity.drawerLayout.closeDrawer(3);
        activity.showConfirmDialog();
    }

}
