/*
 * Kinds of priced material line: profile lengths, accessories, and glass or panel areas.
 */
package app.data;

public enum ItemKind {

	Profile, Accessory, GlassPanel;

}
