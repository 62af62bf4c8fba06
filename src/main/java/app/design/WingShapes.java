package app.design;

import java.util.ArrayList;

/**
 * Output of Wing.getGeometry: lines holds Segment objects, handles holds RoundedRect objects.
 */
public class WingShapes {
    public ArrayList lines = new ArrayList();
    public ArrayList handles = new ArrayList();

    public WingShapes() {
    }
}
