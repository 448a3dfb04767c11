package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle
import ui.theme.AppTheme
import ui.theme.AppTypography
import ui.theme.V4Colors

/** The casino screens' colours (CasinoScreenLambda): the app theme's palette. */
typealias ThemeColors = V4Colors

/** Where the casino screens read their colours: the palette that AppTheme.ApplyTheme provides. */
object ThemeLocals {
    val localColors: ProvidableCompositionLocal<V4Colors> get() = AppTheme.colorProvider
}

/** The casino screens' text styles (CasinoScreenLambda), from the app's typography. */
object TextStyles {
    val caption: TextStyle get() = AppTypography.bodyPlain
    val body: TextStyle get() = AppTypography.bodyMedium
    val title: TextStyle get() = AppTypography.titleRegular
}
