package be.evvaria.meridianbet.shared.ui.view.widget.casino

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The casino section of the home screen; [onGame] hears of each casino event (a game opened).
 */
class HomeCasinoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onGame: ((Any) -> Unit)? = null

    /** The casino items the section shows. */
    var items: List<Any> = emptyList()
        private set

    fun setListener(listener: (Any) -> Unit) {
        onGame = listener
    }

    @JvmName("updateItems")
    fun setItems(items: List<Any>) {
        this.items = items
    }
}
