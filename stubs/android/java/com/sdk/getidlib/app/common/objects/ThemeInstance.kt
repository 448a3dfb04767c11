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

    /**
     * The theme's colours as "#RRGGBB" strings; the configuration service can't be reached here,
     * so they are plain dark text on white with a blue button.
     */
    class Theme {
        @JvmField var primaryTextColor: String? = "#212121"
        @JvmField var secondaryTextColor: String? = "#616161"
        @JvmField var primaryBackgroundColor: String? = "#FFFFFF"
        @JvmField var primaryButtonTextColor: String? = "#FFFFFF"
        @JvmField var primaryButtonBackgroundColor: String? = "#1E88E5"
        @JvmField var primaryButtonHoverBackgroundColor: String? = "#1565C0"
    }
}
