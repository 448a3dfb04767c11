package be.evvaria.meridianbet.shared.ui.view.widget.betbuilder

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.error.ErrorResult
import app.error.serverResponse
import app.odds.BetBuilderEvent
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.api.dto.request.betbuilder.BetBuilderRequest
import be.evvaria.meridianbet.core.modelui.BetBuilderUI
import java.util.Locale

/**
 * The bet-builder panel of the event screen: the picked selections with their combined odds (or
 * the server's answer why they can't be combined), and a button that puts them on the ticket
 * ([onSubmit]).
 */
class BetBuilderDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onSubmit: ((Any) -> Unit)? = null

    /** Hears of the selections added to or removed from the bet builder. */
    private var listener: ((BetBuilderEvent) -> Unit)? = null

    /** Called when the panel is closed. */
    var onDismiss: (() -> Unit)? = null

    /** The picks and their combined odds, or the server's answer. */
    val text = TextView(context)

    /** Puts the picks on the ticket. */
    val submit = Button(context).apply {
        text = context.getString(R.string.label_ticket)
        setOnClickListener { onSubmit?.invoke(Unit) }
    }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
            addView(submit)
        })
    }

    fun setListener(listener: (BetBuilderEvent) -> Unit) {
        this.listener = listener
    }

    /** Shows the picks of [ui] and their combined odds; with none picked the panel hides. */
    fun show(ui: BetBuilderUI?) {
        val picks = ui?.selections.orEmpty().filterIsInstance<BetBuilderRequest>()
        visibility = if (picks.isEmpty()) GONE else VISIBLE
        text.text = (picks.map { "${it.gameName}: ${it.name}" } +
            (context.getString(R.string.total_odd) + " " + String.format(Locale.ROOT, "%.2f", ui?.totalPrice ?: 0.0))).joinToString("\n")
        submit.isEnabled = true
    }

    /** Shows the server's answer [error] in place of the odds; the picks can't go on the ticket. */
    fun showError(error: ErrorResult?) {
        visibility = VISIBLE
        text.text = serverResponse(error)?.message ?: ""
        submit.isEnabled = false
    }

    /** Empties the panel and hides it. */
    fun clear() {
        text.text = ""
        visibility = GONE
    }
}
