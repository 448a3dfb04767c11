/*
 * A panel for entering a retail payout code. `onFinishInflate` inflates it, sets translated texts,
 * enables submit only while the input is not empty, and wires the submit and close buttons. Submit
 * shows the loading state and passes `ticketId`, set through `setTicket`, to `listener`. `reset`
 * and `setLoading` switch the overlay, the progress indicator and the submit button between their
 * idle and busy looks.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import be.evvaria.meridianbet.common.R
import databinding.LayoutPayoutRetailConfirmBinding
import extensions.bindTextChanges
import extensions.setVisible
import extensions.setVisibleOrInvisible
import util.ResourceHelper

class PayoutRetailTicketConfirmDialogWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private lateinit var binding: LayoutPayoutRetailConfirmBinding

    val translator = ResourceHelper.getTranslator(context)

    var ticketId = ""
    @JvmField
    var listener: ((Any?) -> Unit)? = null


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutPayoutRetailConfirmBinding.inflate(LayoutInflater.from(context), this, true)
        binding.payoutCodeTitle.text =
            translator(R.string.enter_payout_code)
        binding.editTextQuickCode.apply {
            // Runs on each text change, so clearing the input also disables submit.
            bindTextChanges {
                binding.buttonSubmit.isEnabled = it.isNotEmpty()
            }
            hint = translator(R.string.enter_payout_code_input)
        }
        binding.buttonSubmit.apply {
            text = translator(R.string.retail_payout)
            // Loading is shown before `listener` runs, so the overlay already covers the input
            // while the payout is handled. The value passed is `ticketId`, not the typed text.
            setOnClickListener {
                setLoading(true)
                listener?.invoke(ticketId)
            }
        }
        // `reset(true)` keeps `ticketId` but leaves the panel visible. The `setVisible(false)`
        // that follows is what hides it.
        binding.closeButton.setOnClickListener {
            reset(true)
            setVisible(false)
        }
    }

    fun getInput(): EditText {
        return binding.editTextQuickCode
    }

    fun setListener(event: (Any?) -> Unit) {
        this.listener = event
    }

    /**
     * Clears the input and returns to the idle look. `ticketId` is cleared only when `closeAction`
     * is false, and the panel's visibility ends up equal to `closeAction`, so `reset(false)` also
     * hides it.
     */
    fun reset(closeAction: Boolean) {
        with(binding) {
            editTextQuickCode.setText("")
            viewOverInput.setVisible(false)
            progress.setVisible(false)
            buttonSubmit.setVisibleOrInvisible(true)
            if (!closeAction) {
                ticketId = ""
            }
        }
        setVisible(closeAction)
    }

    /**
     * While loading, the overlay and progress indicator are shown and the submit button is hidden.
     * Passing false undoes this.
     */
    fun setLoading(loading: Boolean) {
        binding.viewOverInput.setVisible(loading)
        binding.progress.setVisibleOrInvisible(loading)
        binding.buttonSubmit.setVisibleOrInvisible(!loading)
    }

    fun getTicket(): String {
        return ticketId
    }

    fun setTicket(ticketId: String) {
        this.ticketId = ticketId
    }

    companion object {
        const val CREATOR: Int = 0
    }

}
