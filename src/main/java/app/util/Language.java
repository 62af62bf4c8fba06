/*
 * Eight language choices, whose ordinals follow this declaration order.
 */
package app.util;

public enum Language{
    Farsi,
    English,
    Turkish,
    Arabic,
    Russuan,
    Spanish,
    French,
    Chineese
}
