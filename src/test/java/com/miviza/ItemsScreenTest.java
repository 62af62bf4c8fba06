/*
 * Covers the sample project's items screen: the grid of item cells, opening an item in the design
 * screen, and the context-menu actions edit, copy, details and delete. The static helpers are
 * shared with ExportTest. They navigate from the project list, make list and grid adapters build
 * their child views, pick menu entries, press dialog buttons, and read or type field text. Item
 * state is read from the static DesignActivity.project, so the model and the grid cells can be
 * checked side by side. After a change, the grid must be repopulated before its cells show it.
 */
package com.miviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.HashSet;
import java.util.Set;

import app.design.FrameItem;

/** The items screen of the sample project: its grid, and each item's context menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemsScreenTest {

    /** The first row of the project list (the sample project). */
    static View firstProject(ProjectsActivity projects) {
        ListView list = projects.findViewById(R.id.lstPojects);
        // populateItems makes the list create its rows from the adapter, so getChildAt(0) has a
        // row to return.
        shadowOf(list).populateItems();
        return list.getChildAt(0);
    }

    /** Taps the sample project in the list and returns its items screen. */
    static ActivityController<ItemsActivity> openSample(ProjectsActivity projects) {
        View row = firstProject(projects);
        ((ListView) row.getParent()).performItemClick(row, 0, 0);
        return TestApp.open(projects, ItemsActivity.class);
    }

    static GridView grid(ItemsActivity items) {
        GridView grid = items.findViewById(R.id.grdItems);
        // As with the project list, the grid's cells exist only after populateItems, and cell and
        // getChildAt depend on them.
        shadowOf(grid).populateItems();
        return grid;
    }

    /** Long-presses the view and picks the entry with the given id in the context menu it shows. */
    static void contextMenu(View view, int itemId) {
        // The long press must be handled. The context menu then appears as an AlertDialog whose
        // list adapter yields MenuItem objects, and entries are matched by id rather than by
        // position.
        assertTrue(view.performLongClick());
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                // The clicked view is passed as null, with position and id both i. Idling
                // afterwards lets the chosen action finish, for example by showing its dialog,
                // before the caller reads ShadowDialog.getLatestDialog().
                menu.performItemClick(null, i, i);
                TestApp.idle();
                return;
            }
        }
        // An id missing from the menu fails the test instead of doing nothing.
        throw new AssertionError("no menu entry " + itemId);
    }

    /** Taps the menu button of the items screen's top bar and picks the entry with the given id. */
    static void itemsMenu(ItemsActivity items, int itemId) {
        ViewGroup topbar = items.findViewById(R.id.topbar);
        // The menu button is taken to be the last child of the top bar.
        topbar.getChildAt(topbar.getChildCount() - 1).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the found item and must report the click as
        // handled.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId)));
        TestApp.idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        TestApp.idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * A refused field is marked by a plain red ColorDrawable background; any other background
     * counts as not red.
     */
    static boolean isRed(AlertDialog dialog, int id) {
        View field = dialog.findViewById(id);
        return field.getBackground() instanceof ColorDrawable && ((ColorDrawable) field.getBackground()).getColor() == Color.RED;
    }

    /**
     * Joins number, name and quantity with "|". For example, "1||2" is item 1 with an empty name
     * and a quantity of 2.
     */
    static String cell(GridView grid, int position) {
        View cell = grid.getChildAt(position);
        return ((TextView) cell.findViewById(R.id.txtItemNumber)).getText() + "|" + ((TextView) cell.findViewById(R.id.txtItemName)).getText()
                + "|" + ((TextView) cell.findViewById(R.id.txtItemQuantity)).getText();
    }

    @Test
    public void showsTheItemsWithTheirPicturesAndOpensOneInTheDesignScreen() {
        ItemsActivity items = openSample(TestApp.start().get()).get();
        GridView grid = grid(items);
        // The sample has two unnamed items: number 1 with quantity 2, and number 2 with quantity
        // 1.
        assertEquals(2, grid.getChildCount());
        assertEquals("1||2", cell(grid, 0));
        assertEquals("2||1", cell(grid, 1));
        for (int i = 0; i < 2; i++) {
            Bitmap picture = ((BitmapDrawable) ((ImageView) grid.getChildAt(i).findViewById(R.id.imgItem)).getDrawable()).getBitmap();
            // Each cell must show the very bitmap held in its item's preview.
            assertSame(DesignActivity.project.items.get(i).preview.image, picture);
            Set<Integer> colours = new HashSet<>();
            // Samples every third pixel along the middle row; more than three distinct colours
            // rules out a blank or evenly filled square.
            for (int x = 0; x < picture.getWidth(); x += 3)
                colours.add(picture.getPixel(x, picture.getHeight() / 2));
            assertTrue("a drawing, not a blank square", colours.size() > 3);
        }
        // The two previews differ, so each cell shows its own item's drawing.
        assertFalse(DesignActivity.project.items.get(0).preview.image.sameAs(DesignActivity.project.items.get(1).preview.image));

        // Tapping position 1 must make the second item the design session's current item, and the
        // design screen must show its number.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        DesignActivity design = TestApp.open(items, DesignActivity.class).get();
        assertSame(DesignActivity.project.items.get(1), DesignActivity.activeSession.current);
        assertEquals("2", text(design, R.id.txtItemNumber_designActivity));
    }

    @Test
    public void contextMenuEditsAndCopiesAnItemRefusingEmptyFields() {
        ItemsActivity items = openSample(TestApp.start().get()).get();
        GridView grid = grid(items);
        // Kept so the test can check that refused attempts leave the item unchanged.
        FrameItem second = DesignActivity.project.items.get(1);

        contextMenu(grid.getChildAt(1), R.id.editItemSpec_itemsActivity);
        AlertDialog edit = dialog();
        assertEquals("2", text(edit, R.id.txtItemNumber_editItem));
        assertEquals("1", text(edit, R.id.txtItemQuantity_editItem));
        // An empty number, a blank quantity and a quantity of 99999999999, which is beyond int
        // range, are each refused: the field is marked red and the dialog stays open.
        type(edit, R.id.txtItemNumber_editItem, "");
        click(edit, AlertDialog.BUTTON_POSITIVE);
        assertTrue(edit.isShowing());
        assertTrue(isRed(edit, R.id.txtItemNumber_editItem));
        type(edit, R.id.txtItemNumber_editItem, "7");
        type(edit, R.id.txtItemQuantity_editItem, " ");
        click(edit, AlertDialog.BUTTON_POSITIVE);
        assertTrue(isRed(edit, R.id.txtItemQuantity_editItem));
        type(edit, R.id.txtItemQuantity_editItem, "99999999999");
        click(edit, AlertDialog.BUTTON_POSITIVE);
        assertTrue(isRed(edit, R.id.txtItemQuantity_editItem));
        // Although "7" is already typed in the number field, the item still has number 2, so
        // nothing is applied until every field passes.
        assertEquals(Integer.valueOf(2), second.number);
        type(edit, R.id.txtItemQuantity_editItem, "3");
        type(edit, R.id.txtItemName_editItem, "Balcony");
        click(edit, AlertDialog.BUTTON_POSITIVE);
        assertFalse(edit.isShowing());
        // The grid is rebuilt from the adapter so that cell reads the edited values.
        shadowOf(grid).populateItems();
        assertEquals("7|Balcony|3", cell(grid, 1));

        // The copy dialog proposes number 8, one more than the 7 just given to the second item,
        // and the source item's quantity of 2.
        contextMenu(grid.getChildAt(0), R.id.copyItem_itemsActivity);
        AlertDialog copy = dialog();
        assertEquals("8", text(copy, R.id.txtItemNumber_CopyItem));
        assertEquals("2", text(copy, R.id.txtItemQuantity_CopyItem));
        type(copy, R.id.txtItemQuantity_CopyItem, "");
        click(copy, AlertDialog.BUTTON_POSITIVE);
        assertTrue(copy.isShowing());
        assertTrue(isRed(copy, R.id.txtItemQuantity_CopyItem));
        type(copy, R.id.txtItemNumber_CopyItem, "99999999999");
        click(copy, AlertDialog.BUTTON_POSITIVE);
        assertTrue(isRed(copy, R.id.txtItemNumber_CopyItem));
        // Both refusals, the empty quantity and the out-of-range number, left the project at two
        // items.
        assertEquals(2, DesignActivity.project.items.size());
        type(copy, R.id.txtItemNumber_CopyItem, "12");
        type(copy, R.id.txtItemQuantity_CopyItem, "5");
        click(copy, AlertDialog.BUTTON_POSITIVE);
        assertFalse(copy.isShowing());
        assertEquals(3, DesignActivity.project.items.size());
        // The copy is appended at index 2 with its own number and quantity, while the original
        // keeps number 1 and quantity 2.
        FrameItem original = DesignActivity.project.items.get(0), added = DesignActivity.project.items.get(2);
        assertEquals(Integer.valueOf(1), original.number);
        assertEquals(Integer.valueOf(2), original.quantity);
        assertEquals(Integer.valueOf(12), added.number);
        assertEquals(Integer.valueOf(5), added.quantity);
        // The copy keeps the shape: its total profile length matches within 0.001 and its preview
        // is identical, yet its first frame is a separate object rather than the original's.
        assertEquals(original.getTotalProfileLength(), added.getTotalProfileLength(), 0.001);
        assertTrue(original.preview.image.sameAs(added.preview.image));
        assertTrue(original.getFirstFrame() != added.getFirstFrame());
        shadowOf(grid).populateItems();
        assertEquals(3, grid.getChildCount());
        assertEquals("12||5", cell(grid, 2));
    }

    @Test
    public void contextMenuSummarisesAndDeletesOnlyAfterConfirmation() {
        ItemsActivity items = openSample(TestApp.start().get()).get();
        GridView grid = grid(items);

        contextMenu(grid.getChildAt(0), R.id.itemDetails_itemsActivity);
        AlertDialog summary = dialog();
        assertEquals("1", text(summary, R.id.txtItemNumber_itemDetails));
        assertEquals("2", text(summary, R.id.txtItemQuantity_itemDetails));
        // Details of item 1: the size as "1500 * 1200", the profile length, the area with two
        // decimals and the glass area with one.
        assertEquals("1500 * 1200", text(summary, R.id.txtItemDimension_itemDetails));
        assertEquals("10.2", text(summary, R.id.txtItemProfileLength_itemDetails));
        assertEquals("1.80", text(summary, R.id.txtItemArea_itemDetails));
        assertEquals("1.3", text(summary, R.id.txtItemGlassArea_itemDetails));
        // The neutral button only closes the summary.
        click(summary, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(summary.isShowing());

        FrameItem second = DesignActivity.project.items.get(1);
        contextMenu(grid.getChildAt(1), R.id.deleteItem_itemsActivity);
        // Cancelling the delete confirmation keeps both items; only the positive button removes
        // the second one.
        click(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, DesignActivity.project.items.size());
        contextMenu(grid.getChildAt(1), R.id.deleteItem_itemsActivity);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, DesignActivity.project.items.size());
        assertFalse(DesignActivity.project.items.contains(second));
        shadowOf(grid).populateItems();
        assertEquals(1, grid.getChildCount());
        assertEquals("1||2", cell(grid, 0));
        // The remaining cell still has its picture after the grid is rebuilt.
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.imgItem)).getDrawable());
    }
}
