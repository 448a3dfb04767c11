/*
 * Scrolls the given ScrollState back to the top over 500 ms with a LinearOutSlowInEasing tween.
 * run suspends until the animation finishes or is cancelled.
 */
package casino.ui2

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

class DelayedRefreshCoroutine(
    private val session: ScrollState
) {

    suspend fun run() {
        val handler = tween<Float>(durationMillis = 500, easing = LinearOutSlowInEasing)
        session.animateScrollTo(0, handler)
    }
}
