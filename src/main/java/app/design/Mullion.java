/*
 * Models a dividing bar that is read from XML attributes, sorted by position index and laid out as
 * a measured part. readAttributes runs first so that orientation and part exist; startPoint and
 * endPoint must be set before applyLayout computes the corners.
 */
package app.design;

import app.model.Placement;
import app.util.Util;

import org.xmlpull.v1.XmlPullParser;

public class Mullion extends MeasuredPart implements Comparable {
	public float availableSpace;
	public String quotaString;
	public String surfacePosition;
	public Integer positionIndex;
	public Frame layout;
	public static float parseQuota(float sp, String str) {
		return Float.parseFloat(str);
	}
	public void readAttributes(XmlPullParser xml) {
		// Attribute names are matched exactly as written, and a missing numeric attribute makes
		// the parse calls throw.
		availableSpace = Float.parseFloat(xml.getAttributeValue("", "availiableSpace"));
		orientation = Orientation.valueOf(xml.getAttributeValue("", "direction"));
		positionIndex = Integer.parseInt(xml.getAttributeValue("", "mullianOnePositionIndex"));
		quotaString = xml.getAttributeValue("", "mullianQuotaString");
		part = new Placement();
		part.placementId = Util.uuidFromBase64(xml.getAttributeValue("", "profilePartID"));
		surfacePosition = xml.getAttributeValue("", "surfacePositionCode");
	}
	@Override
	public int compareTo(Object arg0) {
		// Sorts ascending by positionIndex; a null index on either side throws when it is unboxed.
		return positionIndex - ((Mullion)arg0).positionIndex;
	}
	public void applyLayout() {
		corners.orientation = Util.getDirection(startPoint, endPoint);
		corners.profilePart = part;
		computeCorners();
		corners.reset();
	}
	public float getQuota() {
		return parseQuota(availableSpace, quotaString);
	}
}
