/*
 * Shows a splash image for the current language and keeps the app on this screen until external
 * storage access is granted, then posts SplashNavigateRunnable. onCreate sets the image and calls
 * checkPermissionsAndProceed, which needs all-files access on Android 11 and later and read and
 * write permissions on Android 6 to 10; older versions go straight on. Without access, a
 * non-cancelable dialog leads to requestStorageAccess. Its results return through onActivityResult
 * or onRequestPermissionsResult under request code 100, and each of these either proceeds at once
 * or shows the dialog again. initializeStorage creates the app folders, copies a sample project
 * once and loads the saved project list.
 */
package com.miviza;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.catalog.ProfileDefaults;
import app.catalog.ProfileStore;
import app.localization.LocaleStrings;
import app.localization.ToolbarHelper;
import app.util.Util;

import java.io.File;
import java.io.InputStream;
import java.util.UUID;

public class SplashActivity extends Activity {

    /**
     * Milliseconds to wait before navigating when access was already in place; once access is
     * granted from settings or the permission prompt, the wait is 0 instead.
     */
    public static int SPLASH_TIME_OUT = 2500;
    /**
     * Loaded in onCreate from the PERMISSION_DENIAL_PREF_KEY preference and set once the runtime
     * request is refused. A later request can then send the user to the settings page instead of
     * asking again.
     */
    private boolean isPermissionDenied = false;


    /**
     * Chooses the check by API level. Android 11 and up asks Environment.isExternalStorageManager,
     * and Android 6 to 10 checks the runtime permissions. Older versions grant permissions at
     * install time, so they proceed at once.
     */
    private void checkPermissionsAndProceed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //android 11
            if (!Environment.isExternalStorageManager()) {
                showPermissionDeniedDialog();
            } else {
                proceedAfterDelay(SPLASH_TIME_OUT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android 6
            if (!hasStoragePermissions()) {
                showPermissionDeniedDialog();
            } else {
                proceedAfterDelay(SPLASH_TIME_OUT);
            }
        } else {
            proceedAfterDelay(SPLASH_TIME_OUT);
        }
    }

    /**
     * True only if both the read and the write external storage permissions are granted; if either
     * is missing, access counts as absent.
     */
    private boolean hasStoragePermissions() {
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return read == PackageManager.PERMISSION_GRANTED
                && write == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Posts a new SplashNavigateRunnable, after delay milliseconds, on a Handler bound to the
     * calling thread's looper, which here is the main thread.
     */
    private void proceedAfterDelay(int delay) {
        new Handler().postDelayed(new SplashNavigateRunnable(this), delay);
    }

    /**
     * setCancelable(false) means a back press or an outside tap can't close this dialog; its
     * single button calls requestStorageAccess.
     */
    private void showPermissionDeniedDialog() {
        new AlertDialog.Builder(this)
                .setTitle(LocaleStrings.storageAccess)
                .setMessage(LocaleStrings.storagePermissionMessage)
                .setPositiveButton(LocaleStrings.allowAccess, (dialog, which) -> requestStorageAccess())
                .setCancelable(false)
                .show();
    }

    /**
     * Sends the button press to the settings page on Android 11 and up or to the runtime prompt on
     * Android 6 to 10; below Android 6 it does nothing.
     */
    private void requestStorageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //android 11
            openAllFilesAccessSettings();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android 6
            requestLegacyStoragePermission();
        }
    }

    /**
     * Opens the system page where the user grants file access. On Android 11 and up it first
     * targets this app's own entry with a package: URI. If no activity handles that intent,
     * startActivityForResult throws and the general all-files access list opens instead. Below
     * Android 11 it opens this app's details page. Each launch uses request code 100, so
     * onActivityResult checks access again on return.
     */
    private void openAllFilesAccessSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // First try
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                startActivityForResult(intent, 100);
            } catch (Exception e) {
                // second try
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 100);
            }
        } else {
            // open app info
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Asks for the permission unless a refusal was recorded and the system no longer offers a
     * rationale, which is the state after the user chose not to be asked again. In that case
     * requestPermissions would return a denial without a prompt, so the app's settings page opens
     * instead. Only WRITE_EXTERNAL_STORAGE is in the request array.
     */
    private void requestLegacyStoragePermission() {
        // Check if we should show permission request
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                !isPermissionDenied) {

            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    },
                    100
            );
        } else {
            // Permission is Denied, suggest to enable it manually
            openAllFilesAccessSettings();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs when the user returns from a page opened with code 100. Access is read from the
        // permission state itself, so resultCode is not consulted. If access is granted,
        // navigation proceeds with no delay; otherwise the dialog appears again.
        if (requestCode == 100) {
            // Check permission again
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                proceedAfterDelay(0);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasStoragePermissions()) {
                proceedAfterDelay(0);
            } else {
                showPermissionDeniedDialog();
            }
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);

        // Resets a stored crash flag to false, so it stays true only until the next launch reaches
        // this screen.
        if (G.preferences.getBoolean(G.crashTag, false)) {
            G.preferences.edit().putBoolean(G.crashTag, false).apply();
        }

        // On Android 10 and up ToolbarHelper adjusts the top bar; older versions use the layout as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RelativeLayout topBar = findViewById(R.id.topbar);
            ToolbarHelper.adjustTopBar(topBar);
        }

        // Restores an earlier refusal across launches, so requestLegacyStoragePermission can go
        // straight to settings after the user has denied for good.
        isPermissionDenied = G.preferences.getBoolean("PERMISSION_DENIAL_PREF_KEY", false);

        ImageView imgSplash = findViewById(R.id.imgSplash);
        int splashImg;
        // Picks the splash image for the current language; any language without its own case gets
        // the English image.
        switch (LocaleStrings.currentLanguage) {
            case Arabic:
                splashImg = R.drawable.splash_screen_image_ar;
                break;
            case Turkish:
                splashImg = R.drawable.splash_screen_image_tr;
                break;
            case Spanish:
                splashImg = R.drawable.splash_screen_image_es;
                break;
            case Russuan:
                splashImg = R.drawable.splash_screen_image_ru;
                break;
            case French:
                splashImg = R.drawable.splash_screen_image_fr;
                break;
            case Farsi:
                splashImg = R.drawable.splash_screen_image_fa;
                break;
            case Chineese:
                splashImg = R.drawable.splash_screen_image_zh;
                break;
            default:
                splashImg = R.drawable.splash_screen_image_en;
                break;
        }
        imgSplash.setImageResource(splashImg);

        // Runs last, so the image is already set before the access check may show its dialog or
        // schedule navigation.
        checkPermissionsAndProceed();
    }

    /**
     * Builds the folders <external storage>/miviza/Projects and <external
     * storage>/miviza/Temp. Order matters: baseDir is used to build the other two paths, and
     * projectDir must be set before copySampleProject writes into it.
     */
    final void initializeStorage() {
        ProfileDefaults.createDefaults();

        File appDir = new File(Environment.getExternalStorageDirectory() + "/miviza");
        if (!appDir.exists() && !appDir.isDirectory()) {
            // mkdir creates only the last folder and needs its parent to exist, which is why
            // appDir is made before the folders inside it.
            appDir.mkdir();
        }
        ProfileStore.baseDir = appDir;

        File projectDir = new File(ProfileStore.baseDir + "/" + "Projects");
        if (!projectDir.exists() && !projectDir.isDirectory()) {
            projectDir.mkdir();
        }
        ProfileStore.projectDir = projectDir;

        File exportDir = new File(ProfileStore.baseDir + "/" + "Temp");
        if (!exportDir.exists() && !exportDir.isDirectory()) {
            exportDir.mkdir();
        }
        ProfileStore.cacheDir = exportDir;

        copySampleProject();

        // The listing runs after the sample copy, so a sample copied on this launch is part of
        // projectFiles.
        ProfileStore.projectFiles = ProfileStore.listSavedFiles();
        ProfileStore.refreshFiltered();

        // A failing update check is logged and does not propagate out of this method; an exception
        // with a null message logs nothing.
        try {
            G.scheduleUpdateCheck();
        } catch (Exception exception) {
            if (exception.getMessage() != null)
                Log.e("Error: ", exception.getMessage());
        }
    }

    /**
     * Writes the sample project for the current language into projectDir, guarded by the
     * com.miviza.sampleProjectCopied preference so it happens only once until app data is cleared.
     * The file name is the fixed UUID, then $1$, then the localized sample name, then .iwda. The
     * flag is set only after writeStreamToFile returns, so a throw leaves it false and the copy is
     * tried again on the next launch. Any exception is swallowed. A later change of language
     * copies no second sample, because the flag does not depend on language.
     */
    private void copySampleProject() {
        try {
            int sampleProjectResId;
            switch (LocaleStrings.currentLanguage) {
                case Arabic:
                    sampleProjectResId = R.raw.sample_project_ar;
                    break;
                case Turkish:
                    sampleProjectResId = R.raw.sample_project_tr;
                    break;
                case Spanish:
                    sampleProjectResId = R.raw.sample_project_es;
                    break;
                case Russuan:
                    sampleProjectResId = R.raw.sample_project_ru;
                    break;
                case French:
                    sampleProjectResId = R.raw.sample_project_fr;
                    break;
                case Farsi:
                    sampleProjectResId = R.raw.sample_project_fa;
                    break;
                case Chineese:
                    sampleProjectResId = R.raw.sample_project_zh;
                    break;
                default:
                    sampleProjectResId = R.raw.sample_project_en;
                    break;
            }
            // The fixed id gives the sample the same file-name prefix on every device and in every
            // language.
            UUID projectId = UUID.fromString("dc656e8f-2cbc-48d7-b172-552d23c5dc08");
            boolean sampleProjectCopied = G.preferences.getBoolean("com.miviza.sampleProjectCopied", false);
            if (!sampleProjectCopied) {
                InputStream is = getResources().openRawResource(sampleProjectResId);
                Util.writeStreamToFile(is, new File(ProfileStore.projectDir, projectId.toString() + "$1$" + LocaleStrings.sampleProject + ".iwda"));
                G.preferences.edit().putBoolean("com.miviza.sampleProjectCopied", true).apply();
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Counts as granted only if at least one result came back and every result is
     * PERMISSION_GRANTED. An empty array, which Android returns when the request is interrupted,
     * counts as refused. A refusal is stored both in the field and in preferences so the next
     * request goes to settings, and the dialog is shown again.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                proceedAfterDelay(0);
            } else {
                // Permission is Denied
                isPermissionDenied = true;
                G.preferences.edit().putBoolean("PERMISSION_DENIAL_PREF_KEY", true).apply();
                showPermissionDeniedDialog();
            }
        }
    }
}
