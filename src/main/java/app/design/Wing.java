/*
 * Builds the drawing of a wing from its parameters: symbol lines for the opening type and
 * rounded-rectangle edit handles, returned together in a WingShapes. getGeometry first finds a
 * point on the handle-side edge and two points on the grip-side edge. It then adds lines for each
 * function and, for the swinging and door types, calls the two private builders for handle
 * rectangles. copyWithParameters duplicates the frame and gives the copy its own WingParameters.
 * writeXml nests the inherited frame output and a wingParameter element inside a wing element.
 */
package app.design;

import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlSerializer;

import app.util.Util;

/**
 * A Wing is a Frame drawn and saved from its parameters. getGeometry, copyWithParameters and
 * writeXml read parameters without a null check, so it must be set before any of them is called.
 */
public class Wing extends Frame {

    public WingParameters parameters;

    /**
     * Only the edge's orientation is read. For a vertical edge, each end point gets two 18x40
     * rectangles centred on its x, one starting 2 below it and one ending 2 above it. For example,
     * a corner at (100, 50) gives rectangles at (91, 52) and (91, 8). A horizontal edge gets 40x18
     * rectangles 2 to the right and 2 to the left of each end. Any other orientation returns an
     * empty list.
     */
    private ArrayList buildEdgeHandles(Side edge, Point2 handleCornerA, Point2 handleCornerB) {
        ArrayList handles = new ArrayList();
        Point2 middle = Util.midpoint(handleCornerA, handleCornerB);

        // Vertical grip edge gets handles above and below both ends (and the middle for doors)
        if (edge.orientation == Orientation.Vertical) {
            handles.add(new RoundedRect(handleCornerA.coordX - 9, handleCornerA.coordY + 2, 18, 40, 4));
            handles.add(new RoundedRect(handleCornerA.coordX - 9, handleCornerA.coordY - 40 - 2, 18, 40, 4));
            handles.add(new RoundedRect(handleCornerB.coordX - 9, handleCornerB.coordY + 2, 18, 40, 4));
            handles.add(new RoundedRect(handleCornerB.coordX - 9, handleCornerB.coordY - 40 - 2, 18, 40, 4));
            // Doors add a fifth and sixth rectangle at the midpoint, so a vertical door edge
            // yields 6 handles and a window edge yields 4.
            if (parameters.function == OpeningType.Door) {
                handles.add(new RoundedRect(middle.coordX - 9, middle.coordY + 2, 18, 40, 4));
                handles.add(new RoundedRect(middle.coordX - 9, middle.coordY - 40 - 2, 18, 40, 4));
            }
        }
        // Horizontal grip edge gets handles at both horizontal ends
        else if (edge.orientation == Orientation.Horizontal) {
            handles.add(new RoundedRect(handleCornerA.coordX + 2, handleCornerA.coordY - 9, 40, 18, 4));
            handles.add(new RoundedRect(handleCornerA.coordX - 40 - 2, handleCornerA.coordY - 9, 40, 18, 4));
            handles.add(new RoundedRect(handleCornerB.coordX + 2, handleCornerB.coordY - 9, 40, 18, 4));
            handles.add(new RoundedRect(handleCornerB.coordX - 40 - 2, handleCornerB.coordY - 9, 40, 18, 4));
        }

        return handles;
    }

    /**
     * Sizes come from the function argument, but hinge orientation comes from parameters.function.
     * getGeometry passes parameters.function, so both agree there.
     */
    private ArrayList buildFunctionHandles(Side gripEdge, Point2 handleMid, OpeningType function) {
        ArrayList handles = new ArrayList();
        float handleLength, handleWidth, hingeWidth, hingeLength;
        if (function == OpeningType.Door) {
            handleLength = 150;
            handleWidth = 30;
            hingeWidth = 51;
            hingeLength = 200;
        } else {
            handleLength = 100;
            handleWidth = 20;
            hingeWidth = 34;
            hingeLength = 100;
        }
        // Tilt wings get a horizontal hinge, all others a vertical one
        if (parameters.function == OpeningType.Tilt) {
            // Tilt gets a hinge laid out horizontally and centred on handleMid. For a window that
            // is 100x34 starting at (x-50, y-17), and the handle starts 10 left of centre and runs
            // 100 to the right.
            handles.add(new RoundedRect(handleMid.coordX - hingeLength / 2, handleMid.coordY - hingeWidth / 2, hingeLength, hingeWidth, 7));
            handles.add(new RoundedRect(handleMid.coordX - handleWidth / 2, handleMid.coordY - handleWidth / 2, handleLength, handleWidth, 7));
        } else {
            // Other functions get a vertical hinge centred on handleMid: 34x100 for windows,
            // 51x200 for doors.
            handles.add(new RoundedRect(handleMid.coordX - hingeWidth / 2, handleMid.coordY - hingeLength / 2, hingeWidth, hingeLength, 7));
            if (function == OpeningType.Door) {
                // Door handles are horizontal bars 150 long that overlap the centre by 15. On the
                // left side the bar runs from x-15 to x+135. On the other side it is mirrored,
                // running from x-135 to x+15.
                if (parameters.handleSide == Direction.left) {
                    handles.add(new RoundedRect(handleMid.coordX - handleWidth / 2, handleMid.coordY - handleWidth / 2, handleLength, handleWidth, 7));
                } else {
                    handles.add(new RoundedRect(handleMid.coordX - (handleLength - handleWidth / 2), handleMid.coordY - handleWidth / 2, handleLength, handleWidth, 7));
                }
            } else {
                // A window handle is a vertical bar 20 wide that runs upward: from y-90 to y+10
                // for a length of 100.
                handles.add(new RoundedRect(handleMid.coordX - handleWidth / 2, handleMid.coordY - (handleLength - handleWidth / 2), handleWidth, handleLength, 7));
            }
        }
        return handles;
    }

    /**
     * Find the edge on this wing for the specified direction
     */
    public Side findEdge(Direction direction) {
        // This is a linear search that returns the first side whose position matches. getGeometry
        // dereferences the result directly, so each direction it asks for must have a side.
        for (Iterator iterator = this.sides.iterator(); iterator.hasNext();) {
            final Side side = (Side)iterator.next();
            if (side.position == direction) return side;
        }
        return null;
    }

    /**
     * Creates a copy of this wing with copied wing parameters (gripside, handleside, function)
     */
    public Wing copyWithParameters() {
        // The fields are copied into a fresh WingParameters, so a later change to one wing's
        // parameters does not change the other's.
        Wing newWing = (Wing)copy();
        WingParameters newWingParameters = new WingParameters();
        newWingParameters.gripSide = parameters.gripSide;
        newWingParameters.handleSide = parameters.handleSide;
        newWingParameters.function = parameters.function;
        newWing.parameters = newWingParameters;
        return newWing;
    }

    /**
     * Find lines, symbols and handles (from attached geometry) for this wing
     */
    public WingShapes getGeometry() {
        // Assuming 4-sided wing with 1 handleside and 1 gripside
        WingShapes result = new WingShapes();
        // handleColumn is the anchor on the handle edge that the symbol lines meet. handleTop and
        // handleBottom are taken at fractions 0.2 and 0.8 of the grip edge.
        Point2 handleColumn = findEdge(parameters.handleSide).pointAt(0.5f, 0.5f);

        Point2 handleTop = findEdge(parameters.gripSide).outerPointAt(0.2f);
        Point2 handleBottom = findEdge(parameters.gripSide).outerPointAt(0.8f);

        // Add symbols for selected opening style
        if (this.parameters.function == OpeningType.Turn || this.parameters.function == OpeningType.Tilt || this.parameters.function == OpeningType.TiltTurn) {
            // Turn, Tilt and TiltTurn draw a V from both grip points to the handle-edge point.
            result.lines.add(new Segment(handleTop, handleColumn));
            result.lines.add(new Segment(handleColumn, handleBottom));
        }
        // TiltTurn adds a second V that always uses the down and up edges, whatever the grip and
        // handle sides are.
        if (this.parameters.function == OpeningType.TiltTurn) {
            Point2 middle = findEdge(Direction.up).pointAt(0.5f, 0.5f);
            Point2 tiltTop = findEdge(Direction.down).outerPointAt(0.2f);
            Point2 tiltBottom = findEdge(Direction.down).outerPointAt(0.8f);
            result.lines.add(new Segment(tiltTop, middle));
            result.lines.add(new Segment(middle, tiltBottom));
        }
        if (this.parameters.function == OpeningType.Door) {
            Point2 doorTop = handleTop;
            // The door's inner points keep the handle column's x and take y halfway to it. For
            // example, with handleTop.y 20 and handleColumn.y 50, doorTopIn.y is 35. The three
            // segments draw an open bracket shape.
            Point2 doorTopIn = new Point2(handleColumn.coordX, (handleTop.coordY + handleColumn.coordY)/2);
            Point2 doorBottomIn = new Point2(handleColumn.coordX, (handleBottom.coordY + handleColumn.coordY)/2);
            Point2 doorBottom = handleBottom;
            result.lines.add(new Segment(doorTop, doorTopIn));
            result.lines.add(new Segment(doorTopIn, doorBottomIn));
            result.lines.add(new Segment(doorBottomIn, doorBottom));
        }

        // Add edit handles for opening and function
        if (parameters.function == OpeningType.Turn || parameters.function == OpeningType.TiltTurn ||
                parameters.function == OpeningType.Tilt || parameters.function == OpeningType.Door) {
            // Function handles are added before edge handles, so the list holds those first.
            // Sliding and FixSliding get no handles here.
            result.handles.addAll(buildFunctionHandles(findEdge(parameters.handleSide), handleColumn, this.parameters.function));
            result.handles.addAll(buildEdgeHandles(findEdge(parameters.gripSide), handleTop, handleBottom));
        }

        // Add edit handles for sliding
        if (this.parameters.function == OpeningType.Sliding) {
            // After this swap, handleTop holds the smaller y.
            if (handleTop.coordY > handleBottom.coordY) {
                // Swap top&bottom
                Point2 temp = handleBottom;
                handleBottom = handleTop;
                handleTop = temp;
            }
            int direction = 1;
            // direction is +1 when the handle column lies right of the grip points, and -1
            // otherwise; it sets which way the arrowhead opens.
            if (handleColumn.coordX > handleTop.coordX) {
                direction = 1;
            } else {
                direction = -1;
            }
            int width = 150;
            float length = 150;
            // This draws a horizontal shaft from corner1A to corner1, then a triangle back to
            // corner1. For example, with handleTop (0, 10) and handleColumn (300, 100), direction
            // is 1, and with corner1 at (x1, 10), corner2 is (x1+150, 160) and corner3 is (x1+150,
            // -140).
            Point2 corner1A = new Point2(handleColumn.coordX, handleTop.coordY);
            Point2 corner1 = Util.interpolate(handleTop, handleColumn, 0.33f);
            corner1 = new Point2(corner1.coordX, handleTop.coordY);
            Point2 corner2 = new Point2(corner1.coordX + direction * width, corner1.coordY + length);
            Point2 corner3 = new Point2(corner2.coordX, corner1.coordY - length);

            result.lines.add(new Segment(corner1A, corner1));
            result.lines.add(new Segment(corner1, corner2));
            result.lines.add(new Segment(corner2, corner3));
            result.lines.add(new Segment(corner3, corner1));
        }
        return result;
    }

    /**
     * Write XML for this wing
     */
    public void writeXml(XmlSerializer serializer) {
        // Any serializer failure is rethrown wrapped in an unchecked RuntimeException, so callers
        // are not forced to catch it.
        try {
            serializer.startTag("", "wing");
            // The inherited frame content is written inside the wing element, ahead of the
            // wingParameter element.
            writeToXml(serializer);
            serializer.startTag("", "wingParameter");
            serializer.attribute("", "gripSide", parameters.gripSide.toString());
            serializer.attribute("", "handleSide", parameters.handleSide.toString());
            serializer.attribute("", "wingFunction", parameters.function.toString());
            // The accessory id chosen by function is written through Util.uuidToBase64.
            serializer.attribute("", "wingAccessoryOptionID", Util.uuidToBase64(parameters.getAccessoryId()));
            serializer.endTag("", "wingParameter");
            serializer.endTag("", "wing");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Rebuilds the inherited sections by calling initSections again.
     */
    public void refresh() {
        initSections();
    }
}
