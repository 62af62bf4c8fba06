/*
 * Runs the popup menu choices of the items screen, each acting on the project held in
 * DesignActivity.project: showing its details, opening its price estimate, asking to delete it, or
 * editing its specification.
 */
package com.miviza;

import android.view.MenuItem;
import android.widget.PopupMenu;

class ItemsMenuListener implements PopupMenu.OnMenuItemClickListener {

    final ItemsActivity activity;

    ItemsMenuListener(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Each of the four handled ids returns true, so the menu treats the click as consumed; any
        // other id returns false.
        switch (menuItem.getItemId()) {
            case R.id.projectDetails_itemsList: {
                ItemsActivity.showProjectDetails(activity, DesignActivity.project.projectId);
                return true;
            }
            case R.id.projectPriceEstimate_itemsList: {
                ItemsActivity.openPriceEstimate(activity, DesignActivity.project.projectId);
                return true;
            }
            case R.id.deleteProjecti_itemsList:
                activity.confirmDeleteProject(DesignActivity.project.projectId);
                return true;
            case R.id.editProjectSpeci_itemsList:
                ItemsActivity.openEditProject(activity, DesignActivity.project.projectId);
                return true;
            default:
                return false;
        }
    }
}
