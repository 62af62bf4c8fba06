/*
 * Lists the two materials that MaterialId and the Window lookups compare against.
 */
package app.model;

public enum MaterialType {
    Upvc,
    Al
}
