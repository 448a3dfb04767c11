package be.evvaria.meridianbet.shared.ui.view.widget.allsecure

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.error.AllSecureValidationError
import be.evvaria.meridianbet.core.modelui.AllSecureCardUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.core.usecase.model.AllSecureValue

/**
 * The AllSecure card section of the deposit screen: the saved cards ([setCards]), a tap on one
 * told to [onCardChosen], and the card form's validation errors ([showValidationError]).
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

    // Told when the saved cards or the shown error change.
    var onChanged: (() -> Unit)? = null

    // Told of every change of the widget's enabled state.
    var onEnabledChanged: ((Boolean) -> Unit)? = null

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        onEnabledChanged?.invoke(enabled)
    }

    // The screen shows the messages this widget reports (as toasts).
    private var onErrorListener: ((String) -> Unit)? = null

    fun setOnErrorListener(listener: (String) -> Unit) {
        onErrorListener = listener
    }

    /** Shows the widget for an AllSecure payment method. */
    fun setup(paymentMethod: PaymentMethodUI) {
        setVisible(paymentMethod.isAllSecure)
    }

    /** Valid while no card form error is shown. */
    fun isValid(): Boolean = errorText.visibility != View.VISIBLE

    /** The AllSecure data sent with the payment; null while the card form shows an error. */
    val data: AllSecureValue?
        get() = if (isValid()) AllSecureValue() else null

    // Told of the saved card the player taps.
    var onCardChosen: ((AllSecureCardUI) -> Unit)? = null

    /** Shows a row for each saved card, above the error. */
    @JvmName("updateCards")
    fun setCards(cards: List<AllSecureCardUI>) {
        this.cards = cards
        removeAllViews()
        for (card in cards) {
            addView(TextView(context).apply {
                text = "${card.maskedPan} ${card.expirationDate}"
                setOnClickListener { onCardChosen?.invoke(card) }
            })
        }
        addView(errorText)
        onChanged?.invoke()
    }

    /** Shows the first of the card form's field errors, or hides the error when there is none. */
    fun showValidationError(error: AllSecureValidationError) {
        val message = error.panError ?: error.cvvError ?: error.monthError ?: error.yearError
        errorText.text = message
        errorText.visibility = if (message == null) View.GONE else View.VISIBLE
        onChanged?.invoke()
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
