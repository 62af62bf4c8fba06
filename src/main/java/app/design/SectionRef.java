/*
 * Pairs a Placement with an Orientation; copy is shallow and shares the same Placement.
 */
package app.design;

import app.model.Placement;

public class SectionRef
{
	public Placement section;
	public Orientation orientation;

	public SectionRef copy()
	{
		SectionRef n = new SectionRef();
		n.orientation = orientation;
		n.section = section;
		return n;
	}
}
