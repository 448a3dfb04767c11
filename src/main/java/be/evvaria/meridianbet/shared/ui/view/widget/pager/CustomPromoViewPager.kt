package be.evvaria.meridianbet.shared.ui.view.widget.pager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The promotions pager at the top of the home screen: a list of pages (PromoAdapter's banners)
 * that snaps to one page at a time. Once [isAutoScrolling] is set and [autoScrollRunnable] posted
 * on [autoScrollHandler], it turns to the next page every [autoScrollDelay] milliseconds, back to
 * the first after the last.
 */
class CustomPromoViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var isAutoScrolling = false
    var autoScrollDelay = 7000L
    val autoScrollHandler = Handler(Looper.getMainLooper())

    /** The page shown. */
    var currentItem = 0
        set(value) {
            field = value
            smoothScrollToPosition(value)
        }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
    }

    val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            val shown = (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: NO_POSITION
            val from = if (shown != NO_POSITION) shown else currentItem
            if (count > 0) currentItem = (from + 1) % count
            autoScrollHandler.postDelayed(this, autoScrollDelay)
        }
    }
}
