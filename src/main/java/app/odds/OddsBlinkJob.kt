/*
 * Blinks one of two image views with R.anim.odds_anim for six seconds. Mode 3 shows and animates
 * the first view and hides the second, and mode 4 does the reverse. Any other mode only waits
 * before the shared cleanup clears both animations and hides both views.
 */
package app.odds

import android.view.animation.AnimationUtils
import android.widget.ImageView
import extensions.setVisible
import be.evvaria.meridianbet.common.R
import kotlinx.coroutines.delay

class OddsBlinkJob(
    private val mode: Int,
    private val firstView: ImageView,
    private val secondView: ImageView
) {

    suspend fun run() {
        val ww = firstView
        val hh = secondView
        when (mode) {
            3 -> {
                ww.setVisible(true)
                ww.startAnimation(AnimationUtils.loadAnimation(ww.context, R.anim.odds_anim))
                hh.setVisible(false)
            }
            4 -> {
                ww.setVisible(false)
                hh.setVisible(true)
                hh.startAnimation(AnimationUtils.loadAnimation(ww.context, R.anim.odds_anim))
            }
        }
        // If the coroutine is cancelled during this delay, the cleanup below never runs.
        delay(6000L)
        ww.clearAnimation()
        hh.clearAnimation()
        ww.setVisible(false)
        hh.setVisible(false)
    }
}
