/*
 * Builds the dimension annotations for a framed shape and reads and writes its contour as XML.
 * createDimensions starts with the overall width and height. It then sorts vertical mullions by x
 * and horizontal ones by y, and adds one span per gap, each measured from the previous mullion. A
 * closing span runs to the frame edge. The returned lines carry values, orientation and source
 * only; no endpoints are set here.
 */
package app.design;

import java.util.ArrayList;

import app.model.MaterialId;
import app.model.Window;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class DimensionedShape extends Frame {

	public ArrayList createDimensions() {

		final ArrayList dimensions = new ArrayList();
		
		// Spans are measured from coordinate 0, not from the contour's left or bottom edge.
		float lastX = 0, lastY = 0;

		DimensionLine dim = null;
	
		dim = new DimensionLine();
		dim.dimType = DimensionKind.frameDim;
		dim.value = contour.width;
		dim.orientation = Orientation.Horizontal;
		dim.shape = this;
		dim.source = this;
		dimensions.add(dim);

		dim = new DimensionLine();
		dim.dimType = DimensionKind.frameDim;
		dim.value = contour.height;
		dim.orientation = Orientation.Vertical;
		dim.shape = this;
		dim.source = this;
		dimensions.add(dim);

		final ArrayList mullians = getAllMullians();

		// vertical mullions sorted by x
		final ArrayList mullionList = new ArrayList();
		
		for(Object obj : mullians) {
			
			Mullion mullion = (Mullion)obj;
			
			if(mullion.orientation == Orientation.Vertical) {
				
				boolean added = false;
				
				// Inserts before the first mullion with a strictly greater x, so mullions at equal
				// x keep their encounter order.
				for(int i = 0; i < mullionList.size(); i++) {
					
					Mullion m2 = (Mullion)mullionList.get(i);
					
					if(m2.startPoint.coordX > mullion.startPoint.coordX) {
						
						mullionList.add(i, mullion);
						
						added = true;
						
						break;
					}
				}
				
				if(!added) {
					
					mullionList.add(mullion);
				}
			}
		}
	
		lastX = 0;
		
		for(Object obj : mullionList) {

			final Mullion mullion = (Mullion)obj;
			
			dim = new DimensionLine();
			dim.dimType = DimensionKind.mullianDim;
			// lastX is kept rounded so the spans add up to the rounded total. Mullions at 400.4
			// and 900.6 with the right edge at 1500 give 400, 501 and 599.
			dim.value = Math.round(mullion.startPoint.coordX - lastX);
			dim.orientation = Orientation.Horizontal;
			dim.source = mullion;
			dim.shape = this;
			dimensions.add(dim);
			
			lastX = Math.round(mullion.startPoint.coordX);
		}
		
		// The closing span uses the last mullion as its source and is flagged isLast; with no
		// vertical mullions, no spans are added.
		if(mullionList.size() > 0) {

			dim = new DimensionLine();
			dim.dimType = DimensionKind.mullianDim;
			dim.value = Math.round(contour.bottomRight.coordX - lastX);
			dim.orientation = Orientation.Horizontal;
			dim.source = mullionList.get(mullionList.size() - 1);
			dim.shape = this;
			dim.isLast = true;
			dimensions.add(dim);
		}
		
		// horizontal mullions sorted by y
		final ArrayList mullionList2 = new ArrayList();
	
		for(Object obj : mullians) {

			final Mullion mullion = (Mullion)obj;
			
			if(mullion.orientation == Orientation.Horizontal) {
				
				boolean added = false;
				
				for(int i = 0; i < mullionList2.size(); i++) {
					
					Mullion m2 = (Mullion)mullionList2.get(i);
					
					if(m2.startPoint.coordY > mullion.startPoint.coordY) {
						
						mullionList2.add(i, mullion);
						
						added = true;
						
						break;
					}
				}
				
				if(!added) {
					
					mullionList2.add(mullion);
				}
			}
		}

		lastY = 0;

		for(Object obj : mullionList2) {

			final Mullion mullion = (Mullion)obj;

			dim = new DimensionLine();
			dim.dimType = DimensionKind.mullianDim;
			dim.orientation = Orientation.Vertical;
			dim.value = Math.round(mullion.startPoint.coordY - lastY);
			dim.source = mullion;
			dim.shape = this;
			dimensions.add(dim);
			
			lastY = Math.round(mullion.startPoint.coordY);
		}

		if(mullionList2.size() > 0) {

			dim = new DimensionLine();
			dim.dimType = DimensionKind.mullianDim;
			// Horizontal-mullion spans close at the top edge, so y grows upward here.
			dim.value = Math.round(contour.topLeft.coordY - lastY);
			dim.orientation = Orientation.Vertical;
			dim.source = mullionList2.get(mullionList2.size() - 1);
			dim.shape = this;
			dim.isLast = true;
			dimensions.add(dim);
		}
		
		return dimensions;
	}
	
	/**
	 * The copy gets a new Contour of new ShapePoints with the same coordinates and profile, so
	 * moving copied points leaves this contour unchanged. Only the points are carried over.
	 */
	public DimensionedShape copyWithContour() {
		
		final DimensionedShape copy = (DimensionedShape)copy();
		
		Contour c = new Contour();
		
		for(Object obj : contour.points) {
			
			ShapePoint p1 = ((ShapePoint)obj);
			
			c.points.add(new ShapePoint(p1.coordX, p1.coordY, p1.profile));
		}
		
		copy.contour = c;
		
		return copy;
	}
	
	public void readXml(XmlPullParser p, MaterialId materialId, Window window2) {

		try 
		{
			// The shape's own attributes are read first. The contour is then rebuilt from every
			// shapePoint child up to the closing shape tag.
			parseFromXml(p);

			contour = new Contour();
			contour.points = new ArrayList();
			
			do {
		
				int type = p.next();
				
				if(type == XmlPullParser.END_TAG) {
				
					if(p.getName().equals("shape")) 
						break;
				}

				if(p.getEventType() == XmlPullParser.START_TAG) {
				
					if(p.getName().equals("shapePoint")) {
					
						ShapePoint pt = new ShapePoint();
						
						pt.readXml(p);
					
						contour.points.add(pt);
					}
				}
				
			} while(true);
		}
		catch(Exception e) {
			
			// Parser and I/O errors leave as unchecked exceptions, so callers need no throws
			// clause.
			throw new RuntimeException(e);
		}
	}
	
	public void writeXml(XmlSerializer ser) {

		try {

			writeToXml(ser);
			
			// This is the counterpart of readXml: points are nested in a shape element after the
			// shape's own data.
			ser.startTag("", "shape");
	
			for(Object obj : contour.points) {
	
			        ((ShapePoint)obj).writeXml(ser);
			}
	
			ser.endTag("", "shape");
		}
		catch(Exception e) {
			
			throw new RuntimeException(e);
		}
	}

	public void refresh() {
	
		initSections();
	}
}
