/*
 * Keeps one Side per contour point and derives each side's geometry from the points and from the
 * profile items of the side and its neighbours. Callers set contour, call initSides, and then a
 * subclass calls update. update copies each side's item onto its point, recalculates the contour,
 * builds every side in index order and labels sides 0 to 3 down, right, up and left. Index
 * arithmetic wraps, so side i runs from point i to point i+1 and the last side runs back to point
 * 0.
 */
package app.design;

import java.util.ArrayList;

import app.model.Placement;
import app.util.Util;

public abstract class SideBuilder {

	public Contour contour;
	public ArrayList<Side> sides; // Side has an associated profilePart to it

	public String name;

	public SideBuilder() {
		sides = new ArrayList();
	}

	/**
	 * Counted from the contour's points, not from sides. update and buildAll rely on the two
	 * counts matching, which initSides ensures.
	 */
	public int sideCount() {
		return contour.points.size();
	}

	/**
	 * Orientation must be set before either corner step, because both branch on it. The corner
	 * steps read only the neighbours' profileParts, not their geometry, so the order in which
	 * sides are built does not matter.
	 */
	private void buildSide(int index) {
		setMiterAngles(index);
		setOrientation(index);
		setOuterCorners(index);
		setInnerCorners(index);
		((Side) sides.get(index)).reset();
	}

	/**
	 * Each corner angle is shared by the two sides that meet there, so each side takes half at
	 * each of its ends.
	 */
	private void setMiterAngles(int index) {
		((Side) sides.get(index)).startMiterAngle = (Float) contour.cornerAngles.get(index) / 2f;
		// The last side wraps to point 0. contour.cornerAngles holds four entries, so a contour
		// with more points fails here.
		int nextIndex = (index < (sideCount() - 1)) ? index + 1 : 0;
		((Side) sides.get(index)).endMiterAngle = (Float) contour.cornerAngles.get(nextIndex) / 2f;
	}

	/**
	 * If Util.getDirection returns neither Horizontal nor Vertical, both corner steps leave the
	 * corners unset, though setOuterCorners still sets startPoint and endPoint.
	 */
	private void setOrientation(int index) {
		int next = (index < contour.points.size() - 1) ? index + 1 : 0;
		((Side) sides.get(index)).orientation = Util.getDirection(
				(Point2) contour.points.get(index), (Point2) contour.points.get(next));
	}

	/**
	 * Each inner corner moves across the side by this side's profile size, and along it by the
	 * size of the neighbouring side at that end: the previous side at the start point, the next
	 * side at the end point. Example: side 0 from (0,0) to (100,0) with every size 5 takes the
	 * else branch and gives innerEnd (-5,-5) and innerStart (105,-5).
	 */
	private void setInnerCorners(int index) {
		int nextIndex = (index < (sideCount() - 1)) ? index + 1 : 0;
		int previousIndex = (index > 0) ? index - 1 : sideCount() - 1;
		if (((Side) sides.get(index)).orientation == Orientation.Horizontal) {
			// True when the side runs toward larger or nearly equal X.
			if (Util.lessOrNearlyEqual(((ShapePoint) contour.points.get(nextIndex)).coordX,
					((ShapePoint) contour.points.get(index)).coordX)) // right
			{
				((Side) sides.get(index)).innerEnd =
						new Point2(((ShapePoint) contour.points.get(index)).coordX
								+ ((Side) sides.get(previousIndex)).profilePart.item.size,
								((ShapePoint) contour.points.get(index)).coordY
								+ ((Side) sides.get(index)).profilePart.item.size);
				((Side) sides.get(index)).innerStart =
						new Point2(((ShapePoint) contour.points.get(nextIndex)).coordX
								- ((Side) sides.get(nextIndex)).profilePart.item.size,
								((ShapePoint) contour.points.get(nextIndex)).coordY
								+ ((Side) sides.get(index)).profilePart.item.size);
			} else {
				((Side) sides.get(index)).innerEnd =
						new Point2(((ShapePoint) contour.points.get(index)).coordX
								- ((Side) sides.get(previousIndex)).profilePart.item.size,
								((ShapePoint) contour.points.get(index)).coordY
								- ((Side) sides.get(index)).profilePart.item.size);
				((Side) sides.get(index)).innerStart =
						new Point2(((ShapePoint) contour.points.get(nextIndex)).coordX
								+ ((Side) sides.get(nextIndex)).profilePart.item.size,
								((ShapePoint) contour.points.get(nextIndex)).coordY
								- ((Side) sides.get(index)).profilePart.item.size);

			}
		} else if (((Side) sides.get(index)).orientation == Orientation.Vertical) {
			// True when the side runs toward larger or nearly equal Y.
			if (Util.lessOrNearlyEqual(((ShapePoint) contour.points.get(nextIndex)).coordY,
					((ShapePoint) contour.points.get(index)).coordY)) // up
			{
				((Side) sides.get(index)).innerEnd =
						new Point2(((ShapePoint) contour.points.get(index)).coordX
								- ((Side) sides.get(index)).profilePart.item.size,
								((ShapePoint) contour.points.get(index)).coordY
								+ ((Side) sides.get(previousIndex)).profilePart.item.size);
				((Side) sides.get(index)).innerStart =
						new Point2(((ShapePoint) contour.points.get(nextIndex)).coordX
								- ((Side) sides.get(index)).profilePart.item.size,
								((ShapePoint) contour.points.get(nextIndex)).coordY
								- ((Side) sides.get(nextIndex)).profilePart.item.size);
			} else {
				((Side) sides.get(index)).innerEnd =
						new Point2(((ShapePoint) contour.points.get(index)).coordX
								+ ((Side) sides.get(index)).profilePart.item.size,
								((ShapePoint) contour.points.get(index)).coordY
								- ((Side) sides.get(previousIndex)).profilePart.item.size);
				((Side) sides.get(index)).innerStart =
						new Point2(((ShapePoint) contour.points.get(nextIndex)).coordX
								+ ((Side) sides.get(index)).profilePart.item.size,
								((ShapePoint) contour.points.get(nextIndex)).coordY
								+ ((Side) sides.get(nextIndex)).profilePart.item.size);
			}
		}// else if
	}// method

	/**
	 * Both outer corners move by the profile depth on both axes; orientation and the comparison of
	 * the two points set the signs. Example: side 0 from (0,0) to (100,0) with depth 10 takes the
	 * else branch and gives outerStart (10,10) and outerEnd (90,10).
	 */
	private void setOuterCorners(int index) {
		int nextIndex = (index < (sideCount() - 1)) ? index + 1 : 0;
		if (((Side) sides.get(index)).orientation == Orientation.Horizontal) {
			if (Util.lessOrNearlyEqual(((ShapePoint) contour.points.get(nextIndex)).coordX,
					((ShapePoint) contour.points.get(index)).coordX)) // right
			{
				((Side) sides.get(index)).outerStart =
						new Point2(((ShapePoint) contour.points.get(index)).coordX
								- ((Side) sides.get(index)).profilePart.item.depth,
								((ShapePoint) contour.points.get(index)).coordY
								- ((Side) sides.get(index)).profilePart.item.depth);
				((Side) sides.get(index)).outerEnd =
						new Point2(((ShapePoint) contour.points.get(nextIndex)).coordX
								+ ((Side) sides.get(index)).profilePart.item.depth,
								((ShapePoint) contour.points.get(nextIndex)).coordY
								- ((Side) sides.get(index)).profilePart.item.depth);
			} else {
				((Side) sides.get(index)).outerStart =
						new Point2(((ShapePoint) contour.points.get(index)).coordX
								+ ((Side) sides.get(index)).profilePart.item.depth,
								((ShapePoint) contour.points.get(index)).coordY
								+ ((Side) sides.get(index)).profilePart.item.depth);
				((Side) sides.get(index)).outerEnd =
						new Point2(((ShapePoint) contour.points.get(nextIndex)).coordX
								- ((Side) sides.get(index)).profilePart.item.depth,
								((ShapePoint) contour.points.get(nextIndex)).coordY
								+ ((Side) sides.get(index)).profilePart.item.depth);
			}
		} else if (((Side) sides.get(index)).orientation == Orientation.Vertical) {
			// Example: side 1 from (100,0) to (100,80) with depth 10 takes the else branch and
			// gives outerStart (90,10) and outerEnd (90,70).
			if (Util.lessOrNearlyEqual(((ShapePoint) contour.points.get(nextIndex)).coordY,
					((ShapePoint) contour.points.get(index)).coordY)) // up
			{
				((Side) sides.get(index)).outerStart =
						new Point2(((ShapePoint) contour.points.get(index)).coordX
								+ ((Side) sides.get(index)).profilePart.item.depth,
								((ShapePoint) contour.points.get(index)).coordY
								- ((Side) sides.get(index)).profilePart.item.depth);
				((Side) sides.get(index)).outerEnd =
						new Point2(((ShapePoint) contour.points.get(nextIndex)).coordX
								+ ((Side) sides.get(index)).profilePart.item.depth,
								((ShapePoint) contour.points.get(nextIndex)).coordY
								+ ((Side) sides.get(index)).profilePart.item.depth);
			} else {
				((Side) sides.get(index)).outerStart =
						new Point2(((ShapePoint) contour.points.get(index)).coordX
								- ((Side) sides.get(index)).profilePart.item.depth,
								((ShapePoint) contour.points.get(index)).coordY
								+ ((Side) sides.get(index)).profilePart.item.depth);
				((Side) sides.get(index)).outerEnd =
						new Point2(((ShapePoint) contour.points.get(nextIndex)).coordX
								- ((Side) sides.get(index)).profilePart.item.depth,
								((ShapePoint) contour.points.get(nextIndex)).coordY
								- ((Side) sides.get(index)).profilePart.item.depth);
			}
		}
		((Side) sides.get(index)).startPoint = (Point2) contour.points.get(index);
		((Side) sides.get(index)).endPoint = (Point2) contour.points.get(nextIndex);
	}

	private void buildAll() // <- Generate (rebuild) the Contour Lines
	{
		// The loop runs to sideCount, so sides must hold at least that many entries.
		for (int i = 0; i < sideCount(); i++)
			buildSide(i);
		assignPositions();
	}

	protected void update()
	{
		// Point i receives side i's item. Contour's offset and split methods read these point
		// profiles, while the corner steps here read the sides' items directly.
		for (int i = 0; i < sides.size(); i++)
		{
			Side side = (Side)sides.get(i);
			((ShapePoint) contour.points.get(i)).profile = side.profilePart.item;
		}
		// Must run before buildAll, because it resets the corner angles and bounds that the miter
		// angles and corners read.
		contour.recalculate();
		buildAll();
	}

	/**
	 * Builds the count from the contour's points, so contour must be set first. Every side
	 * references the same Placement object: replacing one side's profilePart leaves the others
	 * alone, but editing that object's fields changes them all.
	 */
	public void initSides(Placement placement)
	{
		sides.clear();
		for (int i = 0; i < sideCount(); i++) {
			sides.add(new Side(placement));
		}
	}

	// Expects a four-sided contour
	private void assignPositions() {
		((Side) sides.get(0)).position = Direction.down;
		((Side) sides.get(1)).position = Direction.right;
		((Side) sides.get(2)).position = Direction.up;
		((Side) sides.get(3)).position = Direction.left;
	}
}
