/*
 * Checks the project list through its real screens, starting the app afresh with TestApp.start in
 * each test. Projects saved to disk before the start must show up beside the bundled sample,
 * highest number first. Typing in the search box narrows the rows by name or by number, and a tap
 * near the box's right edge clears it. The left drawer must open from both the settings button and
 * the menu key.
 */
package com.miviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.model.MaterialType;

/** Job 2: the project list, its search box and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {

    @Test
    public void listsHighestNumberFirstAndSearchFiltersByNameOrNumber() {
        // Both projects are saved before TestApp.start because the list is read when the projects
        // screen opens. Text ordering would put "3" above "12", so the expected order shows that
        // numbers are compared as numbers.
        UserSteps.savedProject("3", "Kitchen", MaterialType.Upvc);
        UserSteps.savedProject("12", "Garage", MaterialType.Al);
        ProjectsActivity projects = TestApp.start().get();
        ListView list = projects.findViewById(R.id.lstPojects);
        assertEquals(Arrays.asList("12: Garage", "3: Kitchen", "1: Sample Project"), UserSteps.rows(list));

        EditText search = projects.findViewById(R.id.tbxSearch);
        search.setText("Kit");
        // idle runs the queued main-looper work, so the filter has been applied before
        // UserSteps.rows reads the list.
        TestApp.idle();
        assertEquals(Arrays.asList("3: Kitchen"), UserSteps.rows(list));
        search.setText("12");
        TestApp.idle();
        assertEquals(Arrays.asList("12: Garage"), UserSteps.rows(list));

        // A tap in the middle of the box leaves the text as it is. Only the tap 10 pixels in from
        // the right edge, further down, clears it and brings back all three rows.
        UserSteps.tap(search, search.getWidth() / 2f);
        assertEquals("12", search.getText().toString());
        UserSteps.tap(search, search.getWidth() - 10);
        TestApp.idle();
        assertEquals("", search.getText().toString());
        assertEquals(3, UserSteps.rows(list).size());
    }

    @Test
    public void drawerOpensFromTheSettingsButtonAndTheMenuKey() {
        ProjectsActivity projects = TestApp.start().get();
        assertFalse(projects.drawerLayout.isDrawerOpen(Gravity.LEFT));
        projects.findViewById(R.id.btnSetting_ProjectsList).performClick();
        // The drawer slides open over several frames, so frames advances the clock and redraws
        // before isDrawerOpen is asked.
        UserSteps.frames(projects);
        assertTrue(projects.drawerLayout.isDrawerOpen(Gravity.LEFT));

        projects.drawerLayout.closeDrawer(Gravity.LEFT);
        UserSteps.frames(projects);
        assertFalse(projects.drawerLayout.isDrawerOpen(Gravity.LEFT));
        // The drawer was closed just before, so this proves that a single ACTION_DOWN of the menu
        // key opens it.
        projects.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        UserSteps.frames(projects);
        assertTrue(projects.drawerLayout.isDrawerOpen(Gravity.LEFT));
    }
}
