package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A message over the bet slip (an error or a rejected ticket); a tap hides it.
 */
class TicketMessageWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setOnClickListener { visibility = View.GONE }
    }

    fun show(message: String) {
        text = message
        visibility = View.VISIBLE
    }
}
