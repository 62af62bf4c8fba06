/*
 * Turns each change of the search box into a filtered project list.
 */
package com.miviza;

import android.text.Editable;
import android.text.TextWatcher;

import app.catalog.ProfileStore;

/**
 * Filters the project list by the search text as it is typed.
 */
class ProjectsSearchWatcher implements TextWatcher {

    final ProjectsActivity activity;

    ProjectsSearchWatcher(ProjectsActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged is used; the other two callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is stored first, then the filter is applied, then the list is refreshed. The
        // list would show stale results if this order changed.
        ProfileStore.searchText = s.toString();
        ProfileStore.refreshFiltered();
        activity.refreshProjects();
    }
}
