package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.tickets.JalvedorEvent

/**
 * The bet slip's bonus row; its click is reported through [onEvent].
 */
class TicketBonusWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onEvent: ((JalvedorEvent) -> Unit)? = null
}
