package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * A floating round button with a count badge (the ticket and chat buttons of the main screen).
 * A tap goes to [clickListener]; [setBadgeCount] shows the count, hidden at zero.
 */
class FloatingButtonBudgeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var clickListener: (() -> Unit)? = null

    /** The tap handler; the same as [clickListener]. */
    var onClick: (() -> Unit)?
        get() = clickListener
        set(value) {
            clickListener = value
        }

    /** The data the button shows, as [setData] last gave it. */
    var data: Any? = null
        private set

    private val icon = ImageView(context)
    private val badge = TextView(context)

    init {
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        badge.visibility = View.GONE
        setOnClickListener { clickListener?.invoke() }
    }

    fun setListener(listener: () -> Unit) {
        clickListener = listener
    }

    @JvmName("updateData")
    fun setData(data: Any?) {
        this.data = data
    }

    fun setBadgeCount(count: Int) {
        badge.text = count.toString()
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
