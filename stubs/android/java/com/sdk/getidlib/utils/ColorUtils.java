// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.utils;

import android.graphics.Color;

/**
 * Reads the colours of the SDK's theme.
 */
public final class ColorUtils {

    /** The colour of a "#RRGGBB" or "#AARRGGBB" string. */
    public int parse(String color) {
        return Color.parseColor(color);
    }
}
