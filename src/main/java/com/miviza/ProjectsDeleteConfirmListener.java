/*
 * Deletes a project from the projects screen once the user confirms. It finds the file record by
 * id, deletes the file, clears the open DesignActivity project, and removes the record from the
 * full list and the filtered list.
 */
package com.miviza;

import android.content.DialogInterface;

import app.catalog.ProfileStore;
import app.data.ProjectFile;

import java.util.UUID;

class ProjectsDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ProjectsActivity activity;
    final UUID projectId;

    ProjectsDeleteConfirmListener(ProjectsActivity activity, UUID projectId) {
        this.activity = activity;
        this.projectId = projectId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProjectFile projectFile = ProfileStore.findProjectFile(projectId);
        java.io.File file = new java.io.File(projectFile.path);
        file.delete();
        DesignActivity.project = null;
        ProfileStore.projectFiles.remove(projectFile);
        if (projectFile.matchesFilter()) {
            ProfileStore.filteredProjectFiles.remove(projectFile);
        }
        // The projects are reloaded and the list views redrawn so the deleted row is gone before
        // the dialog closes.
        activity.refreshProjects();
        activity.projectsList.invalidateViews();
        dialog.dismiss();
    }

}
