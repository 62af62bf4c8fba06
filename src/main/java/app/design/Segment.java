/*
 * Pairs two points by reference; the constructor copies neither point.
 */
package app.design;

public class Segment {
	public Point2 start;
	public Point2 end;
	public Segment() {}
	public Segment(Point2 a, Point2 b) {
		start = a;
		end = b;
	}
}
