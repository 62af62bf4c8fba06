/*
 * Handles the confirm button of the update dialog: it opens the store page named by
 * Paints.marketUrl, then ends the process if the installed version is below minVersion, and
 * otherwise only dismisses the dialog.
 */
package app.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.miviza.G;

class MarketUpdateListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;
    final Integer minVersion;

    MarketUpdateListener(UpdateChecker checker, Integer minVersion)
    {
        this.checker = checker;
        this.minVersion = minVersion;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent updateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(Paints.marketUrl));
        G.appContext.startActivity(updateIntent);

        // The store intent is sent before this check, so a forced exit still follows the store
        // launch.
        if (G.versionCode < minVersion)
        {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        dialog.dismiss();
    }
}
