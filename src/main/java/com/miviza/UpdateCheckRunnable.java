/*
 * Starts a check for an app update.
 */
package com.miviza;

import app.util.Paints;
import app.util.UpdateChecker;

/**
 * Runs once storage is set up and starts the update check on the update-information URL setting.
 */
class UpdateCheckRunnable implements Runnable {

    @Override
    public void run() {
        // A URL saved in preferences wins, and Paints.updateInfoUrl is used only when none is
        // stored.
        new UpdateChecker().execute(new String[]{G.preferences.getString(Paints.updateInfoUrlKey, Paints.updateInfoUrl)});
    }
}
