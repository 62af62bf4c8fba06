/*
 * Holds one designed window item: its identity fields, its frames, the dimension lines derived
 * from the first frame, and a preview holding a thumbnail and profile lengths. rebuild is the
 * central step. It refreshes frame geometry, lays out dimensions, collects profile lengths,
 * renders the thumbnail through draw, and then checks validity. draw maps model coordinates, with
 * y pointing up, onto a canvas through a ViewTransform, and it draws dimensions only when full is
 * true. readXml and writeXml move the item's attributes and its frames to and from a project file,
 * and each frame reads and writes its own content. preview and dimensions are current only after
 * rebuild has run.
 */
package app.design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.miviza.G;
import com.miviza.R;

import app.catalog.ProfileDefaults;
import app.localization.LocaleStrings;
import app.model.MaterialId;
import app.model.Texts;
import app.model.Window;
import app.util.Paints;
import app.util.Util;

import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Nearly every method reads frames.get(0), so at least one frame must exist before rebuild, draw,
 * the size getters or the area and validity checks are called.
 */
public class FrameItem{
	public Integer number;
	public String name;
	public Integer quantity;
	/**
	 * Besides identifying the profile system, its offsetX trims every panel side in totalArea and
	 * its windowId is written as profilSystemID. copy shares this object with the new item.
	 */
	public Window profile;
	public MaterialId colorId;
	/**
	 * Drawing, sizing, hit testing and validity use only element 0. collectProfileLengths and
	 * writeXml go through every frame, and resetFrame leaves exactly one.
	 */
	public ArrayList<DimensionedShape> frames = new ArrayList<DimensionedShape>();
	public Texts glassType;

	/**
	 * Replaced on every rebuild. isInvalid also reads this list, so the validity result depends on
	 * the last layout.
	 */
	public ArrayList<DimensionLine> dimensions = new ArrayList<DimensionLine>();
	/**
	 * A new item, or one made by copy, has no preview until rebuild runs. getTotalProfileLength
	 * and the items list read it.
	 */
	public ItemPreview preview;

	/**
	 * Rebuilds the dimension lines from the first frame. Frame dimensions are placed outside the
	 * frame contour, pushed out by Paints.dimensionOffset.
	 */
	private void layoutDimensions() {
		// Cleared first so that repeated rebuilds do not pile up duplicate lines.
		dimensions.clear();
		// createDimensions supplies each line's kind, orientation, value, shape and source. The
		// loop below only decides where each line sits.
		dimensions.addAll(frames.get(0).createDimensions());
		DimensionedShape frame = getFirstFrame();
		// A fresh Point2 is made so that shifting it below does not move the frame's own contour
		// corner.
		Point2 outerCorner = new Point2(frame.contour.bottomLeft.coordX, frame.contour.bottomLeft.coordY);
		// Moves the bottom-left corner left and down by dimensionOffset. With y pointing up,
		// frame dimensions therefore sit below and to the left of the contour.
		outerCorner.coordX -= Paints.dimensionOffset;
		outerCorner.coordY -= Paints.dimensionOffset;
		for (DimensionLine dimensionLine : dimensions) {
			// A horizontal frame dimension spans its shape's bottom edge on the outer row. For a
			// shape running from x 0 to 1500, the line runs 0..1500 at the bottom y minus
			// dimensionOffset.
			if (dimensionLine.dimType == DimensionKind.frameDim && dimensionLine.orientation == Orientation.Horizontal) {
				dimensionLine.start = new Point2(dimensionLine.shape.contour.bottomLeft.coordX,outerCorner.coordY);
				dimensionLine.end = new Point2(dimensionLine.shape.contour.bottomRight.coordX,outerCorner.coordY);
				// Frame lines get offset 1 and mullion lines get offset 0. layout reads this value
				// when it builds the segments.
				dimensionLine.offset = 1;
			}else if (dimensionLine.dimType == DimensionKind.frameDim && dimensionLine.orientation == Orientation.Vertical) {
				dimensionLine.start = new Point2(outerCorner.coordX,dimensionLine.shape.contour.bottomLeft.coordY);
				dimensionLine.end = new Point2(outerCorner.coordX,dimensionLine.shape.contour.topLeft.coordY);
				dimensionLine.offset = 1;
			}else if (dimensionLine.dimType == DimensionKind.mullianDim && dimensionLine.orientation == Orientation.Horizontal) {
				float from,to;
				// Every mullianDim line is cast to Mullion, so a line of that kind whose source is
				// something else throws ClassCastException here.
				Mullion mullion = (Mullion)dimensionLine.source;
				// A mullion dimension that is not the last one ends at the mullion and reaches
				// back by its value. The last one starts at the mullion and reaches forward. With
				// a mullion at x 600: value 600 gives 0..600, and a last value of 400 gives
				// 600..1000.
				if (!dimensionLine.isLast) {
					to = mullion.startPoint.coordX;
					from = to - dimensionLine.value;
				}else {
					from = mullion.startPoint.coordX;
					to = from + dimensionLine.value;
				}
				// Mullion dimensions are shifted from the frame-dimension row by
				// dimensionOffset*mullionRowFactor, so the two rows do not overlap.
				dimensionLine.start = new Point2(from, outerCorner.coordY + Paints.dimensionOffset*Paints.mullionRowFactor);
				dimensionLine.end = new Point2(to, outerCorner.coordY + Paints.dimensionOffset*Paints.mullionRowFactor);
				dimensionLine.offset = 0;
			}else if (dimensionLine.dimType == DimensionKind.mullianDim && dimensionLine.orientation== Orientation.Vertical) {
				float from, to;
				Mullion mullion = (Mullion) dimensionLine.source;
				if (!dimensionLine.isLast) {
					// Same rule along y. With a mullion at y 600, a value of 600 gives 0..600, and
					// a last value of 600 gives 600..1200.
					to = mullion.startPoint.coordY;
					from = to - dimensionLine.value;
				}else {
					from = mullion.startPoint.coordY;
					to = from + dimensionLine.value;
				}
				// The vertical mullion row is shifted from the frame row along x by the same
				// dimensionOffset*mullionRowFactor as the horizontal case.
				dimensionLine.start = new Point2(outerCorner.coordX + Paints.dimensionOffset*Paints.mullionRowFactor, from);
				dimensionLine.end = new Point2(outerCorner.coordX + Paints.dimensionOffset*Paints.mullionRowFactor, to);
				dimensionLine.offset = 0;
			}
			// Every line is laid out. Kinds not matched above keep the start and end they came
			// with.
			dimensionLine.layout();
		}
	}
	/**
	 * Renders a square thumbnail with a 10 px margin and no dimensions. RGB_565 has no alpha, so
	 * the background is painted first. At width 200 the drawing fills 10..190.
	 */
	private void renderPreview() {
		// The size is read in pixels from resources, and it is used for both sides, so the image
		// is always square.
		int itemImageWidth = G.appContext.getResources().getDimensionPixelSize(R.dimen.itemImageWidth);
		Bitmap image = Bitmap.createBitmap(itemImageWidth, itemImageWidth, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(image);
		canvas.drawColor(G.appContext.getResources().getColor(R.color.items_list_background_color));
		// full is false, so only fills, outlines and wings are drawn. The 10 px inset leaves a
		// margin of background colour around the drawing.
		draw(canvas, new RectF(10, 10, itemImageWidth - 10, itemImageWidth - 10), false);
		// preview must already exist; rebuild creates it just before calling this method.
		preview.image = image;
	}
	private void collectProfileLengths() {
		// A new list is built every time, so lengths from an earlier rebuild are never kept
		// alongside the new ones.
		ArrayList<SectionOffset> profileLengths = new ArrayList<SectionOffset>();
		for (DimensionedShape dimensionedShape : frames) {
			profileLengths.addAll(dimensionedShape.getProfileLengths());
		}
		preview.profileLengths = profileLengths;
	}
	/**
	 * The frames are refreshed first because dimensions, profile lengths and the thumbnail are all
	 * derived from their geometry. If the item is invalid, the exception is thrown only after
	 * preview and dimensions have already been replaced.
	 */
	public void rebuild() {
		for (DimensionedShape dimensionedShape : frames) {
			dimensionedShape.refresh();
		}
		// A new preview is made before collectProfileLengths and renderPreview, because both write
		// into it.
		preview = new ItemPreview();
		layoutDimensions();
		collectProfileLengths();
		renderPreview();
		if (isInvalid())
			throw new RuntimeException( LocaleStrings.currentItemInvalidMessage );
	}
	/**
	 * Replaces every frame with one new frame the size of the old first frame. Any other frames
	 * are dropped.
	 */
	public void resetFrame() {
		// The old frame is read before clear, because clear would lose its width, height and name.
		DimensionedShape oldFrame = getFirstFrame();
		frames.clear();
		// The new frame gets the item-level profile, colorId and glassType, not settings held by
		// the old frame. Mullions, wings and beads are therefore not carried over.
		frames.add(DesignEditor.createFrame(oldFrame.contour.width, oldFrame.contour.height, oldFrame.name, profile, colorId, glassType));
	}

	/**
	 * Returns the transform so callers can map screen touches back with toModel. Draw order is
	 * unbeaded panel fills, then outlines, then wings, then dimensions on top.
	 */
	public ViewTransform draw(final Canvas canvas, RectF targetRt, boolean  full) {
		ArrayList<Point2[]> outlines = getFirstFrame().getAllSides();
		// Maps the model rectangle 0,0..width,height of the first frame into targetRt. full is
		// passed on to the transform unchanged.
		ViewTransform xf = new ViewTransform(new RectF(0, 0, getWidth(), getHeight()), targetRt, full);
		// Panels without a bead get a gradient fill first, so that outlines and wings are drawn
		// over it.
		ArrayList<GlazingPanel> cells = getFirstFrame().getAllGlazingBeads();
		for (GlazingPanel gp : cells) {
			if (!gp.hasBead()) {
				// The inner end of side 0 and the inner end of side 2 are used as opposite corners
				// of the fill rectangle, so every panel needs at least three sides.
				Point2 tl = xf.toScreen(new Point2(gp.sides.get(0).innerEnd.coordX, gp.sides.get(0).innerEnd.coordY));
				Point2 br =  xf.toScreen(new Point2(gp.sides.get(2).innerEnd.coordX, gp.sides.get(2).innerEnd.coordY));
				canvas.drawRect(tl.coordX, tl.coordY, br.coordX, br.coordY, Paints.gradientFill);
			}
		}
		// Each outline is stroked edge by edge in black. Its four points also form a path that is
		// drawn with whiteFill after the edges.
		for (Point2[] poly : outlines) {
			Path chamfers = new Path();
			chamfers.setFillType(Path.FillType.EVEN_ODD);
			// Each outline is taken to have four points. When i is 3 the edge closes back to point
			// 0.
			for (int i = 0; i < 4; ++i) {
				int i1 = (i < 3) ? i+1 : 0;
				Point2 pt = xf.toScreen(poly[i]);
				Point2 pt1 = xf.toScreen(poly[i1]);
				canvas.drawLine(pt.coordX, pt.coordY, pt1.coordX, pt1.coordY, Paints.blackStroke);
				if (i == 0)
					chamfers.moveTo(pt.coordX, pt.coordY);
				else
					chamfers.lineTo(pt.coordX, pt.coordY);
			}
			canvas.drawPath(chamfers, Paints.whiteFill);
		}
		// Wings are drawn after the frame outlines, so their blue lines and gray handles lie on
		// top.
		for (Wing wing : getFirstFrame().wings) {
			WingShapes w = wing.getGeometry();
			for (Segment segm : w.lines) {
				Point2 from = xf.toScreen(segm.start);
				Point2 to = xf.toScreen(segm.end);
				canvas.drawLine(from.coordX, from.coordY, to.coordX, to.coordY, Paints.blueStroke);
			}
			for (RoundedRect rect : w.handles) {
				float radius = rect.radius * xf.scale;
				Point2 topLeft = xf.toScreen(new Point2(rect.bounds.left, rect.bounds.top));
				Point2 bottomRight = xf.toScreen(new Point2(rect.bounds.right, rect.bounds.bottom));
				// toScreen flips y, so the model bottom becomes the screen top. The arguments are
				// swapped to keep top above bottom on screen. The radius is in model units and is
				// scaled here.
				canvas.drawRoundRect(new RectF(topLeft.coordX, bottomRight.coordY, bottomRight.coordX, topLeft.coordY), radius, radius, Paints.grayStroke);
			}
		}
		// The thumbnail passes false here, so dimension lines and labels appear only in the full
		// drawing.
		if (full) {
			for (DimensionLine dim : dimensions) {
				// Dimensions that round to 0 are not drawn. Labels have no decimals and use
				// Locale.ENGLISH so digits do not follow the device locale: 1499.6 prints as 1500.
				if (Math.round(dim.value) != 0) {
					Point2 screenFrom, screenTo;
					for (Segment segm : dim.segments) {
						screenFrom = xf.toScreen(segm.start);
						screenTo = xf.toScreen(segm.end);
						canvas.drawLine(screenFrom.coordX, screenFrom.coordY, screenTo.coordX, screenTo.coordY, dim.paint);
					}
					// A new Paint is made for each label, so scaling the text size here never
					// changes dim.paint, whose size is reused on every call.
					Paint labelPaint = new Paint();
					// Text size is scaled with the drawing so labels zoom along with it.
					labelPaint.setTextSize(dim.paint.getTextSize()  * xf.scale);
					labelPaint.setColor(dim.paint.getColor());
					labelPaint.setAntiAlias(true);
					// The label follows the path from labelStart to labelEnd. A vertical
					// dimension's text therefore runs along the line rather than across it.
					Path labelPath = new Path();
					labelPath.moveTo( xf.toScreen(dim.labelStart).coordX,  xf.toScreen(dim.labelStart).coordY);
					labelPath.lineTo( xf.toScreen(dim.labelEnd).coordX,  xf.toScreen(dim.labelEnd).coordY);
					canvas.drawTextOnPath(String.format(Locale.ENGLISH, "%.0f", dim.value), labelPath, 0, 0, labelPaint);
				}
			}
		}
		// The returned transform matches this call's targetRt and size. A later change of width,
		// height or target area needs a new draw.
		return xf;
	}
	/**
	 * hit is in model coordinates. Each panel contour is grown by gapSmall on every side (y up, so
	 * top gets +gap). The first panel that contains hit is returned, or null if none does.
	 */
	public GlazingPanel findCellAt(Point2 hit) {
		// Only the first frame's panels are searched, in the order getAllGlazingBeads gives them.
		// Where grown rectangles overlap, the earlier panel wins.
		ArrayList<GlazingPanel> cells = getCells();
		for (GlazingPanel gp : cells){
			RectF frame = new RectF(gp.contour.topLeft.coordX - Paints.gapSmall, gp.contour.topLeft.coordY + Paints.gapSmall,
					gp.contour.bottomRight.coordX + Paints.gapSmall, gp.contour.bottomRight.coordY - Paints.gapSmall);
			if (Util.containsPoint(hit, frame))
				return gp;
		}
		return null;
	}
	/**
	 * Panels of the first frame only. Other frames in the list are never searched or counted by
	 * this class.
	 */
	public ArrayList<GlazingPanel> getCells() {
		return getFirstFrame().getAllGlazingBeads();
	}
	/**
	 * Model units of the first frame's contour. draw maps this width onto the target rectangle.
	 */
	public float getWidth() {
		return frames.get(0).contour.width;
	}
	public float getHeight() {
		return frames.get(0).contour.height;
	}
	/**
	 * A panel is invalid when its four inner corners are not in strictly increasing order around
	 * it, meaning it has collapsed or turned inside out. A dimension below -0.2 is invalid;
	 * smaller negatives are tolerated.
	 */
	public boolean isInvalid() {
		ArrayList<GlazingPanel> cells = frames.get(0).getAllGlazingBeads();
		for (GlazingPanel gp : cells) {
			// The inner ends of sides 0 to 3 are read as the panel's four corners in order.
			Point2 tl = gp.sides.get(0).innerEnd;
			Point2 tl1 = gp.sides.get(1).innerEnd;
			Point2 rb = gp.sides.get(2).innerEnd;
			Point2 rb1 = gp.sides.get(3).innerEnd;
			// Corners (0,0), (1000,0), (1000,1000), (0,1000) pass all four tests. If the panel
			// shrinks until side 1 also ends at x 0, then tl.coordX >= tl1.coordX and the item is
			// invalid.
			if (tl.coordX >= tl1.coordX || tl1.coordY >= rb.coordY || rb.coordX <= rb1.coordX || rb1.coordY <= tl.coordY)
				return true;
		}
		for (DimensionLine d : dimensions) {
			if (d.value < -1.0F/5.0F)
				return true;
		}
		return false;
	}
	public DimensionedShape getFirstFrame() {
		return frames.get(0);
	}

	/**
	 * frames starts empty. readXml or copy, or the caller, must add a frame before any method that
	 * reads frames.get(0).
	 */
	public FrameItem()
	{
	}
	/**
	 * Only the first frame is deep-copied, via copyWithContour. profile, colorId and glassType are
	 * the same objects in both items. Dimensions and preview are not copied, so call rebuild before
	 * drawing or measuring the copy.
	 */
	public FrameItem copy() {
		FrameItem dst = new FrameItem();
		dst.profile = this.profile;
		dst.colorId = this.colorId;
		dst.glassType = this.glassType;
		dst.number = this.number;
		dst.name = this.name;
		dst.quantity = this.quantity;
		dst.frames.add(this.getFirstFrame().copyWithContour());
		return dst;
	}
	/**
	 * Adds up only the panels whose hasBead equals beaded. Each side loses profile.offsetX. A
	 * 1000 x 1000 panel with offsetX 25 gives 950*950/1,000,000 = 0.9025.
	 */
	public float totalArea(boolean beaded) {
		ArrayList<GlazingPanel> cells = getCells();
		float ret = 0;
		for (GlazingPanel glazingPanel : cells) {
			// The margin is the same for every panel, twice profile.offsetX. This removes offsetX
			// from each of the two sides in both width and height.
			float margin = profile.offsetX * 2.0F;
			if (glazingPanel.hasBead() == beaded)
				ret += (glazingPanel.contour.width - margin) * (glazingPanel.contour.height - margin);
		}
		return ret / 1000000;
	}
	/**
	 * Reads preview.profileLengths, so rebuild must have run first.
	 */
	public float getTotalProfileLength() {
		float ret = 0;
		for (SectionOffset section : preview.profileLengths)
			ret += section.length;
		// Sums the section lengths and divides by 1000. Sections of 1000 and 500 give 1.5.
		return ret / 1000;
	}
	/**
	 * Expects the parser to be on the item start tag. Any missing or malformed attribute is
	 * rethrown as RuntimeException. glassType is reset to a new Texts, not read from the file.
	 */
	public void readXml(XmlPullParser xml) {
		try {
			// A missing attribute gives null, parseInt then throws NumberFormatException, and the
			// catch below wraps it.
			number = Integer.parseInt(xml.getAttributeValue("", "ItemNumber"));
			name = xml.getAttributeValue("", "ItemName");
			quantity = Integer.parseInt(xml.getAttributeValue("", "ItemQuantity"));
			profile = new Window(Util.uuidFromBase64(xml.getAttributeValue("", "profilSystemID")));
			colorId = new MaterialId(Util.uuidFromBase64(xml.getAttributeValue("", "ColorID")));
			glassType = new Texts();
			// A fresh list replaces the old one, so frames held before this call are never kept.
			frames = new ArrayList<DimensionedShape>();
			// Scans until the end tag named item, so nested end tags do not stop it. frame start
			// tags are found at any depth, with or without a frames wrapper.
			while ((xml.next() != XmlPullParser.END_TAG) || !xml.getName().equals("item")) {
				if (xml.getEventType() == XmlPullParser.START_TAG && xml.getName().equals("frame")) {
					DimensionedShape frame = new DimensionedShape();
					// frame.readXml reads the frame's own content from the parser. It is given the
					// item's colorId and profile, which have already been parsed above.
					frame.readXml(xml, colorId, profile);
					frames.add(frame);
				}
			}
		} catch (Exception e) {
			// Wraps the parser's checked exceptions and the parse errors above, so callers handle
			// a single unchecked type.
			throw new RuntimeException(e);
		}
	}
	/**
	 * IsActive, AccessoriesSystemID and glassName are written as fixed values, not taken from this
	 * item. A null number or quantity fails here and is rethrown as RuntimeException.
	 */
	public void writeXml(XmlSerializer out) {
		try {
			// Writes item, then frames, then one frame element per frame. readXml finds frame
			// start tags at any depth, so it reads this nesting back.
			out.startTag("", "item");
			out.attribute("", "ItemNumber", number.toString());
			out.attribute("", "ItemName", name);
			out.attribute("", "ItemQuantity", quantity.toString());
			out.attribute("", "IsActive", "true");
			out.attribute("", "profilSystemID", Util.uuidToBase64( profile.windowId));
			out.attribute("", "AccessoriesSystemID", Util.uuidToBase64( ProfileDefaults.defaultId));
			out.attribute("", "ColorID", Util.uuidToBase64( colorId.materialId ));
			out.attribute("", "glassName", Texts.defaultLabel );
			out.startTag("", "frames");
			for (DimensionedShape sh : frames) {
				out.startTag("", "frame");
				sh.writeXml(out);
				out.endTag("", "frame");
			}
			out.endTag("", "frames");
			out.endTag("", "item");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
