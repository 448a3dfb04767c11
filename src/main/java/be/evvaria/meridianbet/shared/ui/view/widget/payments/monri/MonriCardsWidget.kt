/*
 * A card payment form that combines the saved-card picker with manual fields for number, month,
 * year, CVV and holder, plus terms and save-card checkboxes. onFinishInflate inflates the layout,
 * sets up input limits and attaches a listener to each field. bindPaymentMethod reads two flags
 * from the payment method and sets up the checkboxes, and setCards passes a list on to the picker.
 * Every field listener and the terms checkbox call notifyValidity, which reports only actual
 * changes. A picked card is kept in selectedCard and CardSelectionStore, and getData turns it into
 * a MonriPanTokenValue.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.payments.monri

import databinding.WidgetMonriCardsBinding
import extensions.setVisible
import formatting.CardNumberFormatWatcher
import formatting.CvvFormatWatcher
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.MonriCardUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.core.usecase.model.MonriPanTokenValue
import com.bumptech.glide.e_2
import state.CardSelectionStore
import java.util.Calendar
import util.ResourceHelper

class MonriCardsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs, 0) {

    private var binding: WidgetMonriCardsBinding? = null
    private val bind get() = binding!!

    val translator = ResourceHelper.get(context)

    /**
     * Caches the last result of notifyValidity; because it starts false, the first time the form
     * becomes valid is reported.
     */
    var valid = false

    var saveCard = false
    var termsRequired = false

    var onCardSelected: ((MonriCardUI) -> Unit)? = null

    var onValidityChanged: ((Boolean) -> Unit)? = null

    // Told of every change of the widget's enabled state.
    var onEnabledChanged: ((Boolean) -> Unit)? = null

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The listener runs after super, so it sees the enabled state already applied.
        onEnabledChanged?.invoke(enabled)
    }

    // The screen shows the messages this widget reports (as toasts).
    private var onErrorListener: ((String) -> Unit)? = null

    fun setOnErrorListener(listener: (String) -> Unit) {
        onErrorListener = listener
    }

    var onTermsLinkClicked: ((String) -> Unit)? = null

    var selectedCard: MonriCardUI? = null

    fun getData(): MonriPanTokenValue {
        // Token "new" or "" yields MonriPanTokenValue(null). With no card picked,
        // selectedCard?.panToken is null, which matches neither test, so the else branch also
        // passes null.
        return if (selectedCard?.panToken == "new" || selectedCard?.panToken == "") {
            MonriPanTokenValue(null)
        } else {
            MonriPanTokenValue(selectedCard?.panToken)
        }
    }

    fun bindPaymentMethod(paymentMethod: PaymentMethodUI) {
        // A missing paymentClientParam or flag counts as false, which keeps that checkbox hidden
        // in updateCheckboxVisibility.
        saveCard = paymentMethod.paymentClientParam?.saveCardOption ?: false
        termsRequired = paymentMethod.paymentClientParam?.termsAndConditionsButton ?: false
        // Uses binding!!, so this must run after onFinishInflate has inflated the layout.
        binding!!.apply {
            cardNumberInput.setHint(translator(R.string.all_s_card_number))

            // These three fields get no hint; dateLabel and cvvLabel, set in onFinishInflate,
            // carry their text.
            monthInput.setHint("")
            yearInput.setHint("")
            cvvInput.setHint("")
            cardHolderInput.setHint(translator(R.string.all_s_card_holder))

            if (termsRequired) {
                val text = translator(R.string.lm_s_i_accept) + " " +
                        translator(R.string.lm_s_terms_and_con)

                val link = translator(R.string.lm_s_terms_and_con)

                checkboxTerms.setup(
                    text,
                    link,
                    paymentMethod.paymentClientParam?.termsAndConditionsUrl,
                    false
                )
                checkboxTerms.onCheckedChanged = { notifyValidity() }
                // This copies the current callback, so onTermsLinkClicked must be assigned before
                // bindPaymentMethod; later assignments are not seen here.
                checkboxTerms.onLinkClicked = onTermsLinkClicked
            }

            checkboxSaveCards.setup(
                translator(R.string.lm_s_save_card),
                null,
                null,
                false
            )
        }
    }

    /**
     * The result depends only on the terms checkbox and is true whenever terms are not required.
     */
    fun isValid(): Boolean {
        var valid = true

        if (termsRequired) {
            valid = valid && bind.checkboxTerms.value

        }

        return valid
    }

    private fun notifyValidity() {
        val newValidity = isValid()
        // Firing only on a change keeps every keystroke from re-notifying observers with the same
        // value.
        if (valid != newValidity) {
            valid = newValidity
            onValidityChanged?.invoke(newValidity)
        }
    }


    fun setCards(cards: List<MonriCardUI>) {
        val newCardOptionNeeded = e_2.W(cards)
        bind.apply {
            // Manual entry fields start hidden, and the picker is shown only when the list it
            // receives is non-empty.
            fieldsLayout.setVisible(false)
            cardsAutocomplete.setVisible(newCardOptionNeeded.isNotEmpty())

            cardsAutocomplete.setCards(newCardOptionNeeded)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Unlike the picker widget, this inflates after super and attaches the inflated views to
        // this layout directly.
        binding = WidgetMonriCardsBinding.inflate(LayoutInflater.from(context), this, true)


        binding!!.apply {
            dateLabel.text = translator(R.string.all_s_card_date)
            cvvLabel.text = translator(R.string.all_s_card_cvv)


            cardNumberInput.input.addTextChangedListener(
                CardNumberFormatWatcher(
                    cardNumberInput.input,
                    1
                )
            )

            // card number must have 16 digits once the spaces are removed
            cardNumberInput.onTextChanged = {
                val digits = bind.cardNumberInput.value?.replace(" ", "")
                if (digits != null && digits.length == 16) {
                    bind.cardNumberInput.hideError()
                } else {
                    bind.cardNumberInput.showError(translator(R.string.all_s_error_card))
                }
                notifyValidity()
            }

            // "07" parses to 7 and passes, while "0", "00" and "13" fall outside 1..12 and show
            // the month error.
            monthInput.onTextChanged = {
                val month = bind.monthInput.input.text.toString()
                val monthValue = if (month.isNotEmpty() && month.length <= 2) month.toIntOrNull() else null
                if (monthValue != null && monthValue in 1..12) {
                    bind.monthInput.hideError()
                } else {
                    bind.monthInput.showError(translator(R.string.all_s_error_month))
                }
                notifyValidity()
            }

            // two-digit year must not be before the current year
            yearInput.onTextChanged = {
                val year = bind.yearInput.input.text.toString()
                val yearValue = if (year.length == 2) year.toIntOrNull() else null
                if (yearValue != null && yearValue >= Calendar.getInstance().get(Calendar.YEAR) % 100) {
                    bind.yearInput.hideError()
                } else {
                    bind.yearInput.showError(translator(R.string.all_s_error_year))
                }
                notifyValidity()
            }

            cvvInput.input.addTextChangedListener(
                CvvFormatWatcher(cvvInput.input, 1)
            )
            cvvInput.onTextChanged = {
                if (bind.cvvInput.input.text.toString().length == 3) {
                    bind.cvvInput.hideError()
                } else {
                    bind.cvvInput.showError(translator(R.string.all_s_error_cvv))
                }
                notifyValidity()
            }

            // The holder name has no check of its own; editing it only reruns the validity check.
            cardHolderInput.onTextChanged = { notifyValidity() }

            // Picking any card, including "new", records its token in the shared
            // CardSelectionStore, keeps it for getData and hides the manual fields.
            cardsAutocomplete.onCardSelected = { card ->
                CardSelectionStore.selectedPanToken = card.panToken
                selectedCard = card
                bind.fieldsLayout.setVisible(false)
                notifyValidity()
            }


            cardNumberInput.apply {
                input.keyListener = DigitsKeyListener.getInstance("0123456789 ")
                input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                // 19 characters fit 16 digits grouped in fours with three spaces, e.g. "4111 1111
                // 1111 1111", which the listener above reduces to 16 digits.
                input.filters = arrayOf(InputFilter.LengthFilter(19))
            }

            monthInput.apply {
                input.keyListener = DigitsKeyListener.getInstance("0123456789")
                input.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                input.filters = arrayOf(InputFilter.LengthFilter(2))
            }

            yearInput.apply {
                input.keyListener = DigitsKeyListener.getInstance("0123456789")
                input.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                input.filters = arrayOf(InputFilter.LengthFilter(2))
            }

            cvvInput.apply {
                input.keyListener = DigitsKeyListener.getInstance("0123456789")
                input.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                input.filters = arrayOf(InputFilter.LengthFilter(3))
            }
        }
    }

    fun setCardListener(listener: (MonriCardUI) -> Unit) {
        onCardSelected = listener
        // The picker's onCardChosen fires on a tap of the saved-card summary or through the
        // adapter's second callback, not on every selection, and is forwarded here to this
        // widget's listener.
        bind.cardsAutocomplete.onCardChosen = { onCardSelected?.invoke(it) }
    }

    /**
     * This reads the flags set by bindPaymentMethod, so it only reflects them when called after
     * that.
     */
    fun updateCheckboxVisibility() {
        bind.apply {
            checkboxTerms.setVisible(termsRequired)
            checkboxSaveCards.setVisible(saveCard)
        }
    }

    fun hideLoader(b: Boolean) {
        bind.loader.setVisible(false)
    }


    companion object {
        const val DEFAULT_TAG = 0
    }

}
