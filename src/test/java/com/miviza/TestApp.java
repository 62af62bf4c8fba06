/*
 * Starts the app for a test the way a user would, and follows the screens it opens. start resets
 * the app's statics and FileProvider's cache, and writes updateInfoUrl into the preferences. It
 * then refuses all-files access so the splash shows its dialog, accepts the dialog and checks the
 * settings intent. Finally it grants access, returns RESULT_OK and builds the projects screen from
 * the intent the splash started. next and open follow the intent an activity started to the next
 * screen, and idle runs pending main-looper work.
 */
package com.miviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import app.catalog.ProfileStore;
import app.util.Paints;
import app.util.UpdateChecker;

/**
 * Drives the app from its start as a user does: the splash asks for all-files access, the user
 * grants it in the settings screen and comes back, and the project list opens.
 */
final class TestApp {

    /** The update check goes to a port on this machine where nothing listens, unless a test serves one. */
    static String updateInfoUrl = "http://127.0.0.1:9/android_update_info.xml";

    /**
     * Kept so tests can still reach the splash after start returns, as StartTest does for its
     * image.
     */
    static ActivityController<SplashActivity> splash;

    static ActivityController<ProjectsActivity> start() {
        resetAppStatics();
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        // Written before the splash is built, so the update check reads this URL.
        G.preferences.edit().putString(Paints.updateInfoUrlKey, updateInfoUrl).commit();
        // Starting with access refused makes the splash show its access dialog, which the
        // assertions below rely on.
        setAllFilesAccess(app, AppOpsManager.MODE_ERRORED);
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog access = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(access.isShowing());
        access.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle lets the click's handler start the settings activity for a result before it is
        // looked up.
        idle();
        Intent settings = shadowOf(splash.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());

        // Access is granted before the result is delivered, since the splash decides on the state
        // it finds when the result comes back.
        setAllFilesAccess(app, AppOpsManager.MODE_ALLOWED);
        shadowOf(splash.get()).receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        // The returned controller is already set up, so its activity is created, started and
        // resumed.
        return Robolectric.buildActivity(ProjectsActivity.class, next(splash.get(), ProjectsActivity.class)).setup();
    }

    /** Robolectric keeps the app's own statics between tests; a new process starts with these. */
    static void resetAppStatics() {
        ProfileStore.searchText = "";
        UpdateChecker.xmlPath = null;
        ProjectsActivity.selectedProject = null;
        NewProjectActivity.isEditing = false;
        NewProjectActivity.editingProject = null;
        NewProjectActivity.projectCreated = false;
        DesignActivity.project = null;
        try {
            // FileProvider keeps the storage folders it resolved; each test has a new one.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            // The cache field is private, so reflection is used. If the field is missing, an
            // AssertionError fails the test instead of letting it run with folders resolved by an
            // earlier test.
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the user's all-files access switch in the settings screen sets. */
    static void setAllFilesAccess(Application app, int mode) {
        // Sets the op for this app's own uid and package, as the settings switch would.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** The intent the activity started last, checked to open the given screen. */
    static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null)
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        // Combines next with building and setting up the screen, so the new screen is already
        // resumed.
        return Robolectric.buildActivity(screen, next(from, screen)).setup();
    }

    static void idle() {
        // Runs only the tasks due at the current clock time; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
