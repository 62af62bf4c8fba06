package app.design;

import app.model.Placement;

/**
 * Has no constructor, so length starts at 0 and section at null.
 */
public class SectionOffset
{
	public float length;

	public Placement section;
}
