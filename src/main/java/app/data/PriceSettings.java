/*
 * Loads a set of pricing figures through G.preferences and keeps each one in two forms: the stored
 * text and a parsed Double. Callers can also write the text back. The constructor reads every key
 * at once. Callers change the String fields, for example with text taken by readEditText from an
 * activity's input fields, and then call saveSettings. The Double fields are filled only while
 * loading, so they keep their construction-time values until a new instance is made. The currency
 * unit and decimal places are stored with their own types rather than as price text.
 */
package app.data;

import android.app.Activity;
import android.widget.EditText;

import com.miviza.G;

import app.localization.LocaleStrings;
import app.util.Util;

public class PriceSettings {
	/**
	 * Each price field holds the text exactly as stored under its key, and an empty string means
	 * nothing has been entered.
	 */
	public String upvcOpenFramePrice;
	public String upvcOpenMullionPrice;
	public String upvcOpenWSashPrice;
	public String upvcOpenDSashPrice;
	public String upvcSlidFramePrice;
	public String upvcSlidSashPrice;

	public String alOpenFramePrice;
	public String alOpenMullionPrice;
	public String alOpenWSashPrice;
	public String alOpenDSashPrice;
	public String alSlidFramePrice;
	public String alSlidSashPrice;
	
	public String tiltPrice;
	public String turnPrice;
	public String tiltTurnPrice;	
	public String doorPrice;
	public String slidingPrice;
	public String glassPrice;
	public String upvcPanelPrice;
	public String alPanelPrice;
	public String taxPercent;


	/**
	 * Each cost is parsed from the String field of the same name once, during construction, so
	 * assigning a new price string later leaves its cost unchanged.
	 */
	public Double upvcOpenFrameCost;
	public Double upvcOpenMullionCost;
	public Double upvcOpenWSashCost;
	public Double upvcOpenDSashCost;
	public Double upvcSlidFrameCost;
	public Double upvcSlidSashCost;

	public Double alOpenFrameCost;
	public Double alOpenMullionCost;
	public Double alOpenWSashCost;
	public Double alOpenDSashCost;
	public Double alSlidFrameCost;
	public Double alSlidSashCost;

	public Double tiltCost;
	public Double turnCost;
	public Double tiltTurnCost;
	public Double doorCost;
	public Double slidingCost;
	public Double glassCost;
	public Double upvcPanelCost;
	public Double alPanelCost;
	/**
	 * Parsed from taxPercent the same way as the costs, so an unset tax reads as 0.0.
	 */
	public Double taxPercentValue;
	public String currencyUnit;
	/**
	 * Falls back to 0 when no value has been saved under decimalPlacesKey.
	 */
	public Integer decimalPlaces;

	/**
	 * Every field has its own key, and changing a key string leaves values saved under the old one
	 * unread.
	 */
	private String upvcOpenFramePriceKey = "com.miviza.upvc_open_frame_price_ad";
	private String upvcOpenMullionPriceKey = "com.miviza.upvc_open_mullion_price_ad";
	private String upvcOpenWSashPriceKey = "com.miviza.upvc_open_wSash_price_ad";
	private String upvcOpenDSashPriceKey = "com.miviza.upvc_open_dSash_price_ad";
	private String upvcSlidFramePriceKey = "com.miviza.upvc_slid_frame_price_ad";
	private String upvcSlidSashPriceKey = "com.miviza.upvc_slid_sash_price_ad";

	private String alOpenFramePriceKey = "com.miviza.Al_open_frame_price_ad";
	private String alOpenMullionPriceKey = "com.miviza.Al_open_mullion_price_ad";
	private String alOpenWSashPriceKey = "com.miviza.Al_open_wSash_price_ad";
	private String alOpenDSashPriceKey = "com.miviza.Al_open_dSash_price_ad";
	private String alSlidFramePriceKey = "com.miviza.Al_slid_frame_price_ad";
	private String alSlidSashPriceKey = "com.miviza.Al_slid_sash_price_ad";

	private String tiltPriceKey = "com.miviza.tilt_price_ad";
	private String turnPriceKey = "com.miviza.turn_price_ad";
	private String tiltTurnPriceKey = "com.miviza.tiltTurn_price_ad";
	private String doorPriceKey = "com.miviza.door_price_ad";
	private String slidingPriceKey = "com.miviza.sliding_price_ad";
	private String glassPriceKey = "com.miviza.glass_price_ad";
	private String upvcPanelPriceKey = "com.miviza.upvc_panel_price_ad";
	private String alPanelPriceKey = "com.miviza.Al_panel_price_ad";
	private String taxPercentKey ="com.miviza.tax_percent_ad";
	private String currencyUnitKey = "com.miviza.CurrencyUnit_ad";

	private String decimalPlacesKey = "com.miviza.decimalPlaces_ad";

	public PriceSettings(){
		// Loading happens here, so a fresh instance always reflects whatever is currently stored,
		// and no separate load call is needed.
		this.loadSettings();
	}
	private void loadSettings(){

		// The text fields must be read before the parse block below, because parseValue works on
		// these fields rather than on the keys.
		this.upvcOpenFramePrice = readString( this.upvcOpenFramePriceKey );
		this.upvcOpenMullionPrice = readString( this.upvcOpenMullionPriceKey );
		this.upvcOpenWSashPrice = readString( this.upvcOpenWSashPriceKey );
		this.upvcOpenDSashPrice = readString( this.upvcOpenDSashPriceKey );
		this.upvcSlidFramePrice = readString( this.upvcSlidFramePriceKey );
		this.upvcSlidSashPrice = readString( this.upvcSlidSashPriceKey );

		this.alOpenFramePrice = readString( this.alOpenFramePriceKey );
		this.alOpenMullionPrice = readString( this.alOpenMullionPriceKey );
		this.alOpenWSashPrice = readString( this.alOpenWSashPriceKey );
		this.alOpenDSashPrice = readString( this.alOpenDSashPriceKey );
		this.alSlidFramePrice = readString( this.alSlidFramePriceKey );
		this.alSlidSashPrice = readString( this.alSlidSashPriceKey );

		this.tiltPrice = readString( this.tiltPriceKey );
		this.turnPrice = readString( this.turnPriceKey );
		this.tiltTurnPrice = readString( this.tiltTurnPriceKey );
		this.doorPrice = readString( this.doorPriceKey );
		this.slidingPrice = readString( this.slidingPriceKey );
		this.glassPrice = readString( this.glassPriceKey );
		this.upvcPanelPrice = readString(this.upvcPanelPriceKey);
		this.alPanelPrice = readString(this.alPanelPriceKey);
		this.taxPercent = readString(this.taxPercentKey);

		// A stored text that is neither empty nor a number makes Double.parseDouble throw
		// NumberFormatException, and that exception leaves the constructor.
		this.upvcOpenFrameCost = parseValue( this.upvcOpenFramePrice );
		this.upvcOpenMullionCost = parseValue( this.upvcOpenMullionPrice );
		this.upvcOpenWSashCost = parseValue( this.upvcOpenWSashPrice );
		this.upvcOpenDSashCost = parseValue( this.upvcOpenDSashPrice );
		this.upvcSlidFrameCost = parseValue( this.upvcSlidFramePrice );
		this.upvcSlidSashCost = parseValue( this.upvcSlidSashPrice );

		this.alOpenFrameCost = parseValue( this.alOpenFramePrice );
		this.alOpenMullionCost = parseValue( this.alOpenMullionPrice );
		this.alOpenWSashCost = parseValue( this.alOpenWSashPrice );
		this.alOpenDSashCost = parseValue( this.alOpenDSashPrice );
		this.alSlidFrameCost = parseValue( this.alSlidFramePrice );
		this.alSlidSashCost = parseValue( this.alSlidSashPrice );

		this.tiltCost = parseValue( this.tiltPrice );
		this.turnCost = parseValue( this.turnPrice );
		this.tiltTurnCost = parseValue( this.tiltTurnPrice );
		this.doorCost = parseValue( this.doorPrice );
		this.slidingCost = parseValue( this.slidingPrice );
		this.glassCost = parseValue( this.glassPrice );
		this.upvcPanelCost = parseValue(this.upvcPanelPrice);
		this.alPanelCost = parseValue(this.alPanelPrice);
		this.taxPercentValue = parseValue(this.taxPercent);

		// When no currency has been saved, the symbol supplied by LocaleStrings is used.
		this.currencyUnit = G.preferences
				.getString( this.currencyUnitKey, LocaleStrings.currencySymbol() );
		this.decimalPlaces = G.preferences
				.getInt( this.decimalPlacesKey, 0);
	}//load
	
	/**
	 * A missing key yields "", which parseValue then maps to 0.0.
	 */
	private String readString( String key ){
		return G.preferences.getString( key, "" );
	}
	/**
	 * Each call opens its own editor and applies just one key, so saveSettings issues one apply
	 * per field.
	 */
	private void saveString( String key, String it ){
		G.preferences.edit().putString( key, it ).apply();
	}
	/**
	 * Turns "" into 0.0 and any other text through Double.parseDouble, so "12.5" becomes 12.5 and
	 * "abc" throws.
	 */
	private Double parseValue( String value ){
		if( value.equals("") ) return 0.0;
		else return Double.parseDouble( value );
	}
	
	/**
	 * Casts the view to EditText, so resId must name an EditText in the activity's current layout.
	 * Text that Util.isMeaningful rejects is returned as "", so after saving it parses to 0.0.
	 */
	public static String readEditText( Activity activity, int resId ){
		String s = ((EditText) activity.findViewById(resId)).getText().toString();
		if( Util.isMeaningful(s) == false ) s = "";
		return s;
	}
	/**
	 * Counterpart of readEditText, used to show a stored price string in the same kind of view.
	 */
	public static void setEditText( Activity activity, int resId, String value ){
		((EditText) activity.findViewById( resId )).setText( value );
	}
	
	/**
	 * Only the String fields and the two unit settings are written, and the Double cost fields are
	 * not refreshed. A new PriceSettings is needed to see parsed values of the saved text.
	 */
	public void saveSettings() {
		this.saveString( this.upvcOpenFramePriceKey, this.upvcOpenFramePrice );
		this.saveString( this.upvcOpenMullionPriceKey, this.upvcOpenMullionPrice );
		this.saveString( this.upvcOpenWSashPriceKey, this.upvcOpenWSashPrice );
		this.saveString( this.upvcOpenDSashPriceKey, this.upvcOpenDSashPrice );
		this.saveString( this.upvcSlidFramePriceKey, this.upvcSlidFramePrice );
		this.saveString( this.upvcSlidSashPriceKey, this.upvcSlidSashPrice );

		this.saveString(this.alOpenFramePriceKey, this.alOpenFramePrice);
		this.saveString(this.alOpenMullionPriceKey, this.alOpenMullionPrice);
		this.saveString(this.alOpenWSashPriceKey, this.alOpenWSashPrice);
		this.saveString(this.alOpenDSashPriceKey, this.alOpenDSashPrice);
		this.saveString(this.alSlidFramePriceKey, this.alSlidFramePrice);
		this.saveString(this.alSlidSashPriceKey, this.alSlidSashPrice);

		this.saveString( this.tiltPriceKey, this.tiltPrice );
		this.saveString( this.turnPriceKey, this.turnPrice );
		this.saveString( this.tiltTurnPriceKey, this.tiltTurnPrice );
		this.saveString( this.doorPriceKey, this.doorPrice );
		this.saveString( this.slidingPriceKey, this.slidingPrice );
		this.saveString( this.glassPriceKey, this.glassPrice );
		this.saveString( this.upvcPanelPriceKey, this.upvcPanelPrice );
		this.saveString(this.alPanelPriceKey, this.alPanelPrice);
		this.saveString(this.taxPercentKey, this.taxPercent);
		// decimalPlaces is unboxed for putInt here, so it must not be null when this line runs.
		G.preferences.edit().putString( this.currencyUnitKey, this.currencyUnit ).apply();
		G.preferences.edit().putInt( this.decimalPlacesKey, this.decimalPlaces ).apply();
	}
}
