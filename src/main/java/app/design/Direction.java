/*
 * Four directions; ordinals run right 0, left 1, up 2, down 3.
 */
package app.design;

public enum Direction
{
	right,
	left,
	up,
	down
}
