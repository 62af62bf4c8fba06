/*
 * A Point2 that carries a ProfileItem, read from and written to a shapePoint XML element with X, Y
 * and a base64 profile ID.
 */
package app.design;

import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import app.model.ProfileItem;
import app.util.Util;

public class ShapePoint extends Point2 {
	public ProfileItem profile;

	public ShapePoint(float x, float y, ProfileItem item) {
		coordX = x;
		coordY = y;
		profile = item;
	}

	/**
	 * Builds a new ProfileItem that holds only typeId. If X or Y is missing, getAttributeValue
	 * returns null and parseFloat throws, and the error is wrapped in a RuntimeException.
	 */
	public void readXml(XmlPullParser xpp) {
		try {
			coordX = Float.parseFloat(xpp.getAttributeValue("", "X"));
			coordY = Float.parseFloat(xpp.getAttributeValue("", "Y"));
			profile = new ProfileItem();
			profile.typeId = Util.uuidFromBase64(xpp.getAttributeValue("",
					"profileID"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void writeXml(XmlSerializer xw) {
		try {
			xw.startTag("", "shapePoint");
			// Locale.ENGLISH keeps the dot as the decimal separator. Only one decimal is written,
			// so 12.34 is stored and read back as 12.3.
			xw.attribute("", "X", String.format(Locale.ENGLISH, "%.1f", coordX));
			xw.attribute("", "Y", String.format(Locale.ENGLISH, "%.1f", coordY));
			xw.attribute("", "profileID", Util.uuidToBase64(profile.typeId));
			xw.endTag("", "shapePoint");
			return;

		} catch (Exception e) {
			// As in readXml, a write failure is rethrown, so the save keeps the old file.
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}

	public ShapePoint() {
	}

}
