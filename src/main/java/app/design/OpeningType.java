/*
 * Sash opening kinds; addDoor uses Door to pick DoorSash sections.
 */
package app.design;

public enum OpeningType
{
	Turn,
	Tilt,
	TiltTurn,
	Sliding,
	FixSliding,
	Door
}
