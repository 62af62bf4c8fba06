/*
 * Opens the address held in Paints.marketUrl in a viewing app when the dialog button is pressed,
 * then closes the dialog.
 */
package com.miviza;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.Paints;

class ProjectsOpenLinkListener implements DialogInterface.OnClickListener {

    final ProjectsActivity activity;

    ProjectsOpenLinkListener(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent gotoWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(Paints.marketUrl));
        // NO_HISTORY keeps the opened activity out of the back stack once the user leaves it;
        // MULTIPLE_TASK with NEW_DOCUMENT starts it as its own task.
        gotoWeb.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        G.appContext.startActivity(gotoWeb);
        dialog.dismiss();
    }

}
