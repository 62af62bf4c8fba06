/*
 * Checks start-up behaviour beyond the plain start. The splash image and the copied sample project
 * follow the saved language, and a second start neither copies the sample again nor keeps old .pdf
 * and .iwda files in Temp. While access is refused, the access dialog keeps coming back and no
 * Projects folder is created. Uncaught exceptions on any thread are appended to
 * Temp/crash_log.txt. Most tests go through TestApp.start; the access test drives SplashActivity
 * by hand so it can refuse first.
 */
package com.miviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.localization.LocaleStrings;
import app.util.Paints;

/** Job 1 beyond AppStartTest: the language's splash and sample, the one-time copy, old exports, denied access, crash log. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The sample's file name joins this id, the project number and the sample's name in the
     * current language with "$".
     */
    static final String SAMPLE_ID = "dc656e8f-2cbc-48d7-b172-552d23c5dc08";

    @Test
    public void splashAndSampleFollowTheSavedLanguage() {
        // The language is saved and loaded before TestApp.start because the splash image and the
        // sample's name are chosen at start.
        G.preferences.edit().putString(Paints.languagePreferenceKey, "fr").commit();
        LocaleStrings.loadLanguage(); // as G.onCreate does when the process starts
        TestApp.start();
        ImageView splash = TestApp.splash.get().findViewById(R.id.imgSplash);
        // getCreatedFromResId tells which drawable resource the image view was loaded from.
        assertEquals(R.drawable.splash_screen_image_fr, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertTrue(new File(UserSteps.base(), "Projects/" + SAMPLE_ID + "$1$Exemple de projet.iwda").isFile());
    }

    @Test
    public void secondStartCopiesNoSampleAndRemovesOnlyOldExports() throws Exception {
        TestApp.start();
        File sample = new File(UserSteps.base(), "Projects/" + SAMPLE_ID + "$1$Sample Project.iwda");
        // The sample is deleted after the first start. The check at the end then shows whether the
        // second start copies it again.
        assertTrue(sample.delete());
        File temp = new File(UserSteps.base(), "Temp");
        // Four days is 345,600,000 ms. The long literal makes the last multiplication long.
        long fourDaysAgo = System.currentTimeMillis() - 4 * 24 * 3600 * 1000L;
        // Files of three kinds carry the same old date, plus a two-day-old pdf. Only the old .pdf
        // and .iwda files must go, so age alone does not decide. The new pdf puts the cut-off
        // between two and four days.
        File oldPdf = export(temp, "old.pdf", fourDaysAgo), oldCopy = export(temp, "old.iwda", fourDaysAgo);
        File oldOther = export(temp, "notes.txt", fourDaysAgo);
        File newPdf = export(temp, "new.pdf", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);

        TestApp.start();
        // Waits up to 100 × 50 ms = 5 s for the removal, and stops early once both old files are
        // gone. This allows the removal to finish after start returns.
        for (int i = 0; i < 100 && (oldPdf.exists() || oldCopy.exists()); i++)
            Thread.sleep(50);
        assertFalse(oldPdf.exists());
        assertFalse(oldCopy.exists());
        assertTrue(oldOther.exists());
        assertTrue(newPdf.exists());
        assertFalse(sample.exists());
    }

    static File export(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[]{1});
        // If setting the date failed, the file would look new and the age check would prove
        // nothing.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    @Test
    public void accessDialogReturnsUntilAccessIsGranted() {
        // The splash is built here without TestApp.start, so the refusal path can be driven. The
        // external directory is added just as start does.
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        TestApp.setAllFilesAccess(app, AppOpsManager.MODE_ERRORED);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        Intent settings = shadowOf(splash.get()).getNextStartedActivityForResult().intent;

        // The settings screen returns RESULT_CANCELED while access is still refused.
        shadowOf(splash.get()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        TestApp.idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new dialog instance is shown, not the first one left on screen.
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        // Nothing is written to storage while access is refused.
        assertFalse(new File(UserSteps.base(), "Projects").exists());

        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        // Access is granted before the result arrives, and next then asserts that the splash moves
        // on to the projects screen.
        TestApp.setAllFilesAccess(app, AppOpsManager.MODE_ALLOWED);
        shadowOf(splash.get()).receiveResult(shadowOf(splash.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        TestApp.idle();
        TestApp.next(splash.get(), ProjectsActivity.class);
    }

    @Test
    public void uncaughtExceptionsAreAppendedToTheCrashLog() throws Exception {
        TestApp.start();
        // Each crash runs on its own named thread, so the log's "Thread:" line can be matched to
        // it.
        crash("first-crasher", "first failure");
        crash("second-crasher", "second failure");
        String log = new String(Files.readAllBytes(new File(UserSteps.base(), "Temp/crash_log.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("Thread: first-crasher") && log.contains("first failure"));
        // The second failure appears after the first, so the log is appended to rather than
        // overwritten.
        assertTrue(log, log.indexOf("second failure") > log.indexOf("first failure"));
    }

    static void crash(String thread, String message) throws InterruptedException {
        Thread crasher = new Thread(() -> {
            throw new IllegalStateException(message);
        }, thread);
        crasher.start();
        // The uncaught exception handler runs on the dying thread before it ends, so the log is
        // written by the time join returns. The join is bounded at 5 s.
        crasher.join(5000);
    }
}
