/*
 * Robolectric tests for the price settings screen opened from the projects drawer. FIELDS fixes
 * one order for the screen's inputs, and both shown and typeAndLeave follow it. typeAndLeave types
 * values, presses back and drives the screen through its full shutdown; reopening the screen then
 * shows what was saved. estimateOfSample opens the first project's price estimate, so the tests
 * can check that saved prices reach the figures.
 */
package com.miviza;

import static com.miviza.ItemsScreenTest.contextMenu;
import static com.miviza.ItemsScreenTest.firstProject;
import static com.miviza.ItemsScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The price settings screen, reached from the projects drawer, and the estimates that use what it saves. */
@RunWith(RobolectricTestRunner.class)
public class PriceSettingsTest {

    /**
     * The position of each id here is the position of its value in shown's output and in
     * typeAndLeave's arguments.
     */
    static final int[] FIELDS = {R.id.upvc_open_frame, R.id.upvc_open_mullion, R.id.upvc_open_wSash, R.id.upvc_slid_frame,
            R.id.upvc_slid_sash, R.id.tiltTrn_price, R.id.sliding_price, R.id.glass_price, R.id.tax_percent,
            R.id.currency_unit, R.id.decimal_places};

    static ActivityController<PriceSettingActivity> open(ProjectsActivity projects) {
        projects.findViewById(R.id.btnPriceSeting).performClick();
        return TestApp.open(projects, PriceSettingActivity.class);
    }

    static String shown(PriceSettingActivity screen) {
        // Every value is followed by ';', so eleven fields always give eleven separators, even
        // when all of them are empty.
        StringBuilder values = new StringBuilder();
        for (int id : FIELDS) values.append(text(screen, id)).append(';');
        return values.toString();
    }

    /** Types the values into the fields in FIELDS order, then leaves with the back button. */
    static void typeAndLeave(ActivityController<PriceSettingActivity> screen, String... values) {
        // Only the first values.length fields are typed into; any later fields keep what they
        // already hold.
        for (int i = 0; i < values.length; i++)
            ((EditText) screen.get().findViewById(FIELDS[i])).setText(values[i]);
        screen.get().findViewById(R.id.priceSettingBack).performClick();
        assertTrue(screen.get().isFinishing());
        // The whole shutdown runs before the screen is opened again, so the next open reads the
        // saved values.
        screen.pause().stop().destroy();
    }

    static String estimateOfSample(ProjectsActivity projects) {
        // The estimate comes from the first project's context-menu entry and is returned as text
        // by ProjectReportsTest.estimate.
        contextMenu(firstProject(projects), R.id.projectPriceEstimate_projectsList);
        return ProjectReportsTest.estimate(TestApp.open(projects, PriceEstimateActivity.class).get());
    }

    @Test
    public void showsTheSavedPricesSavesWhatWasTypedAndEstimatesUseIt() {
        ProjectsActivity projects = TestApp.start().get();
        ActivityController<PriceSettingActivity> screen = open(projects);
        // A fresh install shows every price empty, "$" as currency and 0 decimal places.
        assertEquals(";;;;;;;;;$;0;", shown(screen.get()));
        typeAndLeave(screen, "20", "10", "15", "12", "11", "30", "25", "40", "10", "EUR", "2");

        // A new instance of the screen must show the eleven values just typed, in FIELDS order.
        assertEquals("20;10;15;12;11;30;25;40;10;EUR;2;", shown(open(projects).get()));
        assertEquals(ProjectReportsTest.SAMPLE_ESTIMATE, estimateOfSample(projects));
    }

    @Test
    public void clearedPricesAndDecimalPlacesSaveAsNothing() {
        ProjectsActivity projects = TestApp.start().get();
        typeAndLeave(open(projects), "20.5", "10", "15", "12", "11", "30", "25", "40", "10", "EUR", "2");
        // Cleared (or meaningless) prices count as 0, and no decimal places rounds every figure to a whole number.
        typeAndLeave(open(projects), "20.5", "", ".", "12", "11", "30", "25", "40", "10", "EUR", "");
        // The "" and "." prices show empty, and the empty decimal places show as 0.
        assertEquals("20.5;;;12;11;30;25;40;10;EUR;0;", shown(open(projects).get()));
        // With 0 places every figure is whole, for example 6.4 m at 12 gives 76.8, which rounds to
        // 77. The rows sum to 661, the 10 % tax of 66.1 shows as 66, and the total is 661 + 66 =
        // 727.
        assertEquals("Frame|10.8|m|216\nSliding Frame|6.4|m|77\nMullion|2.2|m|0\nWindow Sash|7.3|m|0\n"
                        + "Sliding Sash|9|m|99\nTilt & Turn|2|Qty|60\nSliding|1|Qty|25\nGlass|4.6|m²|184\n"
                        + "Sum Of Upper Rows|||661\nTax ( 10 % )|||66\nTotal Sum ( EUR )|||727\n",
                estimateOfSample(projects));
        // An over-long number of decimal places saves as none, with the rest of what was typed.
        typeAndLeave(open(projects), "7", "", "", "", "", "", "", "", "", "EUR", "99999999999");
        // Only the decimal places fall back to 0; the 7 and EUR typed with them are still saved.
        assertEquals("7;;;;;;;;;EUR;0;", shown(open(projects).get()));
    }
}
