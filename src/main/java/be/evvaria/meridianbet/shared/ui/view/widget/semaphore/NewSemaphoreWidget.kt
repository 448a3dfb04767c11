package be.evvaria.meridianbet.shared.ui.view.widget.semaphore

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The event screen's semaphore strip.
 */
class NewSemaphoreWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
