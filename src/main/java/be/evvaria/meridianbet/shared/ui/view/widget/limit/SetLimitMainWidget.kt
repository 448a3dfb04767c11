package be.evvaria.meridianbet.shared.ui.view.widget.limit

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import be.evvaria.meridianbet.core.modelui.limit.SetLimitItemUI
import limit.LimitMainEvent

/**
 * The set-limits dialog's list: one row per [items] entry, added by its owner; the rows' events
 * reach [onWidget].
 */
class SetLimitMainWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var items: List<SetLimitItemUI> = emptyList()

    var onWidget: ((LimitMainEvent) -> Unit)? = null

    init {
        orientation = VERTICAL
    }
}
