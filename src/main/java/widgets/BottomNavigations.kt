package widgets

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** BottomNavigation for callers that pass the composer by hand. */
object BottomNavigations {
    /**
     * A bottom navigation bar on [backgroundColor] (a packed Color) whose row is [content].
     * A contentColor of 0 takes the colour that fits the background; an elevation of 0 the default.
     */
    fun bottomNavigation(
        modifier: Modifier,
        backgroundColor: Long,
        contentColor: Long,
        elevation: Float,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        runtime.callComposable(composer) {
            val background = Color(backgroundColor.toULong())
            BottomNavigation(
                modifier,
                background,
                if (contentColor == 0L) contentColorFor(background) else Color(contentColor.toULong()),
                if (elevation == 0f) BottomNavigationDefaults.Elevation else elevation.dp
            ) {
                content.invoke(this, currentComposer, 0)
            }
        }
    }
}
