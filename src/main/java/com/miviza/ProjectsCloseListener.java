/*
 * Dismisses the clicked dialog; the projects screen it holds stays open and is not refreshed.
 */
package com.miviza;

import android.content.DialogInterface;

class ProjectsCloseListener implements DialogInterface.OnClickListener {

    final ProjectsActivity activity;

    ProjectsCloseListener(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
