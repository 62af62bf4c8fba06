/*
 * Holds the opening type and the grip and handle directions of a wing. It maps the opening type to
 * a localized name key, a price from PriceSettings, an accessory UUID and a sort order. Each
 * lookup switches on function, so a null function throws NullPointerException there.
 */
package app.design;

import java.util.UUID;

import app.data.PriceSettings;
import app.localization.LocaleStrings;

public class WingParameters {

    public String getNameKey() {
        switch (function)
        {
            case Turn: return LocaleStrings.turn;
            case TiltTurn: return LocaleStrings.tiltAndTurn;
            case Tilt: return LocaleStrings.tilt;
            case Door: return LocaleStrings.door;
            case Sliding: return LocaleStrings.slidingOption;
            // FixSliding behaves like the default case in every lookup: an empty name key, a price
            // of 0.0 and a sort order of 0.
            case FixSliding: return "";
            default: return "";
        }
    }

    /**
     * Returns the matching boxed cost field from priceSettings unchanged.
     */
    public Double getPrice(PriceSettings priceSettings) {
        switch (function)
        {
            case Tilt: return priceSettings.tiltCost;
            case Turn: return priceSettings.turnCost;
            case TiltTurn: return priceSettings.tiltTurnCost;
            case Door: return priceSettings.doorCost;
            case Sliding: return priceSettings.slidingCost;
            case FixSliding: return 0.0;
            default:
                return 0.0;
        }
    }

    /**
     * Each function maps to a fixed identifier, which Wing.writeXml serializes. The default case
     * returns null.
     */
    public UUID getAccessoryId() {
        switch (function)
        {
            case Turn: return UUID.fromString("ff1b149c-633f-4003-b0a6-0a796f9dd648");
            case TiltTurn: return UUID.fromString("6654feef-5373-4f38-b4c5-c8c1d2f61af3");
            case Tilt: return UUID.fromString("e3a37e2d-56fe-4783-a105-7c58457f33fa");
            case Door: return UUID.fromString("ee7c8633-a221-4423-a5fa-828bbf0e391a");
            case Sliding: return UUID.fromString("1949f279-5ce2-4434-af3f-ea3326872964");
            case FixSliding: return UUID.fromString("5c2cf279-924f-4f7d-bfa3-89a1d96505e8");
            default: return null;
        }
    }


    /**
     * FixSliding and unlisted values get 0, which places them before the numbered types 7 to 11.
     */
    public Integer getSortOrder() {
        switch (function)
        {
            case Turn: return 7;
            case TiltTurn: return 8;
            case Tilt: return 9;
            case Door: return 10;
            case Sliding: return 11;
            case FixSliding: return 0;
            default: return 0;
        }
    }


    public Direction gripSide;
    public Direction handleSide;
    public OpeningType function;

    public WingParameters(OpeningType function, Direction gripSide, Direction handleSide) {
        this.function = function;
        this.gripSide = gripSide;
        this.handleSide = handleSide;
    }

    /**
     * Leaves all three fields null; copyWithParameters fills them after calling this.
     */
    public WingParameters() {
    }
}
