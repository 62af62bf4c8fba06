/*
 * Sash layout of a profile; ProfileDefaults uses Opening and TwoRailSliding.
 */
package app.design;

public enum SashType
{
	Opening,
	TwoRailSliding,
	OneRailSliding
}
