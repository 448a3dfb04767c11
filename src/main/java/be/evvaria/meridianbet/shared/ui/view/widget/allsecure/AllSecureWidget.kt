package be.evvaria.meridianbet.shared.ui.view.widget.allsecure

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.error.AllSecureValidationError
import be.evvaria.meridianbet.core.modelui.AllSecureCardUI

/**
 * The AllSecure card section of the deposit screen: the saved cards ([setCards]) and the card
 * form's validation errors ([showValidationError]).
 */
class AllSecureWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var cards: List<AllSecureCardUI> = emptyList()
        private set

    private val errorText = TextView(context)

    init {
        orientation = VERTICAL
        errorText.visibility = View.GONE
        addView(errorText)
    }

    @JvmName("updateCards")
    fun setCards(cards: List<AllSecureCardUI>) {
        this.cards = cards
    }

    /** Shows the first of the card form's field errors, or hides the error when there is none. */
    fun showValidationError(error: AllSecureValidationError) {
        val message = error.panError ?: error.cvvError ?: error.monthError ?: error.yearError
        errorText.text = message
        errorText.visibility = if (message == null) View.GONE else View.VISIBLE
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
