/*
 * Click handler that closes the new-project activity it holds by calling finish, whichever view
 * was clicked.
 */
package com.miviza;

import android.view.View;

class CloseNewProjectListener implements View.OnClickListener {
    final NewProjectActivity activity;

    CloseNewProjectListener(NewProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // close activity
        activity.finish();
    }
}
