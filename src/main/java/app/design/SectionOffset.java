package app.design;

import app.model.Placement;

/**
 * Has no constructor, so offset starts at 0 and section at null.
 */
public class SectionOffset
{
	public float offset;

	public Placement section;
}
