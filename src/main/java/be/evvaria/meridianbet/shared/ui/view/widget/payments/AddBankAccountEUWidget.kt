package be.evvaria.meridianbet.shared.ui.view.widget.payments

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.payment.widget.BankTransferEvent
import be.evvaria.meridianbet.core.modelui.event.BankConfigItemUI

/**
 * Adds a bank account for an EU payout: selectedBankConfig is the bank picked (null when none);
 * listener hears of the widget's events.
 */
class AddBankAccountEUWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    var listener: ((BankTransferEvent) -> Unit)? = null

    var selectedBankConfig: BankConfigItemUI? = null
}
