/*
 * Robolectric check that the app starts from the splash screen through to the project list. It
 * confirms the storage folders are created and exactly one project is listed, and prints each
 * listed number and name.
 */
package com.miviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the app as Android does, grants all-files access the way the settings screen does, and
 * prints what the projects screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsThroughToTheProjectList() {
        // TestApp.start returns the projects screen's controller once startup has finished.
        ProjectsActivity projects = TestApp.start().get();
        // The app's folder lives under external storage, with Projects and Temp subfolders.
        File base = new File(Environment.getExternalStorageDirectory(), "miviza");
        assertTrue(new File(base, "Projects").isDirectory());
        assertTrue(new File(base, "Temp").isDirectory());
        // The splash screen is finishing, so it has handed over to the projects screen.
        assertTrue(TestApp.splash.get().isFinishing());

        ListView list = projects.findViewById(R.id.lstPojects);
        // populateItems makes the ListView create its row views, so the children can be counted
        // and read.
        shadowOf(list).populateItems();
        assertEquals(1, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Project " + ((TextView) list.getChildAt(i).findViewById(R.id.txtProjectNumber)).getText()
                    + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.txtProjectName)).getText());
        }
    }
}
