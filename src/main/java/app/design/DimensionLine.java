/*
 * Turns one measured distance into drawable dimension geometry. Callers set start, end, value,
 * orientation, dimType and offset, then call layout. layout shifts the endpoints sideways by the
 * offset and measures the rounded value as text. It then builds two end ticks and two runs that
 * stop at a centered label gap, plus the label anchors and bounds.
 */
package app.design;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.util.Paints;

import java.util.ArrayList;
import java.util.Locale;

public class DimensionLine {

	public DimensionKind dimType;
	
	public Object source;
	/**
	 * start and end are inputs; labelStart and labelEnd are written by layout.
	 */
	public Point2 start, end, labelStart, labelEnd;
	public float value;
	public Orientation orientation;
	public ArrayList<Segment> segments;
	public float offset;
	public DimensionedShape shape;
	public RectF labelBounds;
	public Paint paint;
	public boolean isLast;

	public DimensionLine() {
		
		isLast = false;
		segments = new ArrayList<>();
		offset = 0;
	}

	/**
	 * Only the Horizontal and Vertical branches fill in segment points and label positions, so
	 * orientation must be one of those.
	 */
	public void layout() {
	
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(Paints.lineWidth);

		// The offset is in units of Paints.dimensionSpacing. For example, offset 2 with
		// dimensionSpacing 10 moves the line 20 units, down in y when horizontal and left in x
		// otherwise.
		final float off = offset * Paints.dimensionSpacing;
		Point2 s, e;
		
		// Any other kind keeps the Paint's default text size.
		if(dimType == DimensionKind.frameDim) {
			
			paint.setTextSize(Paints.frameDimensionTextSize);
		}
		else if(dimType == DimensionKind.mullianDim) {

			paint.setTextSize(Paints.mullionDimensionTextSize);
		}
		
		s = new Point2(); 
		e = new Point2();
		
		// shift the dimension line away from the measured edge
		if(orientation == Orientation.Horizontal) {
			
			s = new Point2(start.coordX, start.coordY - off);

			e = new Point2(end.coordX, end.coordY - off);
		}
		else 
		{
			s = new Point2(start.coordX - off, start.coordY);

			e = new Point2(end.coordX - off, end.coordY);
		}
		
		// Locale.ENGLISH keeps ASCII digits on any device locale, and %.0f rounds to a whole
		// number, so 1234.6 prints as 1235.
		final String text = String.format(Locale.ENGLISH, "%.0f", value);
		
		final Rect textBounds = new Rect();
		
		paint.getTextBounds(text, 0, text.length(), textBounds);
		
		// The label gap is the text width plus 5, centered on the midpoint. From x 0 to 100 with
		// text 30 wide, the gap is 35 and the runs stop at 32.5 and 67.5.
		final float labelWidth = paint.measureText(text) + 5;
		
		Segment seg1, seg2, seg3, seg4;
		
		seg1 = new Segment();
		seg2 = new Segment();
		seg3 = new Segment();
		seg4 = new Segment();
		
		float labelSpace = 0;
		
		if(orientation == Orientation.Horizontal) {

			labelSpace = labelWidth / 2;
			
			final Point2 m1 = new Point2((s.coordX + e.coordX) / 2 - labelSpace, s.coordY), m2 = new Point2((s.coordX + e.coordX) / 2 + labelSpace, e.coordY);
			
			// seg1 and seg3 are end ticks across the line, 2 × Paints.tickSize long. seg2 and
			// seg4 run from each end in to the label gap.
			seg1.start = new Point2(s.coordX, s.coordY + Paints.tickSize);
			seg1.end = new Point2(s.coordX, s.coordY - Paints.tickSize);
	
			seg2.start = new Point2(s.coordX, s.coordY);
			seg2.end = new Point2(m1.coordX, m1.coordY);
			
			seg3.start = new Point2(e.coordX, e.coordY + Paints.tickSize);
			seg3.end = new Point2(e.coordX, e.coordY - Paints.tickSize);
			
			seg4.start = new Point2(e.coordX, e.coordY);
			seg4.end = new Point2(m2.coordX, m2.coordY);
			
			// textBounds.height() is an int, so halving truncates: text 15 high moves the label
			// down by 7.
			labelStart = new Point2(m1.coordX, m1.coordY - textBounds.height() / 2);
			labelEnd = new Point2(m2.coordX, m2.coordY - textBounds.height() / 2);
			
			labelBounds = new RectF();
			labelBounds.left = labelStart.coordX - Paints.labelPadding;
			labelBounds.right = labelEnd.coordX + Paints.labelPadding;
			// top is placed above the text and bottom below it, so top is numerically larger than
			// bottom. This is y-up, as in getHatchLines, which walks from bottomLeft up to
			// topLeft.
			labelBounds.bottom = labelStart.coordY - Paints.labelPadding;
			labelBounds.top = labelStart.coordY + textBounds.height() + Paints.labelPadding;
		}
		else if(orientation == Orientation.Vertical) {

			labelSpace = labelWidth / 2;
			
			final Point2 m1 = new Point2(s.coordX, (s.coordY + e.coordY) / 2 - labelSpace), m2 = new Point2(e.coordX, (s.coordY + e.coordY) / 2 + labelSpace);
			
			seg1.start = new Point2(s.coordX + Paints.tickSize, s.coordY);
			seg1.end = new Point2(s.coordX - Paints.tickSize, s.coordY);

			seg2.start = new Point2(s.coordX, s.coordY);
			seg2.end = new Point2(m1.coordX, m1.coordY);
			
			seg3.start = new Point2(e.coordX + Paints.tickSize, e.coordY);
			seg3.end = new Point2(e.coordX - Paints.tickSize, e.coordY);
			
			seg4.start = new Point2(e.coordX, e.coordY);
			seg4.end = new Point2(m2.coordX, m2.coordY);
			
			// Vertical labels sit half a text height right of the line; the left bound reaches
			// back a full text width.
			labelStart = new Point2(m1.coordX + textBounds.height() / 2, m1.coordY);
			labelEnd = new Point2(m2.coordX + textBounds.height() / 2, m2.coordY);
			
			labelBounds = new RectF();
			labelBounds.left = labelStart.coordX - textBounds.width() - Paints.labelPadding;
			labelBounds.right = labelEnd.coordX + Paints.labelPadding;
			labelBounds.bottom = labelStart.coordY - Paints.labelPadding;
			labelBounds.top = labelEnd.coordY + Paints.labelPadding;
		}
		
		// Nothing is cleared first, so each call appends four more segments in this order.
		segments.add(seg1);
		segments.add(seg2);
		segments.add(seg3);
		segments.add(seg4);
	}
	
}
