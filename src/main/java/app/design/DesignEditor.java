/*
 * Applies user edits to the FrameItem held in current and keeps undo and redo history. The add,
 * split, resize and clear methods change current, call rebuild and then commit(true), which pushes
 * a copy onto undoStack. Five of them send an exception from rebuild to rollback, which restores
 * the top of undoStack. undo, redo and rollback put the restored item at the same index in
 * DesignActivity.project.items and set flags so that commit keeps redoStack. commit also redraws
 * DesignActivity.drawing and writes totals into the tempText view.
 */
package app.design;

import android.widget.TextView;
import android.widget.Toast;

import app.model.MaterialId;
import app.model.Placement;
import app.model.Texts;
import app.model.Window;
import app.util.Util;

import com.miviza.DesignActivity;
import com.miviza.G;
import com.miviza.R;

import java.util.ArrayList;
import java.util.Locale;

public class DesignEditor
{
	/**
	 * Used by commit to find the tempText view.
	 */
	public DesignActivity activity;
	/**
	 * Must be the same object that is stored in DesignActivity.project.items, since undo, redo and
	 * rollback find its index with indexOf.
	 */
	public FrameItem current;
	/**
	 * Set while undo or rollback runs commit, so commit leaves redoStack as it is.
	 */
	private boolean undoing;
	private boolean redoing;
	/**
	 * Every entry is a copy taken by commit(true); the top entry matches the state of current that
	 * was last committed.
	 */
	public ArrayList undoStack = new ArrayList();
	public ArrayList redoStack = new ArrayList();
	public ViewTransform transform;

	/**
	 * Builds a rectangle whose corners run (0,0), (width,0), (width,height), (0,height);
	 * resizeSection relies on points 1 and 2 holding x=width and on points 2 and 3 holding
	 * y=height. If findPlacement yields null for Frame, reading frameSection.item throws
	 * NullPointerException.
	 */
	public static DimensionedShape createFrame(float width, float height, String label, Window profile, MaterialId material, Texts glass)
	{
		DimensionedShape frame = new DimensionedShape();
		Placement frameSection = profile.findPlacement(SectionType.Frame, material);
		Placement beadSection = profile.findPlacement(SectionType.DoubleGlazingBead, material);
		Contour shape = new Contour();
		shape.points.add(new ShapePoint(0, 0, frameSection.item));
		shape.points.add(new ShapePoint(width, 0, frameSection.item));
		shape.points.add(new ShapePoint(width, height, frameSection.item));
		shape.points.add(new ShapePoint(0, height, frameSection.item));
		frame.contour = shape;
		frame.initSides(frameSection);
		frame.name = label;
		frame.profileConfig = profile;
		frame.refresh();
		frame.syncWithSystem(beadSection, glass);
		return frame;

	}

	/**
	 * Rejects a move that would put the handle outside its container's contour and then changes
	 * nothing. Example: with topLeft.y 1000, bottomLeft.y 0, start.y 500 and delta 600, the new y
	 * of 1100 is above 1000, so it returns false.
	 */
	private boolean moveHandle(Mullion handle, float delta)
	{
		Frame layout = handle.layout;
		TreeNode containerNode = layout.profileTree.findByName(handle.surfacePosition);
		if (handle.orientation == Orientation.Horizontal)
		{
			if (handle.startPoint.coordY + delta > containerNode.contour.topLeft.coordY
					|| handle.startPoint.coordY + delta < containerNode.contour.bottomLeft.coordY)
				return false;
		}
		else if (handle.orientation == Orientation.Vertical)
		{
			if (handle.startPoint.coordX + delta > containerNode.contour.topRight.coordX
					|| handle.startPoint.coordX + delta < containerNode.contour.topLeft.coordX)
				return false;
		}
		// Math.round gives an int, and adding the float delta makes a float: a quota of 499.6
		// becomes 500, plus 20 is 520, formatted as "520".
		handle.quotaString = String.format(Locale.UK, "%.0f", Math.round(handle.getQuota()) + delta);
		layout.updateMullianSpace(handle, delta);
		return true;
	}

	/**
	 * Builds the chain of mullions to move together. Candidates are zero-length mullianDim lines
	 * with the same orientation that start at the dragged line's start or end. When the dragged
	 * line is not the last one, other sources joined at its end are added. When it is the last
	 * one, other sources are added, and for a candidate with the same source the first non-zero
	 * line from another source ending at that point is added.
	 */
	private boolean moveMullion(DimensionLine mullionRef, float newValue)
	{
		// gather the mullions joined to the dragged one so they move together
		ArrayList mullionChain = new ArrayList();
		mullionChain.add((Mullion) mullionRef.source);
		for (Object o : current.dimensions)
		{
			DimensionLine candidate = (DimensionLine) o;
			if (candidate.dimType == DimensionKind.mullianDim
					&& candidate.orientation == mullionRef.orientation
					&& candidate.start.isSamePoint(candidate.end)
					&& (candidate.start.isSamePoint(mullionRef.start) || candidate.start.isSamePoint(mullionRef.end)))
			{
				if (!mullionRef.isLast && candidate.source != mullionRef.source && candidate.start.isSamePoint(mullionRef.end))
				{
					if (candidate.source != null)
						mullionChain.add((Mullion) candidate.source);
				}
				else if (mullionRef.isLast)
				{
					if (candidate.source != mullionRef.source)
					{
						if (candidate.source != null)
							mullionChain.add((Mullion) candidate.source);
					}
					else
					{
						DimensionLine previous = null;
						for (Object p : current.dimensions)
						{
							DimensionLine item = (DimensionLine) p;
							if (item.dimType == DimensionKind.mullianDim
									&& item.orientation == mullionRef.orientation
									&& !item.start.isSamePoint(item.end)
									&& item.end.isSamePoint(candidate.start)
									&& item.source != mullionRef.source)
							{
								previous = item;
								break;
							}
						}
						if (previous != null)
						{
							if (previous.source != null)
								mullionChain.add((Mullion) previous.source);
						}
					}
				}
			}
		}
		// Holds the result of the last moveHandle call only; earlier members of the chain may
		// already have moved.
		boolean success = true;
		if (mullionRef.orientation == Orientation.Horizontal)
			for (Object o : mullionChain)
			{
				Mullion item = (Mullion) o;
				// newValue replaces the old mullionRef.value. 500 → 520 moves +20, or
				// −20 when isLast, since that dimension is measured from the other side.
				if (!mullionRef.isLast)
					success = moveHandle(item, newValue - mullionRef.value);
				else
					success = moveHandle(item, mullionRef.value - newValue);
			}
		else if (mullionRef.orientation == Orientation.Vertical)
			for (Object o : mullionChain)
			{
				Mullion item = (Mullion) o;
				// Uses the same delta rule as the horizontal branch; moveHandle chooses x or y
				// bounds from each handle's own orientation.
				if (!mullionRef.isLast)
					success = moveHandle(item, newValue - mullionRef.value);
				else
					success = moveHandle(item, mullionRef.value - newValue);
			}
		return success;
	}

	/**
	 * Clears the panel's bead before splitting it; the new pieces take the panel's glass, or
	 * current.glassType when the panel has none. On a rebuild failure, return skips commit,
	 * because rollback has already committed the restored state.
	 */
	@SuppressWarnings("unchecked")
	public void addMullion(Orientation orientation, String quota, final GlazingPanel panel, final Frame frame)
	{
		Placement mullianSection = frame.profileConfig.findPlacement(SectionType.Mullian, current.colorId);
		Placement beadSection = frame.profileConfig.findPlacement(SectionType.DoubleGlazingBead, current.colorId);
		panel.bead = null;
		frame.addMullian(orientation, panel.name, mullianSection, quota, beadSection, (panel.glass == null) ? current.glassType : panel.glass);
		try
		{
			current.rebuild();
		}
		catch (Exception err)
		{
			rollback(err);
			return;
		}
		commit(true);
	}

	@SuppressWarnings("unchecked")
	public void addSash(SlidingKind slidingKind, GlazingPanel panel)
	{
		// The first frame's layout is reset before the sliding sash, cap and adapter sections are
		// applied to it.
		current.resetFrame();
		Frame frame = current.getFirstFrame();
		Placement sashSection = frame.profileConfig.findPlacement(SectionType.WindowSash, current.colorId);
		Placement capSection = frame.profileConfig.findPlacement(SectionType.SlidingSashCap, current.colorId);
		Placement adapterSection = frame.profileConfig.findPlacement(SectionType.SlidingSashAdapter, current.colorId);
		frame.applySlidingLayout(sashSection, capSection, adapterSection, slidingKind, frame.profileConfig.findPlacement(SectionType.DoubleGlazingBead, current.colorId), current.glassType);
		try
		{
			current.rebuild();
		}
		catch (Exception err)
		{
			rollback(err);
			return;
		}
		commit(true);
	}

	/**
	 * Door uses the DoorSash section and every other function uses WindowSash. If the frame is an
	 * existing Wing, it is removed and its name reused, so the new wing replaces it. Otherwise the
	 * wing is named after the panel. Sections come from frame.profileConfig, but the wing is
	 * always added to the first frame.
	 */
	public void addDoor(WingParameters wingParameters, GlazingPanel panel, Frame frame)
	{
		String doorName = panel.name;
		Placement windowSashSection = frame.profileConfig.findPlacement(SectionType.WindowSash, current.colorId);
		Placement doorSashSection = frame.profileConfig.findPlacement(SectionType.DoorSash, current.colorId);
		Placement beadSection = frame.profileConfig.findPlacement(SectionType.DoubleGlazingBead, current.colorId);
		Frame mainFrame = current.getFirstFrame();
		Placement sashSection = (wingParameters.function != OpeningType.Door) ? windowSashSection : doorSashSection;
		if (frame instanceof Wing)
		{
			mainFrame.wings.remove(frame);
			doorName = frame.name;
		}
		mainFrame.addWing(doorName, sashSection, wingParameters, beadSection, current.glassType);
		try
		{
			current.rebuild();
		}
		catch (Exception err)
		{
			rollback(err);
			return;
		}
		commit(true);
	}

	/**
	 * Adds two vertical mullions at 0.666666 and then 0.333333 of the way along the section's
	 * bottom edge, each given as an x offset from bottomLeft rounded to an integer string.
	 * initSections runs between the two calls.
	 */
	@SuppressWarnings("unchecked")
	public void splitPanel(TreeNode sectionToSplit, GlazingPanel panel, Frame frame)
	{
		Placement mullianSection = frame.profileConfig.findPlacement(SectionType.Mullian, current.colorId);
		Placement beadSection = frame.profileConfig.findPlacement(SectionType.DoubleGlazingBead, current.colorId);
		panel.bead = null;
		Orientation direction = Orientation.Vertical;
		frame.addMullian(direction, panel.name,
				mullianSection, Integer.toString(Math.round(Util.interpolate(sectionToSplit.contour.bottomLeft, sectionToSplit.contour.bottomRight, 0.666666f).coordX - sectionToSplit.contour.bottomLeft.coordX)),
				beadSection, (panel.glass == null) ? current.glassType : panel.glass);
		frame.initSections();
		frame.addMullian(direction, panel.name,
				mullianSection, Integer.toString(Math.round(Util.interpolate(sectionToSplit.contour.bottomLeft, sectionToSplit.contour.bottomRight, 0.333333f).coordX - sectionToSplit.contour.bottomLeft.coordX)),
				beadSection, (panel.glass == null) ? current.glassType : panel.glass);
		try
		{
			current.rebuild();
		}
		catch (Exception err)
		{
			rollback(err);
			return;
		}
		commit(true);
	}

	/**
	 * Frame dimensions move corners of the first frame's contour, and mullion dimensions go
	 * through moveMullion. Any other dimType changes nothing but is still rebuilt and committed.
	 */
	public void resizeSection(DimensionLine sectionRef, float newValue)
	{
		if (sectionRef.dimType == DimensionKind.frameDim && sectionRef.orientation == Orientation.Horizontal)
		{
			Frame mainFrame = current.getFirstFrame();
			// newValue is the new total size: width 1200 and newValue 1500 shift
			// points 1 and 2 by 300.
			float change = newValue - mainFrame.contour.width;
			((ShapePoint) mainFrame.contour.points.get(1)).coordX += change;
			((ShapePoint) mainFrame.contour.points.get(2)).coordX += change;
		}
		else if (sectionRef.dimType == DimensionKind.frameDim && sectionRef.orientation == Orientation.Vertical)
		{
			Frame mainFrame = current.getFirstFrame();
			// Example: height 900 and newValue 1000 give 100, which raises points 2 and 3 by 100.
			float change = newValue - mainFrame.contour.height;
			((ShapePoint) mainFrame.contour.points.get(2)).coordY += change;
			((ShapePoint) mainFrame.contour.points.get(3)).coordY += change;
		}
		else if (sectionRef.dimType == DimensionKind.mullianDim)
			moveMullion(sectionRef, newValue);
		// The boolean from moveMullion is not consulted; only an exception from rebuild triggers
		// rollback.
		try
		{
			current.rebuild();
		}
		catch (Exception err)
		{
			rollback(err);
			return;
		}
		commit(true);
	}

	/**
	 * Looks up the Panel section on current.profile rather than a frame's profileConfig. rebuild
	 * is not wrapped here, so an exception reaches the caller before commit runs.
	 */
	public void addPanel(GlazingPanel panel, Orientation direction)
	{
		panel.setBead(current.profile.findPlacement(SectionType.Panel, current.colorId), direction);
		current.rebuild();
		commit(true);
	}

	public void addFrame(float width, float height)
	{
		// The new frame is named "0" and added without rollback handling; createFrame already set
		// profileConfig to this same profile.
		DimensionedShape newFrame = createFrame(width, height, "0", current.profile, current.colorId, current.glassType);
		newFrame.profileConfig = current.profile;
		current.frames.add(newFrame);
		current.rebuild();
		commit(true);
	}

	public void clear()
	{
		current.resetFrame();
		current.rebuild();
		commit(true);
	}

	public void redo()
	{
		if (redoStack.size() > 0)
		{
			redoing = true;
			// The restored item takes current's old index in project.items. commit runs with
			// redoing set, so the rest of redoStack survives.
			int position = DesignActivity.project.items.indexOf(current);
			// current must be in project.items, or indexOf gives -1 and the later add(-1, …)
			// throws IndexOutOfBoundsException.
			DesignActivity.project.items.remove(current);
			current = (FrameItem) redoStack.get(redoStack.size() - 1);
			redoStack.remove(redoStack.size() - 1);
			current.rebuild();
			commit(true);
			redoing = false;
			DesignActivity.project.items.add(position,current);
		}
	}

	public void undo()
	{
		// Needs two entries, since the top one is the state being left. Trace: with [A, B] and the
		// state at B, B goes to redoStack, current becomes A, both entries are popped, and commit
		// pushes a copy of A, leaving [A'].
		if (undoStack.size() > 1)
		{
			undoing = true;
			redoStack.add(undoStack.get(undoStack.size() - 1));
			int position = DesignActivity.project.items.indexOf(current);
			DesignActivity.project.items.remove(current);
			current = (FrameItem) undoStack.get(undoStack.size() - 2);
			undoStack.remove(undoStack.size() - 1);
			undoStack.remove(undoStack.size() - 1);
			current.rebuild();
			commit(true);
			undoing = false;
			DesignActivity.project.items.add(position,current);
		}
	}

	/**
	 * With save false it only redraws and refreshes the totals text.
	 */
	public void commit(boolean save)
	{
		DesignActivity.drawing.invalidate();
		if (save)
		{
			// A copy is pushed so that later changes to current do not alter the stored history.
			undoStack.add(current.copy());
			// A fresh edit makes the redo history invalid, but undo, redo and rollback keep it.
			if (!undoing && !redoing)
				redoStack.clear();
			onChanged();
		}
		TextView tempText = (TextView) activity.findViewById(R.id.tempText);
		// Shows profile length, glass area, panel area and wing count. getFirstFrame must not
		// return null.
		String s = "Profile= " + String.format(new Locale("en"), "%.3f", current.getTotalProfileLength()) + " ; Gl= " +
				String.format(new Locale("en"), "%.3f", current.totalArea(false))
				+ " ; Pn= " + String.format(new Locale("en"), "%.3f", current.totalArea(true)) + " ; Ac= "
				+ Integer.toString(current.getFirstFrame().wings.size());
		tempText.setText(s);
		tempText.invalidate();
	}

	private void onChanged()
	{
	}

	/**
	 * The top of undoStack holds the state before the failed edit. Trace: with [A, B] and current
	 * B* failing, current becomes B, the stack is [A], and commit makes it [A, B'], so its size is
	 * unchanged.
	 */
	public void rollback(Exception err)
	{
		if (err != null && err.getMessage() != null)
			Toast.makeText(G.appContext, err.getMessage(), Toast.LENGTH_SHORT).show();
		if (undoStack.size() > 0)
		{
			undoing = true;
			FrameItem badState = current;
			current = (FrameItem) undoStack.get(undoStack.size() - 1);
			undoStack.remove(undoStack.size() - 1);
			current.rebuild();
			commit(true);
			// The restored item is inserted at badState's index before badState is removed by
			// object; badState must be in items, or indexOf returns -1 and the add throws.
			DesignActivity.project.items.add(DesignActivity.project.items.indexOf(badState),current);
			DesignActivity.project.items.remove(badState);
			undoing = false;
		}

	}

}
