/*
 * Opens the new-project screen when the attached view is clicked, starting it from the projects
 * activity with an intent from G.createIntent.
 */
package com.miviza;

import android.content.Intent;
import android.view.View;

class ProjectsNewProjectClickListener implements View.OnClickListener {

    final ProjectsActivity activity;

    ProjectsNewProjectClickListener(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent createProjectIntent = G.createIntent(NewProjectActivity.class);
        activity.startActivity(createProjectIntent);
    }

}
