// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.utils

import android.graphics.Color

/**
 * Reads the colours of the SDK's theme.
 */
object ColorUtils {

    /** The colour of a "#RRGGBB" or "#AARRGGBB" string. */
    fun parse(color: String?): Int = Color.parseColor(color)
}
