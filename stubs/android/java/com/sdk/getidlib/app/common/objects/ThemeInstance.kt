// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.app.common.objects

/**
 * The SDK's current theme (its colours), reached through the companion.
 */
class ThemeInstance {

    companion object {
        @JvmField
        var theme = Theme()
    }

    /** The theme's colours as "#RRGGBB" strings. */
    class Theme {
        @JvmField var primaryTextColor: String? = null
        @JvmField var secondaryTextColor: String? = null
        @JvmField var primaryBackgroundColor: String? = null
        @JvmField var primaryButtonTextColor: String? = null
        @JvmField var primaryButtonBackgroundColor: String? = null
        @JvmField var primaryButtonHoverBackgroundColor: String? = null
    }
}
