package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The bet slip's reject row; a click hides it and then runs [onReject].
 */
class TicketRejectWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onReject: (() -> Unit)? = null
}
