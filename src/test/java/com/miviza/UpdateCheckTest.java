/*
 * Checks the update dialog raised after the splash, using update information served by a local
 * HttpServer. serveUpdateInfo starts the server on a free port and points TestApp.updateInfoUrl at
 * it. The next TestApp.start stores that URL, and stopServing restores the default afterwards.
 * startWithUpdateInfo sets the XML, starts the app and moves the clock past the splash timeout. It
 * then waits for the file to download and for a new dialog, which the tests answer.
 */
package com.miviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.localization.LocaleStrings;

/** Job 17: the update check started after the splash, against update information served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    HttpServer server;
    String defaultUrl = TestApp.updateInfoUrl;
    /**
     * The server's handler thread reads this while the test thread writes it.
     */
    volatile String updateInfo;

    @Before
    public void serveUpdateInfo() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/android_update_info.xml", exchange -> {
            // Every request gets the current updateInfo, with status 200 and its exact length.
            byte[] body = updateInfo.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // This has to be set before TestApp.start, which is why it happens in the @Before method.
        TestApp.updateInfoUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/android_update_info.xml";
    }

    @After
    public void stopServing() {
        TestApp.updateInfoUrl = defaultUrl;
        server.stop(0);
    }

    /** Starts the app with this update information and returns the dialog the check brings up, or null. */
    AlertDialog startWithUpdateInfo(int current, int min) throws InterruptedException {
        updateInfo = "<?xml version=\"1.0\"?><updates><android_update current_version=\"" + current
                + "\" min_version=\"" + min + "\"/></updates>";
        ProjectsActivity projects = TestApp.start().get();
        // The latest dialog before the check is remembered, so the loop can tell a new one apart
        // from it.
        Dialog before = ShadowDialog.getLatestDialog();
        File downloaded = new File(UserSteps.base(), "Temp/android_update_info.xml");
        // The downloaded copy is deleted, so its length afterwards proves a fresh download during
        // this start.
        downloaded.delete();
        // Advancing the clock by the splash timeout lets the delayed work after the splash run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME_OUT));
        // Polls for up to 200 × 50 ms = 10 s for a new dialog. Once the file has downloaded and
        // more than 40 rounds (about 2 s) have passed, it stops early. That early stop is the path
        // a run with no dialog takes.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(50);
            if (downloaded.length() > 0 && i > 40)
                break;
            // The looper is idled each round so that work posted to the main thread from the
            // download runs.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(downloaded.length() > 0);
        return ShadowDialog.getLatestDialog() == before ? null : (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionBringsUpTheUpdateDialog() throws Exception {
        // A listed current version of 2 counts as newer here, while a minimum of 1 still allows
        // the app, so the dialog offers the update without ending the app.
        AlertDialog update = startWithUpdateInfo(2, 1);
        assertTrue(update.isShowing());
        assertEquals(LocaleStrings.updateTitle, shadowOf(update).getTitle());
        assertEquals(LocaleStrings.newVersionMessage, shadowOf(update).getMessage());
        // Earlier started intents are cleared, so the next one read is the one the positive button
        // starts.
        shadowOf((ProjectsActivity) G.appContext).clearNextStartedActivities();
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        Intent store = shadowOf((ProjectsActivity) G.appContext).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.miviza"), store.getData());
        // An optional update leaves the process running.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void belowMinVersionEitherAnswerEndsTheApp() throws Exception {
        startWithUpdateInfo(3, 2).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // The record is cleared, so the second assertion proves that the positive answer also
        // kills the process.
        ShadowProcess.clearKilledProcesses();
        startWithUpdateInfo(3, 2).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void noDialogWhenTheListedVersionIsNotNewer() throws Exception {
        // null means no new dialog appeared, even though the update information was downloaded
        // (checked inside the helper).
        assertNull(startWithUpdateInfo(1, 1));
    }
}
