/*
 * Builds a read-only price estimate table for the project placed in the static project field
 * before the activity starts. Item rows come from project.buildLines and alternate between a plain
 * and a light blue background. A thin separator follows, and then the total rows from
 * project.buildTotals. A single PriceSettings instance feeds both row lists and the price column
 * header, so they all use the same prices and currency.
 */
package com.miviza;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.data.PriceSettings;
import app.data.Project;
import app.localization.LocaleStrings;
import app.localization.ToolbarHelper;
import app.util.Util;

public class PriceEstimateActivity extends Activity {

	/**
	 * Must be set by the caller before starting; a null value throws at the first buildLines call.
	 */
	public static Project project;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.price_estimate_form);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ToolbarHelper.adjustTopBar((LinearLayout) findViewById(R.id.topbar));
		}
		ImageButton closeBtn = (ImageButton) this.findViewById(R.id.priceEstimateBack);
		closeBtn.setOnClickListener(new ClosePriceEstimateListener(this));

		final LinearLayout table = (LinearLayout) this.findViewById(R.id.priceEstimateLinearLayout);

		PriceSettings priceSettings = new PriceSettings();

		ArrayList<ArrayList<String>> rows = project.buildLines(priceSettings);
		// Starts false, so the first row is plain and the second tinted; with five rows, the
		// first, third and fifth stay plain.
		boolean hasBg = false;
		for (ArrayList<String> columns : rows) {
			final View tableRow = Util.createTableRow(this, columns, false);
			if (hasBg) tableRow.setBackgroundColor(Color.argb(255, 227, 241, 249));
			table.addView(tableRow);
			hasBg = !hasBg;
		}

		final ImageView separator = new ImageView(this);
		// The height of 2 is in pixels, since LayoutParams sizes are pixel values.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
		separator.setLayoutParams(params);
		separator.setBackgroundColor(G.appContext.getResources().getColor(R.color.spacing_line_color));
		table.addView(separator);

		rows = project.buildTotals(priceSettings);
		for (ArrayList<String> columns : rows) {
			// Only the row that is the same object as rows.get(2) gets true. buildTotals must
			// return at least three rows, otherwise get(2) throws on the first pass.
			final View tableRow = Util.createTableRow(this, columns, columns == rows.get(2));
			table.addView(tableRow);
		}

		LocaleStrings.setTextViewText(this, R.id.m184_1, LocaleStrings.itemsList);
		LocaleStrings.setTextViewText(this, R.id.m185_1, LocaleStrings.amount);
		LocaleStrings.setTextViewText(this, R.id.m186_1, LocaleStrings.unit);
		// With a currency unit of "USD", for example, the header reads the localized price label
		// followed by " ( USD )".
		LocaleStrings.setTextViewText(this, R.id.m187_1, LocaleStrings.price + " ( " + priceSettings.currencyUnit + " )");
		LocaleStrings.setTextViewText(this, R.id.m191_1, LocaleStrings.priceEstimation);
	}
}
