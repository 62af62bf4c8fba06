/*
 * Models a glazed infill holding either glass or a bead profile, read from a glazingBead element
 * together with its sides. With a bead, getHatchLines fills the area inside the first side's
 * profile offset with stripes as wide as the bead item, laid along the bead orientation.
 */
package app.design;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.model.Placement;
import app.model.Texts;
import app.util.Util;

public class GlazingPanel extends SideBuilder {
	
	public Texts glass;
	
	public SectionRef bead;

	public void setBead(Placement placement, Orientation orientation) {
		
		// Choosing a bead drops any glass, so the panel holds only one of the two.
		this.glass = null;
		
		bead = new SectionRef();
		bead.section = placement;
		bead.orientation = orientation;
	}
	
	/**
	 * Each hatch stripe is four corner points. The bead's item size is both the stripe width
	 * and the step, and the last stripe is clipped at the far edge. For example, from 10 to 35
	 * with step 10 the stripes are 10–20, 20–30 and 30–35.
	 */
	public ArrayList getHatchLines() {
		
		float lineLength, lineSpace;
		
		final ArrayList lines = new ArrayList();
		
		// A panel with no bead or no placed section yields an empty list.
		if(bead == null || bead.section == null)
			
			return lines;

		if(bead.orientation == Orientation.Horizontal) {
			
			// Every edge is inset by the first side's profile item offset, so sides must hold at
			// least one entry.
			float s = contour.bottomLeft.coordY + ((Side) sides.get(0)).profilePart.item.getOffset();
			float e = contour.topLeft.coordY - ((Side) sides.get(0)).profilePart.item.getOffset();

			lineLength = bead.section.item.size;
			lineSpace = lineLength;
			
			float x1 = contour.bottomLeft.coordX + ((Side) sides.get(0)).profilePart.item.getOffset();
			float x2 = contour.bottomRight.coordX - ((Side) sides.get(0)).profilePart.item.getOffset();
			
			while(s < e) {
				
				final float m = s + lineLength;
				
				lines.add(new Point2[]{new Point2(x1, s), new Point2(x2, s), new Point2(x2, m < e ? m : e), new Point2(x1, m < e ? m : e)});
				
				s += lineSpace;
			}
		}
		else if(bead.orientation == Orientation.Vertical) {
			
			float s = contour.bottomLeft.coordX + ((Side) sides.get(0)).profilePart.item.getOffset();
			float e = contour.bottomRight.coordX - ((Side) sides.get(0)).profilePart.item.getOffset();
			
			lineLength = bead.section.item.size; 
			lineSpace = lineLength;
			
			float y1 = contour.bottomLeft.coordY + ((Side) sides.get(0)).profilePart.item.getOffset();
			float y2 = contour.topLeft.coordY - ((Side) sides.get(0)).profilePart.item.getOffset();
			
			while(s < e) {
				
				final float m = s + lineLength;
				
				lines.add(new Point2[]{new Point2(s, y1), new Point2(m < e ? m : e, y1), new Point2(m < e ? m : e, y2), new Point2(s, y2)});
				
				s += lineSpace;
			}
		}

		return lines;
	}
	
	public boolean hasBead() {
		
		return bead != null;
	}
	
	public void readXml(XmlPullParser p) throws IOException, XmlPullParserException {

		String value;
		
		name = p.getAttributeValue("", "positionCode");
		
		// glass is checked first, so an element with both attributes becomes glass with no bead.
		if((value = p.getAttributeValue("", "glass")) != null) {
			
			glass = new Texts();
		}
		else if((value = p.getAttributeValue("", "panelProfilePartID")) != null) {
			
			bead = new SectionRef();
			bead.section = new Placement();
			bead.section.placementId = Util.uuidFromBase64(value);
			
			// Enum.valueOf needs an exact constant name; a missing or unknown panelDirection
			// throws.
			bead.orientation = Orientation.valueOf(p.getAttributeValue("", "panelDirection"));
		}
		
		// Collects side children until the closing glazingBead tag and skips other elements.
		do {
	
			int type = p.next();
			
			if(type == XmlPullParser.END_TAG) {
			
				if(p.getName().equals("glazingBead"))
					break;
			}

			if(p.getEventType() == XmlPullParser.START_TAG) {
			
				if(p.getName().equals("side")) {
				
					Side sd = new Side();

					sd.readXml(p);
				
					sides.add(sd);
				}
			}
			
		} while(true);
	}
	
	public void refresh() {
	
		update();
	}
}
