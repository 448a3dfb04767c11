package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The bet slip's mode tabs (0 single, 1 multiple, 2 system). Each child view is one tab; a tap
 * selects it and reports its index to [onTabSelected].
 */
class TicketTabsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onTabSelected: ((Int) -> Unit)? = null

    /** The index of the selected tab. */
    var position: Int = 0
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (index in 0 until childCount) getChildAt(index).setOnClickListener { select(index, true) }
    }

    /** Marks tab [index] selected; [notify] reports it to [onTabSelected]. */
    fun select(index: Int, notify: Boolean) {
        position = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        if (notify) onTabSelected?.invoke(index)
    }
}
