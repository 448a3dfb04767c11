@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package colors

import androidx.compose.runtime.Composer
import app.chat.accent
import app.chat.inactive
import ui.theme.AppTheme
import ui.theme.V4Colors

/** Colours of the bottom bar's items, read from the theme with a hand-passed composer. */
object ItemColors {
    /**
     * The packed colour of an item's icon and label: the search item is always white, a selected
     * item takes the accent colour and the others the inactive one.
     */
    fun tint(selected: Boolean, isCasinoSearch: Boolean, composer: Composer): Long {
        val colors = composer.consume(AppTheme.colorProvider) as V4Colors
        return when {
            isCasinoSearch -> colors.white.value.toLong()
            selected -> colors.accent
            else -> colors.inactive
        }
    }
}
