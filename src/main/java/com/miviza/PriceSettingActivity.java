/*
 * Lets the user edit prices for uPVC and aluminum profiles per meter, accessories, glass and
 * panels per square meter, plus the tax percent, currency symbol and decimal places. loadFields
 * creates a PriceSettings instance and copies each value into its EditText. saveFields reads every
 * field back into that same instance and calls saveSettings. There is no save button: onPause
 * calls saveFields, so the values are stored each time the screen leaves the foreground.
 * loadFields must run in onCreate before any onPause, because saveFields writes into the
 * priceSettings field that loadFields sets.
 */
package com.miviza;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.data.PriceSettings;
import app.localization.LocaleStrings;
import app.localization.ToolbarHelper;
import app.util.Paints;
import app.util.Util;

public class PriceSettingActivity extends Activity {

	/**
	 * Shared between loadFields and saveFields; it is null until loadFields runs, and saveFields
	 * writes into it without checking.
	 */
	PriceSettings priceSettings;

	private void loadFields() {
		// Each call starts from a new PriceSettings instance, replacing any earlier one.
		priceSettings = new PriceSettings();

		// The static helper writes one price into the EditText with the given id. The ids used
		// here and in saveFields must stay in step, or a field would show one value and save it
		// into another.
		PriceSettings.setEditText(this, R.id.upvc_open_frame, priceSettings.upvcOpenFramePrice);
		PriceSettings.setEditText(this, R.id.upvc_open_mullion, priceSettings.upvcOpenMullionPrice);
		PriceSettings.setEditText(this, R.id.upvc_open_wSash, priceSettings.upvcOpenWSashPrice);
		PriceSettings.setEditText(this, R.id.upvc_open_dSash, priceSettings.upvcOpenDSashPrice);
		PriceSettings.setEditText(this, R.id.upvc_slid_frame, priceSettings.upvcSlidFramePrice);
		PriceSettings.setEditText(this, R.id.upvc_slid_sash, priceSettings.upvcSlidSashPrice);

		PriceSettings.setEditText(this, R.id.Al_open_frame, priceSettings.alOpenFramePrice);
		PriceSettings.setEditText(this, R.id.Al_open_mullion, priceSettings.alOpenMullionPrice);
		PriceSettings.setEditText(this, R.id.Al_open_wSash, priceSettings.alOpenWSashPrice);
		PriceSettings.setEditText(this, R.id.Al_open_dSash, priceSettings.alOpenDSashPrice);
		PriceSettings.setEditText(this, R.id.Al_slid_frame, priceSettings.alSlidFramePrice);
		PriceSettings.setEditText(this, R.id.Al_slid_sash, priceSettings.alSlidSashPrice);

		PriceSettings.setEditText(this, R.id.turn_price, priceSettings.turnPrice);
		PriceSettings.setEditText(this, R.id.tiltTrn_price, priceSettings.tiltTurnPrice);
		PriceSettings.setEditText(this, R.id.tilt_price, priceSettings.tiltPrice);
		PriceSettings.setEditText(this, R.id.door_price, priceSettings.doorPrice);
		PriceSettings.setEditText(this, R.id.sliding_price, priceSettings.slidingPrice);

		PriceSettings.setEditText(this, R.id.glass_price, priceSettings.glassPrice);
		PriceSettings.setEditText(this, R.id.upvc_panel_price, priceSettings.upvcPanelPrice);
		PriceSettings.setEditText(this, R.id.Al_panel_price, priceSettings.alPanelPrice);

		PriceSettings.setEditText(this, R.id.tax_percent, priceSettings.taxPercent);

		// The currency unit and decimal places bypass the price helper and are written as plain
		// text.
		EditText field = (EditText) findViewById(R.id.currency_unit);
		field.setText(priceSettings.currencyUnit);
		field = (EditText) findViewById(R.id.decimal_places);
		// decimalPlaces is converted with toString, so it must not be null here.
		field.setText(priceSettings.decimalPlaces.toString());
	}

	protected void saveFields() {
		// Each price is read back from the same id used in loadFields and overwrites the loaded
		// value, whether or not the user changed it.
		priceSettings.upvcOpenFramePrice = PriceSettings.readEditText(this, R.id.upvc_open_frame);
		priceSettings.upvcOpenMullionPrice = PriceSettings.readEditText(this, R.id.upvc_open_mullion);
		priceSettings.upvcOpenWSashPrice = PriceSettings.readEditText(this, R.id.upvc_open_wSash);
		priceSettings.upvcOpenDSashPrice = PriceSettings.readEditText(this, R.id.upvc_open_dSash);
		priceSettings.upvcSlidFramePrice = PriceSettings.readEditText(this, R.id.upvc_slid_frame);
		priceSettings.upvcSlidSashPrice = PriceSettings.readEditText(this, R.id.upvc_slid_sash);

		priceSettings.alOpenFramePrice = PriceSettings.readEditText(this, R.id.Al_open_frame);
		priceSettings.alOpenMullionPrice = PriceSettings.readEditText(this, R.id.Al_open_mullion);
		priceSettings.alOpenWSashPrice = PriceSettings.readEditText(this, R.id.Al_open_wSash);
		priceSettings.alOpenDSashPrice = PriceSettings.readEditText(this, R.id.Al_open_dSash);
		priceSettings.alSlidFramePrice = PriceSettings.readEditText(this, R.id.Al_slid_frame);
		priceSettings.alSlidSashPrice = PriceSettings.readEditText(this, R.id.Al_slid_sash);

		priceSettings.turnPrice = PriceSettings.readEditText(this, R.id.turn_price);
		priceSettings.tiltTurnPrice = PriceSettings.readEditText(this, R.id.tiltTrn_price);
		priceSettings.tiltPrice = PriceSettings.readEditText(this, R.id.tilt_price);
		priceSettings.doorPrice = PriceSettings.readEditText(this, R.id.door_price);
		priceSettings.slidingPrice = PriceSettings.readEditText(this, R.id.sliding_price);

		priceSettings.glassPrice = PriceSettings.readEditText(this, R.id.glass_price);
		priceSettings.upvcPanelPrice = PriceSettings.readEditText(this, R.id.upvc_panel_price);
		priceSettings.alPanelPrice = PriceSettings.readEditText(this, R.id.Al_panel_price);
		priceSettings.taxPercent = PriceSettings.readEditText(this, R.id.tax_percent);

		EditText field = (EditText) findViewById(R.id.currency_unit);
		// The currency text is stored exactly as typed, including an empty string.
		priceSettings.currencyUnit = field.getText().toString();

		field = (EditText) findViewById(R.id.decimal_places);
		// Text that is not a whole number in int range, such as "", "2.5" or an over-long number,
		// stores 0 decimal places.
		String text = field.getText().toString();
		if (Util.isInteger(text)) priceSettings.decimalPlaces = Integer.parseInt(text);
		else
			priceSettings.decimalPlaces = 0;

		// Runs only after every field has been copied into priceSettings, so the save sees the
		// whole form.
		priceSettings.saveSettings();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, because a window feature cannot be added once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.price_setting_form);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ToolbarHelper.adjustTopBar((LinearLayout) findViewById(R.id.topbar));
		}

		// Filling the fields here, before the first onPause, also gives saveFields the non-null
		// priceSettings it needs.
		loadFields();

		ImageButton closeBtn = (ImageButton) this.findViewById(R.id.priceSettingBack);
		closeBtn.setOnClickListener(new ClosePriceSettingListener(this));

		LocaleStrings.setTextViewText(this, R.id.m160_1, LocaleStrings.priceSetting);
		// The unit in parentheses marks profile prices as per meter; the glass and panel heading
		// below uses square meters through Paints.squareSymbol.
		LocaleStrings.setTextViewText(this, R.id.m161_1, LocaleStrings.upvcProfiles + " ( m )");
		LocaleStrings.setTextViewText(this, R.id.m162_1, LocaleStrings.aluminumProfiles + " ( m )");

		LocaleStrings.setTextViewText(this, R.id.m163_1, LocaleStrings.frame);
		LocaleStrings.setTextViewText(this, R.id.m164_1, LocaleStrings.mullion);
		LocaleStrings.setTextViewText(this, R.id.m165_1, LocaleStrings.windowSash);
		LocaleStrings.setTextViewText(this, R.id.m166_1, LocaleStrings.doorSash);
		LocaleStrings.setTextViewText(this, R.id.m167_1, LocaleStrings.slidingFrame);
		LocaleStrings.setTextViewText(this, R.id.m168_1, LocaleStrings.slidingSash);

		// The six profile labels are set again on the _2 views, mirroring the second set of six
		// profile price fields.
		LocaleStrings.setTextViewText(this, R.id.m163_2, LocaleStrings.frame);
		LocaleStrings.setTextViewText(this, R.id.m164_2, LocaleStrings.mullion);
		LocaleStrings.setTextViewText(this, R.id.m165_2, LocaleStrings.windowSash);
		LocaleStrings.setTextViewText(this, R.id.m166_2, LocaleStrings.doorSash);
		LocaleStrings.setTextViewText(this, R.id.m167_2, LocaleStrings.slidingFrame);
		LocaleStrings.setTextViewText(this, R.id.m168_2, LocaleStrings.slidingSash);

		LocaleStrings.setTextViewText(this, R.id.m169_1, LocaleStrings.accessoriesQty);
		LocaleStrings.setTextViewText(this, R.id.m170_1, LocaleStrings.turn);
		LocaleStrings.setTextViewText(this, R.id.m171_1, LocaleStrings.tiltAndTurn);
		LocaleStrings.setTextViewText(this, R.id.m172_1, LocaleStrings.tilt);
		LocaleStrings.setTextViewText(this, R.id.m173_1, LocaleStrings.door);
		LocaleStrings.setTextViewText(this, R.id.m174_1, LocaleStrings.slidingOption);

		LocaleStrings.setTextViewText(this, R.id.m175_1, LocaleStrings.glassAndPanel + " ( m" + Paints.squareSymbol + " )");
		LocaleStrings.setTextViewText(this, R.id.m176_1, LocaleStrings.glass);
		LocaleStrings.setTextViewText(this, R.id.m177_1, LocaleStrings.upvcPanel);
		LocaleStrings.setTextViewText(this, R.id.m178_1, LocaleStrings.aluminumPanel);

		LocaleStrings.setTextViewText(this, R.id.m180_1, LocaleStrings.other);
		LocaleStrings.setTextViewText(this, R.id.m181_1, LocaleStrings.tax + " ( % )");
		LocaleStrings.setTextViewText(this, R.id.m189_1, LocaleStrings.currencySymbol);
		LocaleStrings.setTextViewText(this, R.id.m190_1, LocaleStrings.decimalPlaces);
	}

	@Override
	protected void onPause() {
		// Saving before super.onPause stores the form whenever the activity leaves the foreground,
		// whether through the back button, a switch to another app or the start of another screen.
		saveFields();
		super.onPause();
	}
}
