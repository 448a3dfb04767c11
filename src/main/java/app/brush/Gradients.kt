package app.brush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The brushes of the casino's section backgrounds. */
object Gradients {
    fun vertical(vararg stops: Pair<Float, Color>): Brush = Brush.verticalGradient(*stops)
}
