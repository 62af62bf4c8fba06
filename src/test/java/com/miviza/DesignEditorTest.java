/*
 * Robolectric tests that drive the design screen end to end. Each builds a new item through the
 * projects, items and new-item screens, then works the drawing with palette drag-and-drop, taps on
 * dimension labels, keypad entry, swipes, buttons and the top-bar menu. Assertions read the shared
 * static DesignActivity.activeSession and DesignActivity.project, so they see exactly what the
 * screen changed. Helpers that aim at a model point draw the view first, so the session transform
 * matches the current layout before they convert to screen coordinates.
 */
package com.miviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import app.design.DimensionKind;
import app.design.DimensionLine;
import app.design.DimensionedShape;
import app.design.Direction;
import app.design.GlazingPanel;
import app.design.OpeningType;
import app.design.Orientation;
import app.design.Point2;
import app.design.Wing;
import app.localization.LocaleStrings;

@RunWith(RobolectricTestRunner.class)
public class DesignEditorTest {

    /** From the start: first project, items, new item (1500 x 1200), OK. */
    static ActivityController<DesignActivity> newItem(boolean sliding) {
        // Opens the first project, then its items, then the new-item form, and accepts its
        // defaults; the sliding option is chosen only when asked.
        ProjectsActivity projects = TestApp.start().get();
        ListView list = projects.findViewById(R.id.lstPojects);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        ItemsActivity items = TestApp.open(projects, ItemsActivity.class).get();
        items.findViewById(R.id.newItemItemsList).performClick();
        NewItemActivity form = TestApp.open(items, NewItemActivity.class).get();
        if (sliding) form.findViewById(R.id.rdoSliding).performClick();
        form.findViewById(R.id.btnOK_NewItem).performClick();
        return TestApp.open(form, DesignActivity.class);
    }

    /**
     * Draws the drawing view into an ARGB_8888 bitmap of its own size. This runs the view's
     * drawing code and refreshes the session transform.
     */
    static Bitmap draw(DesignActivity design) {
        View drawing = design.findViewById(R.id.drawing);
        Bitmap bitmap = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        drawing.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Maps a model point through the transform left by the last draw.
     */
    static Point2 screen(float x, float y) {
        return DesignActivity.activeSession.transform.toScreen(new Point2(x, y));
    }

    /** Touches the palette icon, which starts the drag, and drops its clip on the drawing at the given point (the drag needs the default graphics mode). */
    static boolean drop(DesignActivity design, int icon, Point2 at) {
        // Cleared so that a clip left by an earlier drop cannot satisfy the null check below.
        ShadowWindowManagerGlobal.clearLastDragClipData();
        // A touch down at 5,5 inside the palette icon is what starts its drag.
        design.findViewById(icon).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        assertNotNull(clip);
        // Builds a drop at the given screen point that carries the icon's clip.
        DragEvent event = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setX(at.coordX).setY(at.coordY).setClipData(clip).build();
        // The drawing's answer is returned, and it is false when the drop is refused.
        return design.findViewById(R.id.drawing).dispatchDragEvent(event);
    }

    /**
     * Drops onto the centre of the named panel's contour. On a fresh 1500 x 1200 item, panel "0"
     * has its centre at model 750, 600.
     */
    static boolean drop(DesignActivity design, int icon, String panelName) {
        draw(design);
        GlazingPanel panel = panel(panelName);
        return drop(design, icon, screen((panel.contour.topLeft.coordX + panel.contour.bottomRight.coordX) / 2,
                (panel.contour.topLeft.coordY + panel.contour.bottomRight.coordY) / 2));
    }

    static DimensionedShape frame() {
        return DesignActivity.activeSession.current.getFirstFrame();
    }

    /**
     * Looks up a panel of the current item by name and fails the test if no panel has it.
     */
    static GlazingPanel panel(String name) {
        for (GlazingPanel p : DesignActivity.activeSession.current.getCells())
            if (p.name.equals(name)) return p;
        throw new AssertionError("no panel " + name);
    }

    static Wing wing(String name) {
        for (Wing w : frame().wings)
            if (w.name.equals(name)) return w;
        throw new AssertionError("no wing " + name);
    }

    /** The rounded values of the item's dimension lines of one kind, as the drawing labels them. */
    static String dims(DimensionKind kind, Orientation orientation) {
        // Values are rounded as the labels show them and kept in list order, so "[750, 750]" means
        // two lines of 750 each.
        java.util.List<Integer> values = new java.util.ArrayList<>();
        for (DimensionLine d : DesignActivity.activeSession.current.dimensions)
            if (d.dimType == kind && d.orientation == orientation) values.add(Math.round(d.value));
        return values.toString();
    }

    @Test
    public void casementPaletteDropsAddWhatTheyName() {
        DesignActivity design = newItem(false).get();
        // One vertical mullion on the whole-frame panel "0" splits the width of 1500 into 750 and
        // 750.
        assertTrue(drop(design, R.id.oneVerticalMullian, "0"));
        assertEquals(1, frame().getAllMullians().size());
        assertEquals("[750, 750]", dims(DimensionKind.mullianDim, Orientation.Horizontal));
        // A horizontal mullion on the left half "0-0" splits the height of 1200 into 600 and 600.
        assertTrue(drop(design, R.id.oneHorizontalMullian, "0-0"));
        assertEquals("[600, 600]", dims(DimensionKind.mullianDim, Orientation.Vertical));
        // Two more vertical mullions in "0-1" give four mullions and five panels: two on the left
        // and three on the right.
        assertTrue(drop(design, R.id.twoVerticalMullian, "0-1"));
        assertEquals(4, frame().getAllMullians().size());
        assertEquals(5, DesignActivity.activeSession.current.getCells().size());
        // Its two mullions join the first one's row: three equal columns on the right half.
        assertEquals("[750, 250, 250, 250]", dims(DimensionKind.mullianDim, Orientation.Horizontal));
        // The horizontalPanel and verticalPanel icons put a bead in the panel, with the matching
        // orientation.
        assertTrue(drop(design, R.id.horizontalPanel, "0-0-0"));
        assertEquals(Orientation.Horizontal, panel("0-0-0").bead.orientation);
        assertTrue(drop(design, R.id.verticalPanel, "0-2"));
        assertEquals(Orientation.Vertical, panel("0-2").bead.orientation);

        // Each wing icon on the same panel puts its wing there, replacing the one before.
        Object[][] wings = {{R.id.turnLeft, OpeningType.Turn, Direction.left}, {R.id.turnRight, OpeningType.Turn, Direction.right},
                {R.id.tiltTurnLeft, OpeningType.TiltTurn, Direction.left}, {R.id.tiltTurnRight, OpeningType.TiltTurn, Direction.right},
                {R.id.tilt, OpeningType.Tilt, Direction.down}, {R.id.doorLeft, OpeningType.Door, Direction.left},
                {R.id.doorRight, OpeningType.Door, Direction.right}};
        for (Object[] w : wings) {
            assertTrue(drop(design, (Integer) w[0], "0-0-1"));
            assertEquals(1, frame().wings.size());
            assertEquals(w[1], wing("0-0-1").parameters.function);
            assertEquals(w[2], wing("0-0-1").parameters.gripSide);
        }
        // A wing dropped on a different panel is added alongside the first, and no mullions
        // change.
        assertTrue(drop(design, R.id.tilt, "0-3"));
        assertEquals(2, frame().wings.size());
        assertEquals(4, frame().getAllMullians().size());
        // A drop in the dimension margin, off every panel, is refused.
        assertFalse(drop(design, R.id.oneVerticalMullian, new Point2(1, 1)));
        assertEquals(4, frame().getAllMullians().size());
        // Text dragged in from elsewhere names no palette entry and changes nothing.
        ProjectFileTest.drop(design, "Hello", 0);
        assertEquals(4, frame().getAllMullians().size());
        // The status text is printed, and only its ending is checked.
        String shown = ((TextView) design.findViewById(R.id.tempText)).getText().toString();
        System.out.println("After the casement drops: " + shown);
        assertTrue(shown.endsWith("Ac= 2"));
    }

    @Test
    public void slidingPaletteDropsLayOutTheFrame() {
        DesignActivity design = newItem(true).get();
        // Choosing sliding on the form shows the sliding palette on the design screen.
        assertEquals(View.VISIBLE, design.findViewById(R.id.linearLayoutIconsSlidings).getVisibility());
        // Per layout, its wings from left to right: F fixed, R or L a sliding wing gripped right or left.
        Object[][] layouts = {{R.id.sliding_2_a, "RF"}, {R.id.sliding_2_b, "FL"}, {R.id.sliding_2_c, "RL"},
                {R.id.sliding_3_a, "RFL"}, {R.id.sliding_3_f, "RFF"}, {R.id.sliding_3_g, "FFL"}, {R.id.sliding_3_h, "FRF"},
                {R.id.sliding_3_i, "FLF"}, {R.id.sliding_4_a, "FLRF"}, {R.id.sliding_4_b, "RLRL"}};
        for (Object[] layout : layouts) {
            String expected = (String) layout[1];
            // Each layout is dropped on the first panel of the one before and replaces it.
            assertTrue(drop(design, (Integer) layout[0], DesignActivity.activeSession.current.getCells().get(0).name));
            StringBuilder got = new StringBuilder();
            for (int i = 0; i < expected.length(); i++) {
                // Wings are named "0-" plus their position from the left, so the string is read in
                // layout order.
                Wing w = wing("0-" + i);
                // F stands for FixSliding, and a Sliding wing gives the first letter of its grip
                // side in capitals. Any other function gives "?", which cannot match.
                got.append(w.parameters.function == OpeningType.FixSliding ? "F"
                        : w.parameters.function == OpeningType.Sliding ? w.parameters.gripSide.name().substring(0, 1).toUpperCase() : "?");
            }
            System.out.println(design.findViewById((Integer) layout[0]).getTag() + ": " + got);
            assertEquals(expected, got.toString());
            assertEquals(expected.length(), frame().wings.size());
            // n wings side by side need n - 1 mullions between them.
            assertEquals(expected.length() - 1, frame().getAllMullians().size());
        }
    }

    @Test
    public void undoAndRedoStepThroughEdits() {
        DesignActivity design = newItem(false).get();
        // The index of the new item, used to check that undo and redo keep the project's entry
        // pointing at the session's current item.
        int index = DesignActivity.project.items.indexOf(DesignActivity.activeSession.current);
        drop(design, R.id.oneVerticalMullian, "0");
        drop(design, R.id.oneHorizontalMullian, "0-1");
        int[] steps = {R.id.undo, R.id.undo, R.id.undo, R.id.redo, R.id.redo, R.id.redo};
        // Trace from 2 mullions: undo goes to 1, then 0, and a third undo stays at 0. Redo goes to
        // 1, then 2, and a third redo stays at 2.
        int[] mullions = {1, 0, 0, 1, 2, 2};
        for (int i = 0; i < steps.length; i++) {
            design.findViewById(steps[i]).performClick();
            assertEquals(mullions[i], frame().getAllMullians().size());
            assertSame(DesignActivity.activeSession.current, DesignActivity.project.items.get(index));
        }
        // A new edit after an undo drops what could be redone.
        design.findViewById(R.id.undo).performClick();
        drop(design, R.id.verticalPanel, "0-1");
        // The redo has nothing left to apply, so the item keeps one mullion and the new bead.
        design.findViewById(R.id.redo).performClick();
        assertEquals(1, frame().getAllMullians().size());
        assertTrue(panel("0-1").hasBead());
    }

    /** Taps the dimension's label on the drawing and returns the keypad it opens. */
    static AlertDialog tapLabel(DesignActivity design, DimensionLine dim) {
        draw(design);
        // The centre of the label's model bounds is turned into a screen point and tapped.
        Point2 at = screen(dim.labelBounds.centerX(), dim.labelBounds.centerY());
        assertTrue(design.findViewById(R.id.drawing).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.coordX, at.coordY, 0)));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static DimensionLine dim(DimensionKind kind, Orientation orientation) {
        for (DimensionLine d : DesignActivity.activeSession.current.dimensions)
            if (d.dimType == kind && d.orientation == orientation) return d;
        throw new AssertionError("no " + kind + " " + orientation);
    }

    /**
     * Presses a digit key for each character, and '<' presses the delete key. It returns the
     * keypad's display before OK is pressed, then idles so the change is applied.
     */
    static String type(AlertDialog keypad, String digits) {
        int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (char c : digits.toCharArray())
            keypad.findViewById(c == '<' ? R.id.btnDeleteDigit : keys[c - '0']).performClick();
        String shown = ((TextView) keypad.findViewById(R.id.txtResult)).getText().toString();
        keypad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        return shown;
    }

    @Test
    public void keypadResizesFrameAndMovesMullion() {
        DesignActivity design = newItem(false).get();
        drop(design, R.id.oneVerticalMullian, "0");
        AlertDialog keypad = tapLabel(design, dim(DimensionKind.frameDim, Orientation.Horizontal));
        // The keypad opens showing the current width.
        assertEquals("1500", ((TextView) keypad.findViewById(R.id.txtResult)).getText().toString());
        // Typing 0 1 8 0 0 5 and then delete shows 1800, so the leading zero is not kept and the
        // last digit is removed.
        assertEquals("1800", type(keypad, "018005<"));
        assertEquals(1800f, DesignActivity.activeSession.current.getWidth(), 0.01);
        // The mullion stays 750 from the left, and the right part takes the rest: 1800 - 750 =
        // 1050.
        assertEquals("[750, 1050]", dims(DimensionKind.mullianDim, Orientation.Horizontal));

        type(tapLabel(design, dim(DimensionKind.frameDim, Orientation.Vertical)), "900");
        assertEquals(900f, DesignActivity.activeSession.current.getHeight(), 0.01);
        // A number too long for the keypad to apply is ignored.
        type(tapLabel(design, dim(DimensionKind.frameDim, Orientation.Vertical)), "99999999999");
        assertEquals(900f, DesignActivity.activeSession.current.getHeight(), 0.01);
        // Setting the first mullion dimension to 600 moves the mullion, so the second part becomes
        // 1800 - 600 = 1200.
        type(tapLabel(design, dim(DimensionKind.mullianDim, Orientation.Horizontal)), "600");
        assertEquals("[600, 1200]", dims(DimensionKind.mullianDim, Orientation.Horizontal));

        // A width the mullion no longer fits in is rolled back with the item's message.
        type(tapLabel(design, dim(DimensionKind.frameDim, Orientation.Horizontal)), "500");
        System.out.println("Width 500 with the mullion at 600: " + ShadowToast.getTextOfLatestToast());
        assertEquals(LocaleStrings.currentItemInvalidMessage, ShadowToast.getTextOfLatestToast());
        // After the refusal, width and mullions are back to 1800 and [600, 1200]. The project's
        // last entry is still the session's current item.
        assertEquals(1800f, DesignActivity.activeSession.current.getWidth(), 0.01);
        assertEquals("[600, 1200]", dims(DimensionKind.mullianDim, Orientation.Horizontal));
        assertSame(DesignActivity.activeSession.current, DesignActivity.project.items.get(DesignActivity.project.items.size() - 1));
    }

    static String shownNumber(DesignActivity design) {
        return ((TextView) design.findViewById(R.id.txtItemNumber_designActivity)).getText().toString();
    }

    /** A fling across the drawing, on the screen's master layout. */
    static void swipe(DesignActivity design, float dx) {
        draw(design);
        View master = design.findViewById(R.id.linearLayoutMaster);
        View drawing = design.findViewById(R.id.drawing);
        // The centre of the drawing, in the master layout's coordinates, is where the fling
        // starts.
        float x = drawing.getWidth() / 2f, y = drawing.getTop() + drawing.getHeight() / 2f;
        // Down, move and up over 100 ms. A negative dx flings left and a positive dx flings right.
        master.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        master.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        master.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void nextAndPreviousChangeItem() {
        DesignActivity design = newItem(false).get();
        java.util.ArrayList<app.design.FrameItem> items = DesignActivity.project.items;
        // The project already holds two items, and the new one sits at index 2.
        assertEquals(3, items.size());
        int[] steps = {R.id.btnPerviousItem, R.id.btnPerviousItem, R.id.btnPerviousItem, R.id.btnNextItem};
        // Trace from index 2: previous goes to 1, then 0, and a third previous stays at 0. Next
        // returns to 1.
        int[] at = {1, 0, 0, 1};
        for (int i = 0; i < steps.length; i++) {
            design.findViewById(steps[i]).performClick();
            assertSame(items.get(at[i]), DesignActivity.activeSession.current);
            assertEquals(items.get(at[i]).number.toString(), shownNumber(design));
        }
        // A left fling goes to index 2, a second stays there at the last item, and a right fling
        // returns to 1.
        swipe(design, -150);
        assertSame(items.get(2), DesignActivity.activeSession.current);
        swipe(design, -150);
        assertSame(items.get(2), DesignActivity.activeSession.current);
        swipe(design, 150);
        assertSame(items.get(1), DesignActivity.activeSession.current);
        assertEquals(items.get(1).number.toString(), shownNumber(design));
    }

    static void menu(DesignActivity design, int item) {
        android.view.ViewGroup topbar = design.findViewById(R.id.topbar);
        // The last child of the top bar opens the popup menu, and the item is then chosen by its
        // id.
        topbar.getChildAt(topbar.getChildCount() - 1).performClick();
        assertTrue(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0));
    }

    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuEditsSummarisesCopiesClearsAndDeletes() {
        DesignActivity design = newItem(false).get();
        java.util.ArrayList<app.design.FrameItem> items = DesignActivity.project.items;
        drop(design, R.id.oneVerticalMullian, "0");
        // Reset removes the mullion and leaves a single panel.
        menu(design, R.id.resetItem_designActivity);
        assertEquals(0, frame().getAllMullians().size());
        assertEquals(1, DesignActivity.activeSession.current.getCells().size());

        menu(design, R.id.editItemSpec_designActivity);
        ((TextView) latest().findViewById(R.id.txtItemNumber_editItem)).setText("7");
        ((TextView) latest().findViewById(R.id.txtItemQuantity_editItem)).setText("2");
        ((TextView) latest().findViewById(R.id.txtItemName_editItem)).setText("Kitchen");
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.design.FrameItem edited = DesignActivity.activeSession.current;
        assertEquals("7 2 Kitchen", edited.number + " " + edited.quantity + " " + edited.name);
        assertEquals("7", shownNumber(design));

        menu(design, R.id.itemDetails_designActivity);
        String summary = ((TextView) latest().findViewById(R.id.txtItemDimension_itemDetails)).getText() + ", area "
                + ((TextView) latest().findViewById(R.id.txtItemArea_itemDetails)).getText();
        System.out.println("Summary of item 7: " + summary);
        // The size is still 1500 by 1200, because reset keeps the old frame's size.
        assertEquals("1500 * 1200, area 1.80", summary);

        menu(design, R.id.copyItem_designActivity);
        // After item 7, the copy dialog proposes the number 8.
        assertEquals("8", ((TextView) latest().findViewById(R.id.txtItemNumber_CopyItem)).getText().toString());
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(4, items.size());
        assertEquals("8", shownNumber(design));
        // The copy becomes the current item and keeps the 1500 width.
        assertEquals(1500f, DesignActivity.activeSession.current.getWidth(), 0.01);

        menu(design, R.id.deleteItem_designActivity);
        // The negative button keeps all four items, and only the positive button deletes.
        latest().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertEquals(4, items.size());
        menu(design, R.id.deleteItem_designActivity);
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals(3, items.size());
        // Deleting the copy brings back the edited item as the current item, and the screen stays
        // open.
        assertSame(edited, DesignActivity.activeSession.current);
        assertEquals("7", shownNumber(design));
        assertFalse(design.isFinishing());
    }

    @Test
    public void touchHintShowsOnceAndLeavingSavesTheProject() {
        ActivityController<DesignActivity> controller = newItem(false);
        DesignActivity design = controller.get();
        View hint = design.findViewById(R.id.imfTouchHelper);
        // The hint stays hidden until the first draw. That draw shows it and stores a preference
        // flag.
        assertEquals(View.GONE, hint.getVisibility());
        draw(design);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(G.preferences.getBoolean(app.util.Paints.touchHelpShownKey, false));
        // After five seconds of idle time, the hint hides again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, hint.getVisibility());
        // After recreation the stored flag stops the hint from showing a second time.
        controller.recreate();
        design = controller.get();
        draw(design);
        assertEquals(View.GONE, design.findViewById(R.id.imfTouchHelper).getVisibility());

        drop(design, R.id.oneVerticalMullian, "0");
        // Leaving with the back button saves the project. Loading the file shows three items, the
        // last with one mullion and width 1500.
        design.findViewById(R.id.designBack).performClick();
        assertTrue(design.isFinishing());
        controller.pause().stop().destroy();
        app.data.Project saved = app.data.Project.load(DesignActivity.project.file.getPath());
        System.out.println("Saved " + DesignActivity.project.file.getName() + ": " + saved.items.size() + " items");
        assertEquals(3, saved.items.size());
        assertEquals(1, saved.items.get(2).getFirstFrame().mullians.size());
        assertEquals(1500f, saved.items.get(2).getWidth(), 0.01);
    }

    @Test
    public void deletingTheOnlyItemClosesTheScreen() {
        ProjectsActivity projects = TestApp.start().get();
        // A new project starts with no items, so the item added here is its only one.
        projects.findViewById(R.id.btnNewProject).performClick();
        NewProjectActivity newProject = TestApp.open(projects, NewProjectActivity.class).get();
        newProject.findViewById(R.id.btnOK_NewProject).performClick();
        ItemsActivity items = TestApp.open(newProject, ItemsActivity.class).get();
        items.findViewById(R.id.newItemItemsList).performClick();
        NewItemActivity form = TestApp.open(items, NewItemActivity.class).get();
        form.findViewById(R.id.btnOK_NewItem).performClick();
        ActivityController<DesignActivity> controller = TestApp.open(form, DesignActivity.class);
        menu(controller.get(), R.id.deleteItem_designActivity);
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        // Deleting the only item closes the design screen, and the saved file then holds no items.
        assertTrue(controller.get().isFinishing());
        controller.pause();
        assertEquals(0, app.data.Project.load(DesignActivity.project.file.getPath()).items.size());
    }
}
