package com.miviza;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.catalog.ProfileStore;
import app.data.ProjectFile;

class ProjectsItemClickListener implements AdapterView.OnItemClickListener {

    final ProjectsActivity activity;

    ProjectsItemClickListener(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent workFrameIntent = G.createIntent(ItemsActivity.class);
        // The list position indexes filteredProjectFiles, so the adapter must show that list in
        // the same order.
        ProjectsActivity.selectedProject = (ProjectFile) ProfileStore.filteredProjectFiles.get(position);
        activity.startActivity(workFrameIntent);
    }

}
