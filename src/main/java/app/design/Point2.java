/*
 * A mutable 2D point with tolerance-based equality and conversion to a shape point.
 */
package app.design;

import app.model.ProfileItem;
import app.util.Util;

public class Point2 {
	public float coordX, coordY;
	public Point2() {}
	public Point2(float x, float y) {
		coordX = x;
		coordY = y;
	}
	public ShapePoint transform(ProfileItem part) {
		return new ShapePoint(coordX, coordY, part);
	}
	/**
	 * Both axes are compared with Util.nearlyEqual, not with exact float equality.
	 */
	public Boolean isSamePoint(Point2 other) {
		return Util.nearlyEqual(coordX, other.coordX) && Util.nearlyEqual(coordY, other.coordY);
	}
	public String toString() {
		return coordX + " , " + coordY;
	}
}
