package be.evvaria.meridianbet.shared.ui.view.widget.pager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The promotions pager at the top of the home screen. Once [isAutoScrolling] is set and
 * [autoScrollRunnable] posted on [autoScrollHandler], it turns to the next page every
 * [autoScrollDelay] milliseconds, back to the first after the last.
 */
class CustomPromoViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var isAutoScrolling = false
    var autoScrollDelay = 7000L
    val autoScrollHandler = Handler(Looper.getMainLooper())

    val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 0) currentItem = (currentItem + 1) % count
            autoScrollHandler.postDelayed(this, autoScrollDelay)
        }
    }
}
