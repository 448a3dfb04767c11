package corner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * Hands a [CornerSize] to compose shapes: compose's CornerSize.toPx takes an inline Size, so a
 * Java class can't implement it. Each call is passed on to [corner], with
 * the size packed as the long that Java sees.
 */
class ShapeCorner(val corner: CornerSize) : androidx.compose.foundation.shape.CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float =
        corner.toPx(
            (shapeSize.width.toRawBits().toLong() shl 32) or (shapeSize.height.toRawBits().toLong() and 0xFFFFFFFFL),
            density
        )
}
