/*
 * Share button on the items screen that opens the export dialog for the current project.
 */
package com.miviza;

import android.view.View;

class ItemsShareClickListener implements View.OnClickListener {

    final ItemsActivity activity;

    ItemsShareClickListener(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Failures are only printed, so the click then has no visible effect.
        try {
            // Reads the static DesignActivity.project, so a project must already be loaded there.
            ItemsActivity.showExportDialog(activity, DesignActivity.project.projectId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
