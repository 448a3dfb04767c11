package ui.theme

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/**
 * The app's Compose theme: provides the V4Colors palette, light or dark after the system's night
 * mode, to its content.
 */
object AppTheme {
    /** Outside ApplyTheme every colour is Color.Unspecified (CasinoConstantsFactory kind 2). */
    @JvmField
    val colorProvider = staticCompositionLocalOf { V4Colors.unspecified() }

    /** The palette the enclosing ApplyTheme provides. */
    val colors: V4Colors
        @Composable @ReadOnlyComposable get() = colorProvider.current

    /**
     * Night mode of the system configuration picks the dark palette unless darkTheme is given.
     */
    @JvmStatic
    @Composable
    fun ApplyTheme(
        darkTheme: Boolean = (LocalConfiguration.current.uiMode and 48) == 32,
        themeTypography: @Composable () -> Unit
    ) {
        // The two palettes differ only in darkBlue80000000 and overlay.
        val colors = if (!darkTheme) {
            V4Colors(Color(4294626305L), Color(4282618627L), Color(4284725765L), Color(4279745280L), Color(4289530380L), Color(4288785326L), Color(4291085508L), Color(4293256677L), Color(4281349952L), Color(4289005582L), Color(4291891457L), Color(4280427565L), Color.Transparent, Color.Black, Color.White, Color(4290839042L), Color(4294901760L), Color(4294626304L), Color(4278227455L), Color(4282466370L), Color(4293198081L), Color(4288257959L), Color(4290514184L), Color(4280690214L), Color(4280037176L), Color(4279640874L), Color(4285750814L), Color(3019898879L))
        } else {
            V4Colors(Color(4294626305L), Color(4282618627L), Color(4284725765L), Color(4279745280L), Color(4289530380L), Color(4288785326L), Color(4291085508L), Color(4293256677L), Color(4281349952L), Color(4289005582L), Color(4291891457L), Color(4280427565L), Color.Transparent, Color.Black, Color.White, Color(4290839042L), Color(4294901760L), Color(4294626304L), Color(4278227455L), Color(4282466370L), Color(4293198081L), Color(4288257959L), Color(4290514184L), Color(4280690214L), Color(4280829781L), Color(4279640874L), Color(4285750814L), Color(2566914048L))
        }
        CompositionLocalProvider(colorProvider provides colors, content = themeTypography)
    }
}
