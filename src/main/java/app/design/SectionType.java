/*
 * Section kinds; every Placement and findPlacement lookup names one of them.
 */
package app.design;

public enum SectionType
{
	Frame,
	Mullian,
	WindowSash,
	DoorSash,
	DoubleGlazingBead,
	Overhung,
	SlidingSashCap,
	SlidingSashAdapter,
	Panel
}
