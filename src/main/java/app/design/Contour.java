/*
 * Holds a closed outline of profile-tagged points and caches values that recalculate refreshes: a
 * bounding box, width, height and corner angles. offsetContour builds a new four-point outline, in
 * the order bottom-left, bottom-right, top-right, top-left, by moving the bounding-box corners by
 * per-side amounts; offsetBy and computeOpeningOffsets only choose those amounts and the new
 * points' profiles. computeSideProfiles cuts the outline at each mullion with computeOffsetLines
 * and hands each mullion its cut line and offsets. offsetContour does not recalculate its result,
 * so callers must call recalculate before reading its bounds or offsetting it again.
 */
package app.design;

import java.util.ArrayList;

import app.model.ProfileItem;
import app.model.Window;

public class Contour {
	public ArrayList<ShapePoint> points;
	/**
	 * Raw list that SideBuilder reads as Float degrees, where entry i is the angle at point i.
	 */
	public ArrayList cornerAngles;

	/**
	 * The corners of the axis-aligned box around points, which stay null until recalculate runs.
	 */
	public Point2 bottomLeft;
	public Point2 bottomRight;
	public Point2 topLeft;
	public Point2 topRight;

	/**
	 * Width is point 1 X minus point 0 X, and height is point 2 Y minus point 1 Y. Neither is the
	 * box size, and both stay null until recalculate runs.
	 */
	public Float width;
	public Float height;

	public Contour() {
		points = new ArrayList();
		cornerAngles = new ArrayList();
	}

	/**
	 * Reads points 0 to 3. offsetIn is added to Y for a horizontal cut and to X for a vertical
	 * one, both measured from this contour's own points. start, end, startOff and endOff are only
	 * defaults: either orientation replaces them, and the changes stay local. If the orientation
	 * is neither, both contours stay empty. Example: points (0,0),(100,0),(100,80),(0,80),
	 * horizontal, offsetIn 30. The cut runs from (0,30) to (100,30), contourOut spans y 0 to 30
	 * and contourIn spans y 30 to 80.
	 */
	private ArrayList computeOffsetLines(Orientation orientation,
			float offsetIn, float offsetOut, Point2 start, Point2 end,
			Contour contourOut, Contour contourIn, float startOff, float endOff,
			float startAngle, float endAngle, ProfileItem profile) {

		// Splits this contour in two along the offset line and returns the
		// line ends, the end offsets and the angles
		Point2 offsetStart = start;
		Point2 offsetEnd = end;
		if (orientation == Orientation.Horizontal) {
			offsetStart = new Point2(((ShapePoint) points.get(0)).coordX,
					((ShapePoint) points.get(0)).coordY + offsetIn);
			offsetEnd = new Point2(((ShapePoint) points.get(1)).coordX,
					((ShapePoint) points.get(1)).coordY + offsetIn);
			// add points to contour
			contourOut.points.add(points.get(0));
			contourOut.points.add(points.get(1));
			// Point i's profile stands for the edge from point i to point i+1, as
			// SideBuilder.update writes it. So the new point that starts the cut edge takes the
			// mullion profile, and the other new point takes the profile of the original side it
			// continues.
			contourOut.points.add(offsetEnd.transform(profile));
			contourOut.points.add(offsetStart
					.transform(((ShapePoint) points.get(3)).profile));
			contourOut.recalculate();
			// add points to contourIn
			contourIn.points.add(offsetStart.transform(profile));
			contourIn.points.add(offsetEnd
					.transform(((ShapePoint) points.get(1)).profile));
			contourIn.points.add(points.get(2));
			contourIn.points.add(points.get(3));
			contourIn.recalculate();

			// The mullion's offsets come from the original left side (point 3) and right side
			// (point 1) that it meets.
			startOff = ((ShapePoint) points.get(3)).profile.getOffset();
			endOff = ((ShapePoint) points.get(1)).profile.getOffset();

		} else if (orientation == Orientation.Vertical) {
			offsetEnd = new Point2(((ShapePoint) points.get(0)).coordX
					+ offsetIn, ((ShapePoint) points.get(0)).coordY);
			offsetStart = new Point2(((ShapePoint) points.get(3)).coordX
					+ offsetIn, ((ShapePoint) points.get(3)).coordY);
			contourOut.points.add(points.get(0));
			contourOut.points.add(offsetEnd.transform(profile));
			contourOut.points.add(offsetStart
					.transform(((ShapePoint) points.get(2)).profile));
			contourOut.points.add(points.get(3));
			contourOut.recalculate();
			// add points to contourIn
			contourIn.points.add(offsetEnd
					.transform(((ShapePoint) points.get(0)).profile));
			contourIn.points.add(points.get(1));
			contourIn.points.add(points.get(2));
			contourIn.points.add(offsetStart.transform(profile));
			contourIn.recalculate();
			// A vertical cut meets the bottom side (point 0) at its end and the top side (point 2)
			// at its start.
			endOff = ((ShapePoint) points.get(0)).profile.getOffset();
			startOff = ((ShapePoint) points.get(2)).profile.getOffset();
		}

		// computeSideProfiles reads these six entries by index 0 to 5, so their order is fixed.
		// The float values are boxed to Float.
		ArrayList lines = new ArrayList();
		lines.add(offsetStart);
		lines.add(offsetEnd);
		lines.add(startOff);
		lines.add(endOff);
		lines.add(startAngle);
		lines.add(endAngle);
		return lines;
	}

	/**
	 * Needs at least three points, or the width and height lookups throw
	 * IndexOutOfBoundsException.
	 */
	private void computeBounds() {
		// Resets cornerAngles to four entries of 90, whatever the point count. SideBuilder halves
		// these into miter angles of 45.
		cornerAngles = new ArrayList();
		cornerAngles.add(90f);
		cornerAngles.add(90f);
		cornerAngles.add(90f);
		cornerAngles.add(90f);

		// Find Bounding Box
		float BIG = 100000;
		// The bounds come out exact only for coordinates within plus or minus 100000, because the
		// search starts from that value.
		float maxX = -BIG;
		float maxY = -BIG;
		float minX = BIG;
		float minY = BIG;
		for (ShapePoint p : (ArrayList<ShapePoint>) points) {
			if (p.coordX < minX)
				minX = p.coordX;
			if (p.coordX > maxX)
				maxX = p.coordX;
			if (p.coordY < minY)
				minY = p.coordY;
			if (p.coordY > maxY)
				maxY = p.coordY;
		}
		Point2 l = new Point2(minX, minY);
		Point2 r = new Point2(maxX, minY);
		Point2 t = new Point2(maxX, maxY);
		Point2 tl = new Point2(minX, maxY);
		bottomLeft = l;
		bottomRight = r;
		topRight = t;
		topLeft = tl;

		// With (0,0),(100,0),(100,80),(0,80) these give 100 and 80, but a differently ordered
		// outline can give zero or negative values.
		width = ((Point2) points.get(1)).coordX
				- ((Point2) points.get(0)).coordX;
		height = ((Point2) points.get(2)).coordY
				- ((Point2) points.get(1)).coordY;
	}

	public void recalculate() {
		computeBounds();
	}

	/**
	 * Every side gets zero extra offset, so each corner moves only by its points' own profile
	 * offsets. Every new point is tagged with the frame's DoubleGlazingBead item. Needs bounds
	 * from recalculate.
	 */
	public Contour offsetBy(Window frame) {
		ArrayList offset = new ArrayList();
		ArrayList profiles = new ArrayList();
		for (int i = 0; i < points.size(); i++) {
			offset.add(0f);
			profiles.add(frame
					.findItem(SectionType.DoubleGlazingBead));
		}

		Contour contour = offsetContour(offset, profiles);
		return contour;
	}

	// Splits the contour along each mullion in turn and returns the resulting
	// parts
	public ArrayList computeSideProfiles(ArrayList mullions, ArrayList profiles) {
		// getQuota is measured from point 0 of the piece being cut. Each mullion after the first
		// cuts the inner piece left by the one before it. The result holds one outer piece per
		// mullion plus the last inner piece: two mullions give three contours, and no mullions
		// give an empty list.
		ArrayList list = new ArrayList();
		Contour previous = this;
		for (int i = 0; i < mullions.size(); i++) {
			Mullion mullion = (Mullion) mullions.get(i);

			// availableSpace is the size of this whole contour, not of the piece being cut.
			if (mullion.orientation == Orientation.Horizontal)
				mullion.availableSpace = this.height;
			else if (mullion.orientation == Orientation.Vertical)
				mullion.availableSpace = this.width;

			Point2 start = new Point2();
			Point2 end = new Point2();
			Contour contourOut = new Contour();
			Contour contourIn = new Contour();
			// The two 90 degree arguments become the mullion's miter angles unchanged; they are
			// not halved.
			ArrayList lines = previous.computeOffsetLines(mullion.orientation,
					mullion.getQuota(), 0f, start, end, contourOut,
					contourIn, 0f, 0f, 90f, 90f, mullion.part.item);
			list.add(contourOut);
			mullion.startPoint = (Point2) lines.get(0);
			mullion.endPoint = (Point2) lines.get(1);
			mullion.offset = (Float) lines.get(2);
			mullion.endOffset = (Float) lines.get(3);
			mullion.corners.startMiterAngle = (Float) lines.get(4);
			mullion.corners.endMiterAngle = (Float) lines.get(5);
			mullion.applyLayout();

			// Only the final inner piece is kept, because each earlier one is cut again by the
			// next mullion.
			if (i < mullions.size() - 1)
				previous = contourIn;
			else
				list.add(contourIn);
		}
		return list;
	}

	/**
	 * profiles must line up with points by index. Entry i is read for sliding sash caps and also
	 * becomes new point i's profile. Any other window type or profile type leaves offset 0.
	 */
	public Contour computeOpeningOffsets(Window window, ArrayList profiles) {
		ArrayList offsets = new ArrayList();
		for (int i = 0; i < points.size(); i++) {
			float off = 0f;
			if (window.windowType == SashType.Opening)
				off = window.width;
			else if (window.windowType == SashType.TwoRailSliding
					|| window.windowType == SashType.OneRailSliding) {
				if (((ShapePoint) points.get(i)).profile.type == SectionType.Frame)
					off = -1f * window.depth;
				else if (((ShapePoint) points.get(i)).profile.type == SectionType.SlidingSashCap) {
					// Example: a cap profile of size 40 against a profile of size 60 and thickness
					// 10 gives -(60+10)/2 + 40/2 = -15.
					off = (((ProfileItem) profiles.get(i)).size + ((ProfileItem) profiles
							.get(i)).thickness)
							* -1f / 2f
							+ ((ShapePoint) points.get(i)).profile.size / 2f;
				}
			}
			offsets.add(off);
		}
		return offsetContour(offsets, profiles);
	}

	/**
	 * Needs bounds from recalculate and at least four entries each in points, offset and profiles;
	 * only indexes 0 to 3 are read. Each box corner moves by the sum of the offsets of the two
	 * sides that meet there, and positive values move toward the middle. Example: a box from (0,0)
	 * to (100,80), every profile offset 5 and extra offsets 0, gives (5,5),(95,5),(95,75),(5,75).
	 */
	public Contour offsetContour(ArrayList offset, ArrayList profiles) {
		Contour contour = new Contour();

		Point2 bl = bottomLeft;
		Point2 br = bottomRight;
		Point2 tr = topRight;
		Point2 tl = topLeft;
		Point2 corners[] = new Point2[] { bl, br, tr, tl };

		contour.points.add(new ShapePoint(corners[0].coordX
				+ ((ShapePoint) points.get(3)).profile.getOffset()
				+ ((Float) offset.get(3)),
				corners[0].coordY
						+ ((ShapePoint) points.get(0)).profile.getOffset()
						+ ((Float) offset.get(0)),
				(ProfileItem) profiles.get(0)));

		contour.points.add(new ShapePoint(corners[1].coordX
				- ((ShapePoint) points.get(1)).profile.getOffset()
				- ((Float) offset.get(1)),
				corners[1].coordY
						+ ((ShapePoint) points.get(0)).profile.getOffset()
						+ ((Float) offset.get(0)),
				(ProfileItem) profiles.get(1)));

		contour.points.add(new ShapePoint(corners[2].coordX
				- ((ShapePoint) points.get(1)).profile.getOffset()
				- ((Float) offset.get(1)),
				corners[2].coordY
						- ((ShapePoint) points.get(2)).profile.getOffset()
						- ((Float) offset.get(2)),
				(ProfileItem) profiles.get(2)));

		contour.points.add(new ShapePoint(corners[3].coordX
				+ ((ShapePoint) points.get(3)).profile.getOffset()
				+ ((Float) offset.get(3)),
				corners[3].coordY
						- ((ShapePoint) points.get(2)).profile.getOffset()
						- ((Float) offset.get(2)),
				(ProfileItem) profiles.get(3)));
		return contour;
	}
}
