/*
 * Holds the default label, copied from LocaleStrings.doubleGlazing once when the class
 * initializes.
 */
package app.model;

import app.localization.LocaleStrings;

public class Texts {
    public static String defaultLabel = LocaleStrings.doubleGlazing;
}
