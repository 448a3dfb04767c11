package be.evvaria.meridianbet.shared.ui.view.widget.casino

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.casinowidget.OpenCasinoPage
import app.casinowidget.PlayCasinoGame
import be.evvaria.meridianbet.core.modelui.HomeCasinoCategoryUI
import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI

/**
 * The casino section of the home screen: a row for each of its casino categories and games, by
 * name; [onGame] hears of each casino event (a category's page or a game opened).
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

    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(rows)
    }

    fun setListener(listener: (Any) -> Unit) {
        onGame = listener
    }

    @JvmName("updateItems")
    fun setItems(items: List<Any>) {
        this.items = items
        rows.removeAllViews()
        for (item in items) {
            val event = when (item) {
                is HomeCasinoCategoryUI -> OpenCasinoPage(item)
                is HomeCasinoGameUI -> PlayCasinoGame(item)
                else -> continue
            }
            rows.addView(TextView(context).apply {
                text = if (item is HomeCasinoCategoryUI) item.name else (item as HomeCasinoGameUI).name
                setOnClickListener { onGame?.invoke(event) }
            })
        }
    }
}
