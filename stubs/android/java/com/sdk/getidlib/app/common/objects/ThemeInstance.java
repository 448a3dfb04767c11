// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.app.common.objects;

/**
 * The SDK's current theme (its text colours), reached through the companion.
 */
public final class ThemeInstance {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Theme theme = new Theme();
    }

    /** The theme's colours as "#RRGGBB" strings. */
    public static final class Theme {
        public String primaryTextColor;
        public String secondaryTextColor;
    }
}
