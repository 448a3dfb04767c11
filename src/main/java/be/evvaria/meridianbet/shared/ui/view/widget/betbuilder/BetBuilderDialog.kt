package be.evvaria.meridianbet.shared.ui.view.widget.betbuilder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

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
}
