/*
 * Checks the project summary dialog and the price estimate screen for the bundled sample project,
 * priced with savePrices. Each report is reached both from the project list's context menu and
 * from the items screen's menu. summary and estimate flatten a whole report into one "|"-separated
 * string, so a single assertEquals compares every value. The items-screen path works on the open
 * project in memory: an unsaved quantity edit changes the summary, and PriceEstimateActivity
 * shares DesignActivity's project object.
 */
package com.miviza;

import static com.miviza.ItemsScreenTest.click;
import static com.miviza.ItemsScreenTest.contextMenu;
import static com.miviza.ItemsScreenTest.dialog;
import static com.miviza.ItemsScreenTest.firstProject;
import static com.miviza.ItemsScreenTest.grid;
import static com.miviza.ItemsScreenTest.itemsMenu;
import static com.miviza.ItemsScreenTest.text;
import static com.miviza.ItemsScreenTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.data.PriceSettings;

/** Project summary and price estimate, from the project list's context menu and the items screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class ProjectReportsTest {

    /** Prices as the price settings screen stores them: UPVC and aluminium profiles differ. */
    static void savePrices() {
        // Every test calls this after TestApp.start, so these values are stored before any report
        // is opened. Prices are strings, as the settings screen keeps them.
        PriceSettings prices = new PriceSettings();
        prices.upvcOpenFramePrice = "20";
        prices.upvcOpenMullionPrice = "10";
        prices.upvcOpenWSashPrice = "15";
        prices.upvcSlidFramePrice = "12";
        prices.upvcSlidSashPrice = "11";
        prices.alOpenFramePrice = "50";
        prices.tiltTurnPrice = "30";
        prices.slidingPrice = "25";
        prices.glassPrice = "40";
        prices.upvcPanelPrice = "7";
        prices.alPanelPrice = "100";
        prices.taxPercent = "10";
        prices.currencyUnit = "EUR";
        prices.decimalPlaces = 2;
        prices.saveSettings();
    }

    /**
     * Each line is quantity × unit price. Frame is 10.8 × 20 = 216, Sliding Frame 6.4 × 12 = 76.8,
     * Mullion 2.2 × 10 = 22, Window Sash 7.3 × 15 = 109.5, Sliding Sash 9 × 11 = 99, Tilt & Turn 2
     * × 30 = 60, Sliding 1 × 25 = 25 and Glass 4.6 × 40 = 184. These add up to 792.3. Tax at 10 %
     * is 79.23, giving a total of 871.53.
     */
    static final String SAMPLE_ESTIMATE = "Frame|10.8|m|216\nSliding Frame|6.4|m|76.8\nMullion|2.2|m|22\nWindow Sash|7.3|m|109.5\n"
            + "Sliding Sash|9|m|99\nTilt & Turn|2|Qty|60\nSliding|1|Qty|25\nGlass|4.6|m²|184\n"
            + "Sum Of Upper Rows|||792.3\nTax ( 10 % )|||79.23\nTotal Sum ( EUR )|||871.53\n";

    /** The estimate's table, a line per row, cells separated by "|". */
    static String estimate(PriceEstimateActivity screen) {
        // The price column's header carries the currency unit stored by savePrices.
        assertEquals("Price ( EUR )", text(screen, R.id.m187_1));
        StringBuilder rows = new StringBuilder();
        LinearLayout table = screen.findViewById(R.id.priceEstimateLinearLayout);
        for (int i = 0; i < table.getChildCount(); i++) {
            // Only LinearLayout children are treated as rows; any other child of the table adds no
            // line.
            if (!(table.getChildAt(i) instanceof LinearLayout)) continue;
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            List<String> cells = new ArrayList<>();
            // Every cell is read as a TextView. Empty cells give empty strings, which produces
            // rows such as "Sum Of Upper Rows|||792.3".
            for (int c = 0; c < row.getChildCount(); c++) cells.add(((TextView) row.getChildAt(c)).getText().toString());
            rows.append(String.join("|", cells)).append('\n');
        }
        return rows.toString();
    }

    static String summary(AlertDialog dialog) {
        // The fields are read in a fixed order: number, name, item count, profile length, area,
        // glass area and estimated price. The expected strings follow the same order.
        int[] ids = {R.id.txtProjectNumber_projectDetails, R.id.txtProjectName_projectDetails, R.id.txtProjectItemsCount_projectDetails,
                R.id.txtProjectProfileLength_projectDetails, R.id.txtProjectArea_projectDetails,
                R.id.txtProjectGlassArea_projectDetails, R.id.txtProjectEstimatedPrice_projectDetails};
        List<String> values = new ArrayList<>();
        for (int id : ids) values.add(text(dialog, id));
        return String.join("|", values);
    }

    @Test
    public void summaryFromTheListAndFromTheItemsMenu() {
        ProjectsActivity projects = TestApp.start().get();
        savePrices();
        contextMenu(firstProject(projects), R.id.projectDetails_projectsList);
        // The estimated price equals the estimate's total of 871.53, followed by the currency in
        // brackets.
        assertEquals("1|Sample Project|3|35.8|6.12|4.6|871.53 ( EUR )", summary(dialog()));
        // The first summary is closed before the items screen opens, so the next summary read is a
        // new dialog.
        click(dialog(), AlertDialog.BUTTON_NEUTRAL);

        ItemsActivity items = ItemsScreenTest.openSample(projects).get();
        itemsMenu(items, R.id.projectDetails_itemsList);
        assertEquals("1|Sample Project|3|35.8|6.12|4.6|871.53 ( EUR )", summary(dialog()));
        // The items menu reports the open project with its unsaved edits: item 2 (1800 x 1400) now counts twice.
        contextMenu(grid(items).getChildAt(1), R.id.editItemSpec_itemsActivity);
        // Raising item 2's quantity to 2 adds one more 1800 × 1400 window. The count goes from 3
        // to 4, the area from 6.12 to 8.64 (plus 1.8 × 1.4 = 2.52), the glass from 4.6 to 6.5 and
        // the price from 871.53 to 1,174.8. Nothing is saved before the menu is used again.
        type(dialog(), R.id.txtItemQuantity_editItem, "2");
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        itemsMenu(items, R.id.projectDetails_itemsList);
        assertEquals("1|Sample Project|4|51.2|8.64|6.5|1,174.8 ( EUR )", summary(dialog()));
    }

    @Test
    public void priceEstimateFromTheListAndFromTheItemsMenu() {
        ProjectsActivity projects = TestApp.start().get();
        savePrices();
        contextMenu(firstProject(projects), R.id.projectPriceEstimate_projectsList);
        // The menu item starts PriceEstimateActivity; open builds that screen from the intent the
        // projects screen started.
        ActivityController<PriceEstimateActivity> fromList = TestApp.open(projects, PriceEstimateActivity.class);
        assertEquals(SAMPLE_ESTIMATE, estimate(fromList.get()));
        fromList.get().findViewById(R.id.priceEstimateBack).performClick();
        // The back button finishes the estimate screen rather than starting another one.
        assertTrue(fromList.get().isFinishing());

        ItemsActivity items = ItemsScreenTest.openSample(projects).get();
        itemsMenu(items, R.id.projectPriceEstimate_itemsList);
        PriceEstimateActivity fromItems = TestApp.open(items, PriceEstimateActivity.class).get();
        // The estimate opened from the items screen uses the very Project object the design screen
        // holds, not a copy loaded from disk.
        assertSame(DesignActivity.project, PriceEstimateActivity.project);
        assertEquals(SAMPLE_ESTIMATE, estimate(fromItems));
    }

    @Test
    public void anAluminiumProjectIsPricedWithAluminiumPricesAndItsPanel() {
        NewProjectActivity.isEditing = false;
        // TestApp.start does not reset selectedItemIndex, so it is set to -1 here before the item
        // screens are used.
        ItemsActivity.selectedItemIndex = -1;
        ProjectsActivity projects = TestApp.start().get();
        savePrices();
        projects.findViewById(R.id.btnNewProject).performClick();
        NewProjectActivity form = TestApp.open(projects, NewProjectActivity.class).get();
        ((RadioButton) form.findViewById(R.id.rdoAluminum)).setChecked(true);
        // Aluminium is checked before OK, so the new project is created as an aluminium one.
        form.findViewById(R.id.btnOK_NewProject).performClick();
        ActivityController<ItemsActivity> items = TestApp.open(form, ItemsActivity.class);
        items.get().findViewById(R.id.newItemItemsList).performClick();
        NewItemActivity newItem = TestApp.open(items.get(), NewItemActivity.class).get();
        newItem.findViewById(R.id.btnOK_NewItem).performClick();
        // The items screen is paused while the design screen covers it. It is resumed only after
        // the design screen is destroyed, so it sees the added panel when its menu is used.
        items.pause();
        ActivityController<DesignActivity> design = TestApp.open(newItem, DesignActivity.class);
        // Drops a horizontal panel into position 0 of the new item's design.
        ProjectFileTest.drop(design.get(), "horizontalPanel", 0);
        design.get().findViewById(R.id.designBack).performClick();
        design.pause().stop().destroy();
        items.resume();

        itemsMenu(items.get(), R.id.projectPriceEstimate_itemsList);
        // Aluminium prices apply. The frame is 5.4 × 50 = 270 and the panel 1.6 × 100 = 160, which
        // sum to 430. Tax at 10 % is 43, giving a total of 473. The UPVC frame price of 20 would
        // have given a frame of 108.
        assertEquals("Frame|5.4|m|270\nPanel|1.6|m²|160\n"
                + "Sum Of Upper Rows|||430\nTax ( 10 % )|||43\nTotal Sum ( EUR )|||473\n",
                estimate(TestApp.open(items.get(), PriceEstimateActivity.class).get()));
    }
}
