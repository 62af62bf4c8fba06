/*
 * Robolectric tests that walk from the project list through the items screen into the new-item
 * form, and from there into the design screen. openItems opens the first listed project. Each test
 * then fills in or submits the form and reads the result from the static DesignActivity.project
 * and DesignActivity.activeSession.current, which the design screen leaves set. The tests check
 * the default values, typed values, refusal of an out-of-range quantity, the item taking the
 * project's material, and that cancel adds nothing.
 */
package com.miviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.design.FrameItem;
import app.design.SashType;
import app.localization.LocaleStrings;
import app.model.MaterialType;

@RunWith(RobolectricTestRunner.class)
public class NewItemTest {

    /**
     * Fills the project ListView from its adapter so that row 0 exists, clicks it, and returns the
     * ItemsActivity that follows.
     */
    static ItemsActivity openItems() {
        ProjectsActivity projects = TestApp.start().get();
        ListView list = projects.findViewById(R.id.lstPojects);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        return TestApp.open(projects, ItemsActivity.class).get();
    }

    @Test
    public void blankFormOpensDesignOnDefaultCasementItem() {
        ItemsActivity items = openItems();
        // The count is read first so the test holds for any number of items already in the
        // project; the new item must land at index before.
        int before = DesignActivity.project.items.size();
        items.findViewById(R.id.newItemItemsList).performClick();
        NewItemActivity form = TestApp.open(items, NewItemActivity.class).get();
        form.findViewById(R.id.btnOK_NewItem).performClick();
        // OK alone must close the form; the design screen is then opened from the form.
        assertTrue(form.isFinishing());
        DesignActivity design = TestApp.open(form, DesignActivity.class).get();

        // The item the design screen shows is the one checked below.
        FrameItem item = DesignActivity.activeSession.current;
        System.out.println("New item " + item.number + ": " + item.getWidth() + " x " + item.getHeight()
                + " qty " + item.quantity + ", " + item.profile.label);
        assertEquals(before + 1, DesignActivity.project.items.size());
        assertEquals(item, DesignActivity.project.items.get(before));
        // An untouched form must give 1500 by 1200, quantity 1, an opening sash and the project's
        // own material.
        assertEquals(1500f, item.getWidth(), 0.01);
        assertEquals(1200f, item.getHeight(), 0.01);
        assertEquals(1, (int) item.quantity);
        assertEquals(SashType.Opening, item.profile.windowType);
        assertEquals(DesignActivity.project.materialType, item.profile.material);
        // The design screen's number label must show the new item's number as text.
        assertEquals(item.number.toString(),
                ((android.widget.TextView) design.findViewById(R.id.txtItemNumber_designActivity)).getText().toString());
    }

    @Test
    public void doneOnQuantityOpensDesignOnTypedSlidingItem() {
        ItemsActivity items = openItems();
        items.findViewById(R.id.newItemItemsList).performClick();
        NewItemActivity form = TestApp.open(items, NewItemActivity.class).get();
        ((EditText) form.findViewById(R.id.tbxItemWidth_NewItem)).setText("2000");
        ((EditText) form.findViewById(R.id.tbxItemHeight_NewItem)).setText("900");
        EditText quantity = form.findViewById(R.id.tbxItemQuantity_NewItem);
        // 99999999999 is larger than the int maximum 2147483647, so Done must refuse it with the
        // invalid-item toast and keep the form open.
        quantity.setText("99999999999");
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(form.isFinishing());
        assertEquals(LocaleStrings.currentItemInvalidMessage, ShadowToast.getTextOfLatestToast());
        // With a valid quantity of 3 and sliding chosen, Done on the quantity field submits the
        // form just as OK would.
        quantity.setText("3");
        form.findViewById(R.id.rdoSliding).performClick();
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        DesignActivity design = TestApp.open(form, DesignActivity.class).get();

        FrameItem item = DesignActivity.activeSession.current;
        System.out.println("New item " + item.number + ": " + item.getWidth() + " x " + item.getHeight()
                + " qty " + item.quantity + ", " + item.profile.label);
        assertEquals(2000f, item.getWidth(), 0.01);
        assertEquals(900f, item.getHeight(), 0.01);
        assertEquals(3, (int) item.quantity);
        assertEquals(SashType.TwoRailSliding, item.profile.windowType);
        // For a sliding item the design screen shows the sliding icon row and hides
        // linearLayoutIcons1.
        assertEquals(android.view.View.VISIBLE, design.findViewById(R.id.linearLayoutIconsSlidings).getVisibility());
        assertEquals(android.view.View.GONE, design.findViewById(R.id.linearLayoutIcons1).getVisibility());
    }

    @Test
    public void newItemTakesTheProjectsMaterial() {
        ProjectsActivity projects = TestApp.start().get();
        projects.findViewById(R.id.btnNewProject).performClick();
        NewProjectActivity newProject = TestApp.open(projects, NewProjectActivity.class).get();
        // Aluminium is picked on the new-project form, so the item made next must inherit
        // MaterialType.Al.
        newProject.findViewById(R.id.rdoAluminum).performClick();
        newProject.findViewById(R.id.btnOK_NewProject).performClick();
        ItemsActivity items = TestApp.open(newProject, ItemsActivity.class).get();
        items.findViewById(R.id.newItemItemsList).performClick();
        NewItemActivity form = TestApp.open(items, NewItemActivity.class).get();
        form.findViewById(R.id.rdoSliding).performClick();
        form.findViewById(R.id.btnOK_NewItem).performClick();
        // The controller is not kept; opening the design screen is needed only so that
        // activeSession.current is set.
        TestApp.open(form, DesignActivity.class);

        FrameItem item = DesignActivity.activeSession.current;
        System.out.println("New item " + item.number + " in an aluminium project: " + item.profile.label);
        assertEquals(MaterialType.Al, item.profile.material);
        assertEquals(SashType.TwoRailSliding, item.profile.windowType);
        // A fresh project holds exactly the one item just added.
        assertEquals(1, DesignActivity.project.items.size());
    }

    @Test
    public void cancelAddsNoItem() {
        ItemsActivity items = openItems();
        int before = DesignActivity.project.items.size();
        items.findViewById(R.id.newItemItemsList).performClick();
        NewItemActivity form = TestApp.open(items, NewItemActivity.class).get();
        form.findViewById(R.id.btnCancel_NewItem).performClick();
        assertTrue(form.isFinishing());
        // Drains every intent the form started; none of them may name DesignActivity.
        for (Intent started; (started = shadowOf(form).getNextStartedActivity()) != null; )
            assertFalse(String.valueOf(started.getComponent()).contains("DesignActivity"));
        // Cancel must leave the item count exactly as it was before the form opened.
        assertEquals(before, DesignActivity.project.items.size());
    }
}
