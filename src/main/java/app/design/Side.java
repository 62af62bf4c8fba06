/*
 * Stores geometry that SideBuilder computes and offers interpolation over it. Its XML round trip
 * keeps only the placement ID.
 */
package app.design;

import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import app.model.Placement;
import app.util.Util;

/**
 * One edge of a contour with a profile: outer and inner corner pairs, the contour points it runs
 * between, and a miter angle in degrees at each end.
 */
public class Side {
	public Point2 outerStart, outerEnd;
	public Point2 innerStart, innerEnd;

	public Point2 startPoint, endPoint;

	public float startMiterAngle;
	public Placement profilePart;
	public Direction position;
	public Orientation orientation;
	public float endMiterAngle;

	public Side() {
	}

	public Side(Placement part) {
		profilePart = part;
	}

	/**
	 * t1 runs along the side and t2 runs across it, from the outer edge (0) to the inner edge (1).
	 * For example, pointAt(0.5, 0.5) lies halfway between the two midpoints.
	 */
	public Point2 pointAt(float t1, float t2) {
		// Interpolate between inner and outer side
		Point2 a = outerPointAt(t1);
		Point2 b = innerPointAt(t1);
		return new Point2(a.coordX + t2 * (b.coordX - a.coordX), a.coordY + t2
				* (b.coordY - a.coordY));
	}

	/**
	 * Runs from innerEnd at t = 0 to innerStart at t = 1, the reverse of outerPointAt. This works
	 * because SideBuilder puts innerEnd near the side's start point, so both edges begin at the
	 * same end at t = 0.
	 */
	public Point2 innerPointAt(float t) {
		return new Point2(innerEnd.coordX + t * (innerStart.coordX - innerEnd.coordX),
				innerEnd.coordY + t * (innerStart.coordY - innerEnd.coordY));
	}

	public float innerLength() {
		return Util.distance(innerEnd, innerStart);
	}

	public Point2 outerPointAt(float t) {
		return new Point2(outerStart.coordX + t * (outerEnd.coordX - outerStart.coordX), outerStart.coordY
				+ t * (outerEnd.coordY - outerStart.coordY));
	}

	public float outerLength() {
		return Util.distance(outerStart, outerEnd);
	}

	public void reset() {
	}

	/**
	 * Copies only the placement; corners, points, angles, position and orientation are left unset.
	 */
	public Side copy() {
		Side s = new Side();
		s.profilePart = profilePart;
		return s;
	}

	public Point2[] corners() {
		return new Point2[] { outerStart, outerEnd, innerStart, innerEnd };
	}

	/**
	 * Reads only profilePartID, into a new Placement that holds just placementId. No corners or
	 * angles are restored.
	 */
	public void readXml(XmlPullParser xpp) {
		profilePart = new Placement();
		profilePart.placementId = Util.uuidFromBase64(xpp.getAttributeValue("",
				"profilePartID"));
	}

	public void writeXml(XmlSerializer xw) {
		try {
			xw.startTag("", "side");
			xw.attribute("", "positionCode", "");
			xw.attribute("", "profilePartID",
					Util.uuidToBase64(profilePart.placementId));

			xw.attribute(
					"",
					"reinforceProfilePartID",
					Util.uuidToBase64(UUID.fromString("00000000-0000-0000-0000-000000000000")));
			xw.endTag("", "side");

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

}
