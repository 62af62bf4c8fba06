/*
 * When run, tells the projects list adapter that its data changed so the list redraws.
 */
package com.miviza;

class ProjectsRefreshRunnable implements Runnable {

    final ProjectsActivity activity;

    ProjectsRefreshRunnable(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.projectsAdapter.notifyDataSetChanged();
    }

}
