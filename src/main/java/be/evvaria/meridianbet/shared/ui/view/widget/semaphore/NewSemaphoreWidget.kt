package be.evvaria.meridianbet.shared.ui.view.widget.semaphore

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.event.detail.MatchTrackerHelper
import app.event.detail.StreamingHelper
import app.widget.WidgetEvent

/**
 * The event screen's semaphore strip. It plays the stream and the match tracker through the
 * helpers it is given, reports its events to [listener] and asks [arenaStreamListener] to refresh
 * the arena stream.
 */
class NewSemaphoreWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var matchTrackerHelper: MatchTrackerHelper? = null
    private var streamingHelper: StreamingHelper? = null
    private var listener: ((WidgetEvent) -> Unit)? = null
    private var arenaStreamListener: (() -> Unit)? = null

    fun setMatchTrackerHelper(helper: MatchTrackerHelper?) {
        matchTrackerHelper = helper
    }

    fun setStreamingHelper(helper: StreamingHelper?) {
        streamingHelper = helper
    }

    fun setListener(listener: (WidgetEvent) -> Unit) {
        this.listener = listener
    }

    fun setArenaStreamListener(listener: () -> Unit) {
        arenaStreamListener = listener
    }
}
