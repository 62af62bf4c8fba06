/*
 * Deletes a project once the user confirms. It finds the project's file record by id and deletes
 * that file on disk. It then clears the open DesignActivity project and drops the record from the
 * stored list, and from the filtered list when the record matches the filter. Finally it closes
 * the items screen and the dialog.
 */
package com.miviza;

import android.content.DialogInterface;

import app.catalog.ProfileStore;
import app.data.ProjectFile;

import java.util.UUID;

class ItemsDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ItemsActivity activity;
    final UUID projectId;

    ItemsDeleteConfirmListener(ItemsActivity activity, UUID projectId) {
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
        activity.finish();
        dialog.dismiss();
    }

}
