/*
 * Holds two constant int arrays: one of three values, one empty.
 */
package app.notification2;

public final class AttributeIds {

    public static final int[] themeAttrs = {2130969310, 2130969311, 2130969339};
    public static final int[] emptyThemeAttrs = {};
}
