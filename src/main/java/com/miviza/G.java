/*
 * Sets up the app's process-wide state when the application starts, and keeps it in public static
 * fields that other screens read directly. onCreate stores the application context, the layout
 * inflater and the private preferences. It then initialises paints, chains a crash logger in front
 * of any existing default exception handler, loads the language strings and reads the package
 * version code. Last, it forces the default locale to UK. createIntent depends on appContext, so
 * it works only after onCreate has run. Note that other screens may later replace appContext.
 */
package com.miviza;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.localization.LocaleStrings;
import app.util.Paints;

public class G extends Application {

    public static void scheduleUpdateCheck(){
        // A Handler built with no arguments attaches to the calling thread's Looper, so this must
        // be called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new UpdateCheckRunnable(), SplashActivity.SPLASH_TIME_OUT);
    }
    private void loadVersionCode() {
        // If the package lookup fails, versionCode keeps its initial value of 0.
        try{ versionCode = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode; }
        catch (PackageManager.NameNotFoundException e) { e.printStackTrace();}
    }

    public static Intent createIntent(Class toActivity) {
        return new Intent(appContext, toActivity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        G.appContext = getApplicationContext();
        G.layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Paints.initPaints();
        // Mode 0 is MODE_PRIVATE, so this preference file is private to this app.
        G.preferences = getSharedPreferences("com.miviza", 0);

        // Install crash handler to log crashes
        installCrashHandler();

        // loadLanguage runs before the default locale is changed, so it sees the device's original
        // default.
        LocaleStrings.loadLanguage();
        this.loadVersionCode();
        Locale.setDefault(Locale.UK);
    }

    public static SharedPreferences preferences;
    public static LayoutInflater layoutInflater;
    public static Context appContext;
    public static Integer versionCode = 0;

    /**
     * Installs a custom exception handler to log crashes to a file
     */
    private void installCrashHandler() {
        // The previous handler is captured before it is replaced. Without it, crashes would be
        // logged but the platform's normal crash handling would no longer run.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // Log the crash
            writeCrashLog(throwable);

            // Pass the crash on to the previous handler
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Writes crash information to a file in external storage
     */
    private void writeCrashLog(Throwable throwable) {
        try {
            // The folder sits under the external storage root. The result of mkdirs is ignored, so
            // any failure shows up when the file is opened and is caught below.
            File logDir = new File(Environment.getExternalStorageDirectory() + "/miviza/Temp");

            if (!logDir.exists()) {
                logDir.mkdirs();
            }

            File logFile = new File(logDir, "crash_log.txt");

            // Get timestamp
            String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

            // Build crash log entry
            StringBuilder crashLog = new StringBuilder();
            crashLog.append("=== Crash at ").append(timestamp).append(" ===\n");
            // The handler runs on the thread that threw, so this records the name of the crashing
            // thread.
            crashLog.append("Thread: ").append(Thread.currentThread().getName()).append("\n");
            crashLog.append(Log.getStackTraceString(throwable)).append("\n\n");

            // Append to file (preserves previous crashes)
            try (Writer writer = new FileWriter(logFile, true)) {
                writer.write(crashLog.toString());
            }
        } catch (Exception e) {
            // If we can't write to file, at least print the stack trace
            e.printStackTrace();
        }
    }

    public static String crashTag = "crash";

}
