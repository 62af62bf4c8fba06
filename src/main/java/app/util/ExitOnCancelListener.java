/*
 * Handles the cancel button of the update dialog by ending the process when the installed version
 * is below minVersion, otherwise only closing the dialog.
 */
package app.util;

import android.content.DialogInterface;

import com.miviza.G;

class ExitOnCancelListener implements DialogInterface.OnClickListener {

    final UpdateChecker checker;
    final Integer minVersion;

    ExitOnCancelListener(UpdateChecker checker, Integer minVersion)
    {
        this.checker = checker;
        this.minVersion = minVersion;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example, versionCode 5 with minVersion 7 kills the process, so dismiss is never
        // reached.
        if (G.versionCode < minVersion)
        {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        dialog.dismiss();
    }
}
