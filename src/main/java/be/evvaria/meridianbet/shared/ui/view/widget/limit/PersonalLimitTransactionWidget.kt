package be.evvaria.meridianbet.shared.ui.view.widget.limit

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.limit.view.WidgetEvent

/**
 * The personal limits' transaction rows, one under another; the rows' events reach [onWidget].
 */
class PersonalLimitTransactionWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onWidget: ((WidgetEvent) -> Unit)? = null

    init {
        orientation = VERTICAL
    }
}
