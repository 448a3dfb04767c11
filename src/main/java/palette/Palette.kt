package palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.AppTheme

/**
 * The colours of the casino's providers list (CasinoScreenLambda kind 4): a row's [background],
 * the checkbox border and row [divider], and the picked provider's [accent] mark.
 */
class Palette(val background: Color, val divider: Color, val accent: Color) {
    companion object {
        /** The enclosing app theme's colours. */
        @Composable
        @ReadOnlyComposable
        fun of(): Palette = AppTheme.colors.let { Palette(it.background, it.grey414042, it.yellowFacc01) }
    }
}
