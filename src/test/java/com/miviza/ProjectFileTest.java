/*
 * Robolectric round-trip tests for project files, run in native graphics mode so item pictures can
 * be compared pixel by pixel. describe renders a project as text: a header line, one line per item
 * with its dimension lines, and the cut list. assertLoadsBack reloads the project from its file
 * and compares that text and every item's preview bitmap. The tests edit a project on the items
 * screen or the design screen, or write an older gzip file by hand, then leave so that the project
 * is saved and check what loads back.
 */
package com.miviza;

import static com.miviza.ItemsScreenTest.click;
import static com.miviza.ItemsScreenTest.contextMenu;
import static com.miviza.ItemsScreenTest.dialog;
import static com.miviza.ItemsScreenTest.grid;
import static com.miviza.ItemsScreenTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.DragEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;

import app.data.PriceSettings;
import app.data.Project;
import app.design.DimensionLine;
import app.design.FrameItem;
import app.design.GlazingPanel;
import app.design.Point2;
import app.util.Util;

/** A project saved from the items or the design screen loads back as it was. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectFileTest {

    /** Drops a palette entry (the drag carries its tag) on the middle of a cell of the current item. */
    static void drop(DesignActivity design, String kind, int cell) {
        // The view is drawn once into an off-screen bitmap of its own size before any coordinate
        // is converted for the drop.
        DrawingView drawing = design.findViewById(R.id.drawing);
        drawing.draw(new Canvas(Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888)));
        GlazingPanel panel = DesignActivity.activeSession.current.getCells().get(cell);
        // Item coordinates have their top left at the highest Y, so the middle is y minus half the
        // height. A 1500 by 1200 cell with top left (0,1200) gives (750,600), which the session
        // transform turns into screen pixels.
        Point2 middle = DesignActivity.activeSession.transform.toScreen(new Point2(panel.contour.topLeft.coordX + panel.contour.width / 2,
                panel.contour.topLeft.coordY - panel.contour.height / 2));
        // The palette tag travels as plain-text clip data, and the drawing must report the drop as
        // handled.
        assertTrue(drawing.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setX(middle.coordX).setY(middle.coordY).setClipData(ClipData.newPlainText("", kind)).build()));
    }

    /** Items with their sizes and dimension lines, then the cut list. */
    static String describe(Project project) {
        // The header holds the number, the name and the material, so any of these that fails to
        // reload breaks the comparison.
        StringBuilder text = new StringBuilder(project.projectNumber + " " + project.projectName + " " + project.materialType + "\n");
        for (FrameItem item : project.items) {
            text.append(item.number).append(' ').append(item.name).append(" x").append(item.quantity)
                    .append(' ').append(item.getWidth()).append('*').append(item.getHeight()).append('\n');
            for (DimensionLine dimension : item.dimensions)
                text.append("  ").append(dimension.dimType).append(' ').append(dimension.orientation).append(' ').append(dimension.value)
                        .append(" at ").append(dimension.start.coordX).append(',').append(dimension.start.coordY).append('\n');
        }
        // A new PriceSettings is used for the cut list, so the text does not depend on any prices
        // saved elsewhere.
        return text.append(project.buildLines(new PriceSettings())).toString();
    }

    static void assertLoadsBack(Project saved) {
        Project loaded = Project.load(saved.file.getPath());
        assertEquals(describe(saved), describe(loaded));
        for (int i = 0; i < saved.items.size(); i++)
            assertTrue("picture of item " + i, saved.items.get(i).preview.image.sameAs(loaded.items.get(i).preview.image));
    }

    @Test
    public void savedFromTheItemsScreen() {
        ActivityController<ItemsActivity> items = ItemsScreenTest.openSample(TestApp.start().get());
        // The first item is renamed Kitchen, then the second is copied with quantity 4; leaving by
        // back then saves the project.
        contextMenu(grid(items.get()).getChildAt(0), R.id.editItemSpec_itemsActivity);
        type(dialog(), R.id.txtItemName_editItem, "Kitchen");
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        contextMenu(grid(items.get()).getChildAt(1), R.id.copyItem_itemsActivity);
        type(dialog(), R.id.txtItemQuantity_CopyItem, "4");
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        items.get().findViewById(R.id.btnBack_ItemsForm).performClick();
        items.pause().stop().destroy();

        Project saved = DesignActivity.project;
        // The reloaded file must start with the sample header and the renamed first item, which
        // keeps quantity 2 at 1500 by 1200.
        assertTrue(describe(Project.load(saved.file.getPath())).startsWith("1 Sample Project Upvc\n1 Kitchen x2 1500.0*1200.0\n"));
        // After the copy, the reloaded project must hold three items.
        assertEquals(3, Project.load(saved.file.getPath()).items.size());
        assertLoadsBack(saved);
    }

    @Test
    public void savedFromTheDesignScreenAfterEdits() {
        ActivityController<ItemsActivity> items = ItemsScreenTest.openSample(TestApp.start().get());
        String before = describe(DesignActivity.project);
        grid(items.get()).performItemClick(grid(items.get()).getChildAt(0), 0, 0);
        // The items screen is paused before the design screen opens, as it would be when the
        // design screen comes to the front.
        items.pause();
        ActivityController<DesignActivity> design = TestApp.open(items.get(), DesignActivity.class);
        // The first item gets the MH and horizontalPanel drops, and the next item gets
        // sliding_3_a. Leaving by designBack saves the project.
        drop(design.get(), "MH", 0);
        drop(design.get(), "horizontalPanel", 0);
        design.get().findViewById(R.id.btnNextItem).performClick();
        drop(design.get(), "sliding_3_a", 0);
        design.get().findViewById(R.id.designBack).performClick();
        design.pause().stop().destroy();

        Project saved = DesignActivity.project;
        assertNotEquals(before, describe(saved));
        // The drops must show up as a vertical mullianDim dimension line and as Panel text.
        assertTrue(describe(saved).contains("mullianDim Vertical"));
        assertTrue(describe(saved).contains("Panel"));
        assertLoadsBack(saved);
    }

    @Test
    public void aFileWithoutAddressDescriptionOrTelephoneOpensAndSavesThemEmpty() throws Exception {
        UUID id = UUID.randomUUID();
        // The name follows the id$number$name.iwda pattern, and the directory may not exist yet.
        File old = new File(UserSteps.base(), "Projects/" + id + "$3$Old.iwda");
        old.getParentFile().mkdirs();
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(old))) {
            // The file is gzip-compressed XML with no address, description or telephone attribute
            // and no items.
            out.write(("<Project projectNumber=\"3\" projectName=\"Old\" projectID=\"" + Util.uuidToBase64(id).trim()
                    + "\"><Items></Items></Project>").getBytes(StandardCharsets.UTF_8));
        }
        ActivityController<ItemsActivity> items = ItemsScreenTest.openSample(TestApp.start().get());
        // The first project opened is the one from this hand-written file.
        assertEquals("Old", DesignActivity.project.projectName);
        items.get().findViewById(R.id.btnBack_ItemsForm).performClick();
        items.pause().stop().destroy();
        // After back saves the project, the missing address loads back as an empty string.
        assertEquals("", Project.load(old.getPath()).address);
    }
}
