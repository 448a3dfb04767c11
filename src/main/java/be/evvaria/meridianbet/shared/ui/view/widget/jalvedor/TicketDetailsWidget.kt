package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Button
import app.dialogs.DialogClickListener
import app.tickets.ClickEvent
import app.tickets.JalvedorEvent
import app.tickets.OnFindQuickCode
import app.tickets.OnPayin
import app.tickets.TicketDataEvent
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.modelui.TicketUI

/**
 * The bet slip's details: the quick payment buttons (each tagged with the amount it sets, "All"
 * for the whole balance) and the slip's input rows. Events of the rows reach [onEvent].
 */
class TicketDetailsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onEvent: ((JalvedorEvent) -> Unit)? = null

    /** The quick payment buttons, in the order of their index. */
    val paymentButtons: MutableList<View> = ArrayList()

    /** The stake field of a single or combination slip; a tap on it opens the ticket keyboard. */
    val paymentField = TicketPaymentFieldWidget(context)

    /** The button that pays the slip in. */
    val payButton = TicketPaymentButtonWidget(context)

    /** The quick code field: the ticket of a code typed in it becomes the slip. */
    val fastCodeWidget = TicketFastCodeWidget(context)

    /** Receives the pay button's request for the payin. */
    var onDataEvent: ((TicketDataEvent) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(paymentField)
        paymentField.onEvent = { onEvent?.invoke(it) }
        paymentField.stakeListener = { onEvent?.invoke(it) }
        paymentField.inputField.setOnClickListener(DialogClickListener(paymentField, 19))
        addView(payButton)
        payButton.addView(Button(context).apply {
            setText(R.string.play)
            setOnClickListener(DialogClickListener(payButton, 18))
        })
        payButton.onPayment = { onDataEvent?.invoke(OnPayin) }
        addView(fastCodeWidget)
        fastCodeWidget.onEvent = {
            onEvent?.invoke(if (it == ClickEvent) OnFindQuickCode(fastCodeWidget.inputField.text.toString()) else it)
        }
    }

    /** Takes an event of one of the widget's own rows and passes it on to [onEvent]. */
    fun handleEvent(event: JalvedorEvent) {
        onEvent?.invoke(event)
    }

    /** The wallet the slip is paid from: 0 the standard wallet, 1 the bonus wallet. */
    var walletType: Int = 0

    private var ticket: TicketUI? = null
    private var account: MyAccountUI? = null
    private var payin: Double = 0.0
    private var straightMode: Boolean = true
    private var acceptChanges: Boolean = false
    private var depositPayinEnabled: Boolean = true

    /** Whether the slip is shown in the straight (single) mode rather than as a system. */
    fun setStraightMode(straight: Boolean) {
        straightMode = straight
    }

    /**
     * Shows [ticket]: its pay-in becomes the slip's pay-in, which the stake field shows (a changed
     * one, or into an empty field; a stake being typed stays).
     */
    fun bind(ticket: TicketUI) {
        this.ticket = ticket
        if (ticket.payin != payin || paymentField.inputField.text.isBlank()) paymentField.showAmount(ticket.payin)
        payin = ticket.payin
        refresh()
    }

    fun setPayin(payin: Double) {
        this.payin = payin
        refresh()
    }

    /** The stake typed for the slip, which is its pay-in. */
    fun setStake(stake: Double) = setPayin(stake)

    /** The account whose balances the payment buttons use; null when logged out. */
    fun bindAccount(account: MyAccountUI?) {
        this.account = account
        refresh()
    }

    /** Picks the standard wallet when it holds money. */
    fun setStandardAccountIfHasMoney(account: MyAccountUI) {
        if ((account.balances?.standardBalanceAmount ?: 0.0) > 0.0) walletType = 0
    }

    /** Whether changes of odds or bonus are accepted when the slip is paid. */
    fun setAcceptChanges(accept: Boolean) {
        acceptChanges = accept
    }

    fun shouldAcceptChanges(): Boolean = acceptChanges

    /** Enables the deposit-and-pay button again after a deposit attempt ends. */
    fun setEnableButtonDepositPayin(enabled: Boolean) {
        depositPayinEnabled = enabled
        refresh()
    }

    /** Shows or hides the payment buttons (they hide while the ticket keyboard is open). */
    fun setButtonsVisible(visible: Boolean) {
        paymentButtons.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    /** Enables the payment buttons only for a logged-in account and a slip with selections. */
    fun refresh() {
        val enabled = depositPayinEnabled && account != null && !ticket?.ticketItems.isNullOrEmpty()
        paymentButtons.forEach { it.isEnabled = enabled }
    }
}
