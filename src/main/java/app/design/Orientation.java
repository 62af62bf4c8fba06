/*
 * The two directions a dimension line can run.
 */
package app.design;

/**
 * Names are written into project files and read back with valueOf.
 */
public enum Orientation
{
	Horizontal,
	Vertical
}
