/*
 * Exports the given project under a name the user types into ProfileStore.cacheDir and offers it
 * through the system share chooser. A name that Util.isMeaningful rejects marks the field red and
 * keeps the dialog open. Otherwise a PDF is written or the project file is copied as .iwda,
 * depending on the radio button. A FileProvider content URI for the result goes into an
 * ACTION_SEND chooser. A failure in export or sharing is shown in a toast, and the dialog is
 * dismissed in both cases.
 */
package com.miviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.catalog.ProfileStore;
import app.data.Project;
import app.util.Util;

import java.io.File;

class ShareFileClickListener implements View.OnClickListener {

    final Activity activity;
    final EditText fileNameField;
    final RadioButton pdfRadio;
    final Project project;
    final AlertDialog dialog;

    ShareFileClickListener(EditText fileNameField, RadioButton pdfRadio,
                           Project project, Activity activity, AlertDialog dialog) {
        this.fileNameField = fileNameField;
        this.pdfRadio = pdfRadio;
        this.project = project;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!Util.isMeaningful(fileNameField.getText().toString())) {
            fileNameField.setBackgroundColor(Color.RED);
            return;
        }

        // Clears the red mark left by an earlier rejected name.
        fileNameField.setBackgroundColor(0);
        String fileName = fileNameField.getText().toString();
        try {
            File exportDir = ProfileStore.cacheDir;
            File file;
            if (pdfRadio.isChecked()) {
                file = new File(exportDir + "/" + fileName + ".pdf");
                project.exportPdf(file.toString());
            } else {
                file = new File(exportDir + "/" + fileName + ".iwda");
                Util.copyFile(project.file, file);
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app, and the file must lie under a path that provider exposes;
            // otherwise getUriForFile throws, and the catch below shows the toast.
            Uri mUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            // The wildcard type lets any receiving app offer itself for both PDF and .iwda files.
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, mUri);
            activity.startActivity(Intent.createChooser(shareIntent, "Share miviza file using"));

        } catch (Exception e) {
            Toast.makeText(G.appContext,
                    "\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc \u067e\u0631\u0648\u0698\u0647 \u0628\u0647 \u062e\u0637\u0627 \u0628\u0631\u062e\u0648\u0631\u062f"
                    + (e.getMessage() != null ? e.getMessage() : "  Unknown Error"), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }

}
