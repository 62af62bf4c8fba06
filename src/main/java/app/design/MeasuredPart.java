/*
 * Computes the four corner points of a straight profile part from its start and end points, its
 * two inset offsets and the miter angle at each end. Subclasses set orientation, startPoint,
 * endPoint, offset, endOffset, part with its item and the angles in corners, then call
 * computeCorners, which writes the results back into corners.
 */
package app.design;

import app.model.Placement;
import app.util.Util;

public abstract class MeasuredPart {
	public Placement part;
	public Side corners = new Side();
	public Orientation orientation;
	public Point2 startPoint;
	public Point2 endPoint;
	public float offset;
	public float endOffset;
	// angles are in degrees; 0.017453292519943295 converts them to radians
	public void computeCorners() {
		// Horizontal parts run left to right: the start moves right by offset, the end moves left
		// by endOffset, outer corners sit at coordY minus getOffset() and inner ones at coordY
		// plus getOffset().
		if (orientation == Orientation.Horizontal) {
			// A 90 degree end is cut straight across, so both corners at that end share one x.
			if (Util.nearlyEqual(corners.startMiterAngle, 90.0F)) {
				corners.outerStart = new Point2(startPoint.coordX + offset, startPoint.coordY - part.item.getOffset());
				corners.innerEnd = new Point2(startPoint.coordX + offset, startPoint.coordY + part.item.getOffset());
			} else {
				// A mitered end spreads its two corners apart along x by getOffset()/tan(angle),
				// in opposite directions; with angle 45 and getOffset() 10, the outer corner moves
				// 10 back and the inner corner 10 forward.
				corners.outerStart = new Point2(startPoint.coordX + offset - part.item.getOffset() / (float)Math.tan(
					corners.startMiterAngle * 0.017453292519943295 ),startPoint.coordY - part.item.getOffset());
				corners.innerEnd = new Point2(startPoint.coordX + offset + part.item.getOffset() / (float)Math.tan(
					corners.startMiterAngle * 0.017453292519943295 ),startPoint.coordY + part.item.getOffset());
			}
			if (Util.nearlyEqual(corners.endMiterAngle, 90.0F)) {
				corners.outerEnd = new Point2(endPoint.coordX - endOffset, endPoint.coordY - part.item.getOffset());
				corners.innerStart = new Point2(endPoint.coordX - endOffset, endPoint.coordY + part.item.getOffset());
			} else {
				corners.outerEnd = new Point2(endPoint.coordX - endOffset + part.item.getOffset() / (float)Math.tan(
					corners.endMiterAngle * 0.017453292519943295),endPoint.coordY - part.item.getOffset());
				corners.innerStart = new Point2(endPoint.coordX - endOffset - part.item.getOffset() / (float)Math.tan(
					corners.endMiterAngle * 0.017453292519943295),endPoint.coordY + part.item.getOffset());
			}
		}
		else if (orientation == Orientation.Vertical) {
			// Vertical parts lower the start y by offset and raise the end y by endOffset, with
			// corners at x minus and plus getOffset(); any other orientation leaves corners
			// unchanged.
			if (Util.nearlyEqual(corners.startMiterAngle, 90.0F)) {
				corners.outerStart = new Point2(startPoint.coordX - part.item.getOffset(), startPoint.coordY - offset);
				corners.innerEnd = new Point2(startPoint.coordX + part.item.getOffset(), startPoint.coordY - offset);
			} else {
				corners.outerStart = new Point2(startPoint.coordX - part.item.getOffset(), startPoint.coordY - offset +
					part.item.getOffset() / (float)Math.tan(corners.startMiterAngle * 0.017453292519943295) );
				corners.innerEnd = new Point2(startPoint.coordX + part.item.getOffset(), startPoint.coordY - offset -
					part.item.getOffset() / (float)Math.tan(corners.startMiterAngle * 0.017453292519943295));
			}
			if (Util.nearlyEqual(corners.endMiterAngle, 90.0F)) {
				corners.outerEnd = new Point2(endPoint.coordX - part.item.getOffset(), endPoint.coordY + endOffset);
				corners.innerStart = new Point2(endPoint.coordX + part.item.getOffset(), endPoint.coordY + endOffset);
			} else {
				corners.outerEnd = new Point2(endPoint.coordX - part.item.getOffset(), endPoint.coordY + endOffset -
					part.item.getOffset() / (float)Math.tan(corners.endMiterAngle * 0.017453292519943295));
				corners.innerStart = new Point2(endPoint.coordX + part.item.getOffset(), endPoint.coordY + endOffset +
					part.item.getOffset() / (float)Math.tan(corners.endMiterAngle * 0.017453292519943295));
			}
		}
	}
}
