/*
 * Runnable run by the splash screen. It first sets up the activity's storage and starts
 * ProfileStore cleanup. It then opens the projects screen and finishes the splash, so the splash
 * is not left in the back stack.
 */
package com.miviza;

import android.content.Intent;

import app.catalog.ProfileStore;

class SplashNavigateRunnable implements Runnable {

    final SplashActivity activity;

    SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.initializeStorage();

        ProfileStore.startCleanup();

        // create intent
        Intent mainIntent = new Intent(this.activity, ProjectsActivity.class);

        // go to main menu
        activity.startActivity(mainIntent);

        // close splash activity
        activity.finish();
    }
}
