/*
 * Holds the segment lines and handle rectangles that Wing.getGeometry produces.
 */
package app.design;

import java.util.ArrayList;

public class WingShapes {
    public ArrayList<Segment> lines = new ArrayList<Segment>();
    public ArrayList<RoundedRect> handles = new ArrayList<RoundedRect>();

    public WingShapes() {
    }
}
