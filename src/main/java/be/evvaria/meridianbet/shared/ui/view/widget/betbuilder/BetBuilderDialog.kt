package be.evvaria.meridianbet.shared.ui.view.widget.betbuilder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.odds.BetBuilderEvent

/**
 * The bet-builder panel of the event screen; [onSubmit] hears of each bet-builder request it
 * submits.
 */
class BetBuilderDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onSubmit: ((Any) -> Unit)? = null

    /** Hears of the selections added to or removed from the bet builder. */
    private var listener: ((BetBuilderEvent) -> Unit)? = null

    /** Called when the panel is closed. */
    var onDismiss: (() -> Unit)? = null

    fun setListener(listener: (BetBuilderEvent) -> Unit) {
        this.listener = listener
    }

    /** Empties the panel and hides it. */
    fun clear() {
        removeAllViews()
        visibility = GONE
    }
}
