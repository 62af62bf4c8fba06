/*
 * Handles drops onto the design view. The drop point is mapped to model coordinates, the glazing
 * panel under it and its frame are found, and the dragged text picks the edit applied through
 * DesignActivity.activeSession. Mullion, panel and split kinds work on the panel's profile tree
 * node, the named opening kinds fill WingParameters for addDoor, and names of SlidingKind
 * constants go to addSash.
 */
package app.ui;

import android.view.DragEvent;
import android.view.View;

import com.miviza.DesignActivity;

import app.design.Direction;
import app.design.Frame;
import app.design.GlazingPanel;
import app.design.OpeningType;
import app.design.Orientation;
import app.design.Point2;
import app.design.SlidingKind;
import app.design.TreeNode;
import app.design.WingParameters;

import java.util.Arrays;

public class DropListener implements View.OnDragListener {

    @Override
    public boolean onDrag(View receivingView, DragEvent event) {
        if(event.getAction() == DragEvent.ACTION_DROP) {
            // map the drop position into design coordinates
            Point2 drop = DesignActivity.activeSession.transform.toModel(new Point2(event.getX(), event.getY()));
            // The first clip item holds the kind string set by DragStartListener from the source
            // view's tag. Matching below is exact and case-sensitive, so "TurnLeft" and
            // "turnRight" must arrive with that casing.
            String kind = event.getClipData().getItemAt(0).getText().toString();
            WingParameters parameters = new WingParameters();
            GlazingPanel panel = DesignActivity.activeSession.current.findCellAt(drop);
            // A drop outside every cell returns false and changes nothing.
            if(panel == null) return false;
            Frame frame = DesignActivity.activeSession.current.getFirstFrame().findByPosition(panel.name);
            if(kind.equals("MH") || kind.equals("MV1") || kind.equals("horizontalPanel") || kind.equals("verticalPanel") || kind.equals("MV2")){
                TreeNode node = frame.profileTree.findByName(panel.name);
                // MV1 and MH place the mullion at half the cell's width or height, passed as text;
                // a width of 1200 gives "600.0".
                if (kind.equals("MV1"))
                    DesignActivity.activeSession.addMullion(Orientation.Vertical, Float.toString(node.contour.width.floatValue() / 2), panel, frame);
                else if (kind.equals("MH"))
                    DesignActivity.activeSession.addMullion(Orientation.Horizontal, Float.toString(node.contour.height.floatValue() / 2), panel, frame);
                else if (kind.equals("horizontalPanel"))
                    DesignActivity.activeSession.addPanel(panel, Orientation.Horizontal);
                else if (kind.equals("verticalPanel"))
                    DesignActivity.activeSession.addPanel(panel, Orientation.Vertical);
                // MV2 matches none of the chain above, so this separate check is the only branch
                // it takes.
                if (kind.equals("MV2"))
                    DesignActivity.activeSession.splitPanel(node, panel, frame);

            }
            else if(kind.equals("TurnLeft")){
                // Each opening kind puts the grip on one side and the handle on the opposite side;
                // the Right variants swap the two.
                parameters.function = OpeningType.Turn;
                parameters.gripSide = Direction.left;
                parameters.handleSide = Direction.right;
                DesignActivity.activeSession.addDoor(parameters, panel, frame);
            }
            else if(kind.equals("turnRight")){
                parameters.function = OpeningType.Turn;
                parameters.gripSide = Direction.right;
                parameters.handleSide = Direction.left;
                DesignActivity.activeSession.addDoor(parameters, panel, frame);
            }
            else if(kind.equals("tiltTurnLeft")){
                parameters.function = OpeningType.TiltTurn;
                parameters.gripSide = Direction.left;
                parameters.handleSide = Direction.right;
                DesignActivity.activeSession.addDoor(parameters, panel, frame);
            }
            else if(kind.equals("tiltTurnRight")){
                parameters.function = OpeningType.TiltTurn;
                parameters.gripSide = Direction.right;
                parameters.handleSide = Direction.left;
                DesignActivity.activeSession.addDoor(parameters, panel, frame);
            }
            else if(kind.equals("tilt")){
                // Tilt uses the vertical axis, with the grip down and the handle up.
                parameters.function = OpeningType.Tilt;
                parameters.gripSide = Direction.down;
                parameters.handleSide = Direction.up;
                DesignActivity.activeSession.addDoor(parameters, panel, frame);
            }
            else if(kind.equals("doorLeft")){
                parameters.function = OpeningType.Door;
                parameters.gripSide = Direction.left;
                parameters.handleSide = Direction.right;
                DesignActivity.activeSession.addDoor(parameters, panel, frame);
            }
            else if(kind.equals("doorRight")){
                parameters.function = OpeningType.Door;
                parameters.gripSide = Direction.right;
                parameters.handleSide = Direction.left;
                DesignActivity.activeSession.addDoor(parameters, panel, frame);
            }
            else if (Arrays.stream(SlidingKind.values()).anyMatch(k -> k.name().equals(kind))){
                SlidingKind type = SlidingKind.valueOf(kind);
                DesignActivity.activeSession.addSash(type, panel);
            }
            // Any drop that reaches a cell reports true, even when the kind is not recognized.
            return true;
        }
        // Returning true on the drag-start event is what keeps this view receiving the later drop.
        return true;
    }
}
