/*
 * Robolectric tests for creating, editing and deleting projects, from both the project list and
 * the items screen's menu. Each project is a .iwda file in the Projects directory, named
 * id$number$name. sample() gives the path of the sample project that a fresh start provides. The
 * tests check the form's proposed values, refusal of an empty number or name, digits-only input,
 * renaming a file when the number or name changes, keeping the file when neither changes, and
 * confirmed deletion with its effect on the list.
 */
package com.miviza;

import static com.miviza.ItemsScreenTest.contextMenu;
import static com.miviza.ItemsScreenTest.firstProject;
import static com.miviza.ItemsScreenTest.itemsMenu;
import static com.miviza.ItemsScreenTest.openSample;
import static com.miviza.ItemsScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import app.data.Project;
import app.localization.LocaleStrings;
import app.model.MaterialType;

/** Jobs 3, 4 and 8: new, edit and delete project, from the project list and the items screen. */
@RunWith(RobolectricTestRunner.class)
public class ProjectFormTest {

    /**
     * The sample project's file: StartTest.SAMPLE_ID, number 1 and its name, in the
     * id$number$name.iwda pattern.
     */
    static File sample() {
        return new File(UserSteps.base(), "Projects/" + StartTest.SAMPLE_ID + "$1$Sample Project.iwda");
    }

    @Test
    public void newProjectOffersNextNumberSavesItsFileAndOpensItsItems() {
        ProjectsActivity projects = TestApp.start().get();
        projects.findViewById(R.id.btnNewProject).performClick();
        NewProjectActivity form = TestApp.open(projects, NewProjectActivity.class).get();
        // With only the sample project 1 present, the form proposes number 2 and the name "Project
        // 2".
        assertEquals("2", text(form, R.id.tbxProjectNumber_NewProject));
        assertEquals("Project 2", text(form, R.id.tbxProjectName_NewProject));

        form.findViewById(R.id.btnOK_NewProject).performClick();
        assertTrue(form.isFinishing());
        ItemsActivity items = TestApp.open(form, ItemsActivity.class).get();
        // OK must write the file at once, named from the new project's id, number and name.
        File saved = new File(UserSteps.base(), "Projects/" + DesignActivity.project.projectId + "$2$Project 2.iwda");
        assertTrue(saved.isFile());
        assertEquals("Project 2", Project.load(saved.getPath()).projectName);
        assertEquals("Project 2", text(items, R.id.txtProjectNameHeader));
    }

    @Test
    public void emptyNumberOrNameIsRefusedWithMessageAndRedField() {
        ProjectsActivity projects = TestApp.start().get();
        projects.findViewById(R.id.btnNewProject).performClick();
        NewProjectActivity form = TestApp.open(projects, NewProjectActivity.class).get();
        EditText number = form.findViewById(R.id.tbxProjectNumber_NewProject);
        EditText name = form.findViewById(R.id.tbxProjectName_NewProject);

        // A number of one space counts as empty. The form shows the number message and turns the
        // field's background red.
        number.setText(" ");
        form.findViewById(R.id.btnOK_NewProject).performClick();
        assertEquals(LocaleStrings.projectNumberInvalidMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, ((ColorDrawable) number.getBackground()).getColor());

        number.setText("2");
        name.setText("");
        form.findViewById(R.id.btnOK_NewProject).performClick();
        assertEquals(LocaleStrings.projectNameInvalidMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, ((ColorDrawable) name.getBackground()).getColor());
        // Once the number is valid it turns transparent again, and only the name stays red.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) number.getBackground()).getColor());
        assertFalse(form.isFinishing());
        // Only the sample file is in the Projects directory, so a refused form saves nothing.
        assertEquals(1, new File(UserSteps.base(), "Projects").list().length);
    }

    @Test
    public void numberFieldTakesDigitsOnlySoTheTypedProjectOpensAndIsListedAfterRestart() {
        ProjectsActivity projects = TestApp.start().get();
        projects.findViewById(R.id.btnNewProject).performClick();
        NewProjectActivity form = TestApp.open(projects, NewProjectActivity.class).get();
        EditText number = form.findViewById(R.id.tbxProjectNumber_NewProject);
        number.setText("");
        number.requestFocus();
        // Key events for "A-7" come from the virtual keyboard map, and only the digit 7 may reach
        // the field.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("A-7".toCharArray()))
            number.dispatchKeyEvent(key);
        assertEquals("7", number.getText().toString());
        ((EditText) form.findViewById(R.id.tbxProjectName_NewProject)).setText("Porch");
        form.findViewById(R.id.btnOK_NewProject).performClick();
        assertEquals("Porch", text(TestApp.open(form, ItemsActivity.class).get(), R.id.txtProjectNameHeader));

        // After a fresh start the new project is listed as "7: Porch", above the sample.
        ListView restarted = TestApp.start().get().findViewById(R.id.lstPojects);
        assertEquals(Arrays.asList("7: Porch", "1: Sample Project"), UserSteps.rows(restarted));
    }

    @Test
    public void editFromTheListShowsTheProjectLocksMaterialAndRenamesItsFile() {
        // Shed, number 5 and aluminium, is saved before start and is listed first, so firstProject
        // picks its row.
        File shed = UserSteps.savedProject("5", "Shed", MaterialType.Al);
        ActivityController<ProjectsActivity> controller = TestApp.start();
        ProjectsActivity projects = controller.get();
        ListView list = projects.findViewById(R.id.lstPojects);
        contextMenu(firstProject(projects), R.id.editProjectSpeci_projectsList);
        // The list is paused before the form opens, as it would be when the form comes to the
        // front.
        controller.pause();
        ActivityController<NewProjectActivity> formController = TestApp.open(projects, NewProjectActivity.class);
        NewProjectActivity form = formController.get();
        assertEquals("5", text(form, R.id.tbxProjectNumber_NewProject));
        assertEquals("Shed", text(form, R.id.tbxProjectName_NewProject));
        RadioButton aluminum = form.findViewById(R.id.rdoAluminum);
        assertTrue(aluminum.isChecked());
        // When editing, the material radios show the saved material but are disabled, so the
        // material cannot change.
        assertFalse(aluminum.isEnabled());
        assertFalse(form.findViewById(R.id.rdoUPVC).isEnabled());

        ((EditText) form.findViewById(R.id.tbxProjectNumber_NewProject)).setText("7");
        ((EditText) form.findViewById(R.id.tbxProjectName_NewProject)).setText("Barn");
        // The user leaves the app for a moment and comes back before pressing OK.
        formController.pause().stop().restart().start().resume();
        // Values typed before the pause, stop, restart, start and resume cycle must still be the
        // ones saved by OK.
        form.findViewById(R.id.btnOK_NewProject).performClick();
        assertTrue(form.isFinishing());
        assertFalse(shed.exists());
        // The renamed file keeps the same id prefix; only "$5$Shed" becomes "$7$Barn". The old
        // file must be gone.
        File barn = new File(shed.getParentFile(), shed.getName().replace("$5$Shed", "$7$Barn"));
        assertEquals(MaterialType.Al, Project.load(barn.getPath()).materialType);
        // Resuming the list must show the renamed row.
        controller.resume();
        assertEquals(Arrays.asList("7: Barn", "1: Sample Project"), UserSteps.rows(list));
    }

    @Test
    public void editFromTheItemsMenuKeepsTheFileWhenNumberAndNameStay() {
        ProjectsActivity projects = TestApp.start().get();
        ItemsActivity items = openSample(projects).get();
        // Editing from the items menu must show the sample's values, with UPVC checked and locked.
        itemsMenu(items, R.id.editProjectSpeci_itemsList);
        NewProjectActivity form = TestApp.open(items, NewProjectActivity.class).get();
        assertEquals("Sample Project", text(form, R.id.tbxProjectName_NewProject));
        assertTrue(((RadioButton) form.findViewById(R.id.rdoUPVC)).isChecked());
        assertFalse(form.findViewById(R.id.rdoUPVC).isEnabled());

        // Details are expanded so the telephone field can be filled in.
        form.findViewById(R.id.btnExpandDetails).performClick();
        ((EditText) form.findViewById(R.id.tbxProjectPhone_NewProject)).setText("555 0199");
        form.findViewById(R.id.btnOK_NewProject).performClick();
        assertTrue(form.isFinishing());
        // Number and name are unchanged, so the telephone is saved into the same sample file.
        assertEquals("555 0199", Project.load(sample().getPath()).telephone);
    }

    @Test
    public void deleteFromTheListOnlyAfterConfirmation() {
        File porch = UserSteps.savedProject("4", "Porch", MaterialType.Upvc);
        ProjectsActivity projects = TestApp.start().get();
        ListView list = projects.findViewById(R.id.lstPojects);
        contextMenu(firstProject(projects), R.id.deleteProjecti_projectsList);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertTrue(porch.exists());

        contextMenu(firstProject(projects), R.id.deleteProjecti_projectsList);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second attempt shows the confirmation message; only the positive button deletes.
        assertEquals(LocaleStrings.confirmDeleteSelectedProject, shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertFalse(porch.exists());
        // The list must drop Porch at once, leaving only the sample.
        assertEquals(Collections.singletonList("1: Sample Project"), UserSteps.rows(list));
    }

    @Test
    public void deleteFromTheItemsMenuClosesItAndTheListDropsIt() {
        ActivityController<ProjectsActivity> controller = TestApp.start();
        ItemsActivity items = openSample(controller.get()).get();
        // The list is paused behind the items screen, so its refresh on resume is what the last
        // assertion checks.
        controller.pause();
        itemsMenu(items, R.id.deleteProjecti_itemsList);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertFalse(sample().exists());
        // Deleting the open project closes the items screen and removes the sample's file.
        assertTrue(items.isFinishing());
        controller.resume();
        // With the only project deleted, the resumed list has no rows.
        assertEquals(Collections.emptyList(), UserSteps.rows(controller.get().findViewById(R.id.lstPojects)));
    }
}
