/*
 * Enumerates two dimension kinds, frameDim and mullianDim, which carry no further data.
 */
package app.design;

public enum DimensionKind {
    frameDim,
    mullianDim
}
