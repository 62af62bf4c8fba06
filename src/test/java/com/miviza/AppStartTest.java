package com.miviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Starts the app as Android does, grants all-files access the way the settings screen does, and
 * prints what the projects screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsThroughToTheProjectList() {
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        setAllFilesAccess(appOps, app, AppOpsManager.MODE_ERRORED);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog access = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(access.isShowing());
        access.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());

        setAllFilesAccess(appOps, app, AppOpsManager.MODE_ALLOWED);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        File base = new File(Environment.getExternalStorageDirectory(), "miviza");
        assertTrue(new File(base, "Projects").isDirectory());
        assertTrue(new File(base, "Temp").isDirectory());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProjectsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ProjectsActivity projects = Robolectric.buildActivity(ProjectsActivity.class, next).setup().get();
        ListView list = projects.findViewById(R.id.lstPojects);
        shadowOf(list).populateItems();
        assertEquals(1, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Project " + ((TextView) list.getChildAt(i).findViewById(R.id.txtProjectNumber)).getText()
                    + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.txtProjectName)).getText());
        }
    }

    /** What the user's all-files access switch in the settings screen sets. */
    static void setAllFilesAccess(AppOpsManager appOps, Application app, int mode) {
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }
}
