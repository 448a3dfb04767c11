package be.evvaria.meridianbet.shared.ui.view.widget.sport

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The time filter of a sport screen: a time/hour choice ([selected] is true while the "time"
 * choice is on) and the chosen hour label ([label], e.g. "ALL"). The click handlers change the
 * fields, send the event to [callback] and redraw with [notifyChanged] or [refresh].
 */
class SportTimeFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var callback: ((Any) -> Unit)? = null

    @set:JvmName("setTimeSelected")
    var selected: Boolean = false

    var label: String? = null

    /** The hour filter: the label that the screens copy into their view model. */
    var hour: String?
        get() = label
        set(value) {
            label = value
        }

    /** The time option (the filter's selected choice) that the screens copy into their view model. */
    var time: String? = null

    /**
     * Sets the hour and time option and the callback that hears of later changes.
     */
    fun setup(hour: String?, timeOption: String?, callback: (Any) -> Unit) {
        this.label = hour
        this.time = timeOption
        this.callback = callback
        refresh()
    }

    fun setData(hour: String?, timeOption: String?, callback: (Any) -> Unit) =
        setup(hour, timeOption, callback)

    /** Redraws the time/hour choice after [selected] changed. */
    fun notifyChanged() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = (child.tag == "time") == selected
        }
    }

    /** Redraws after [label] changed. */
    fun refresh() {
        notifyChanged()
        invalidate()
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showIf(show: Boolean) = setVisible(show)
}
