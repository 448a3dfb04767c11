/*
 * Shows the bank-account section of a payment screen. `onFinishInflate` inflates the layout, sets
 * translated labels and reports add-new clicks as a `BankAccountPresenceEvent(true)` and chevron
 * clicks as one with false. `showBankAccounts` stores a list, picks an account, shows the inner
 * autocomplete only when the list has items, and tells `listener` whether an account was picked.
 * The inner widget's own picks overwrite `bankAccount`. `binding` is lateinit, so
 * `showBankAccounts` must not run before `onFinishInflate`.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.BankAccountUI
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import be.evvaria.meridianbet.core.wrapper.SuccessState
import databinding.WidgetBankTransferMainBinding
import extensions.setVisible
import util.ResourceHelper
import paymentwidget.BankAccountPresenceEvent

class MainBankTransferWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    private lateinit var binding: WidgetBankTransferMainBinding

    private val translator = ResourceHelper.getTranslator(context)

    private var bankAccounts: List<BankAccountUI> = emptyList()
    var listener: ((BankAccountPresenceEvent) -> Unit)? = null
    var bankAccount: BankAccountUI? = null
    /**
     * True only until the first `showBankAccounts(List)` call, which is the only call that prefers
     * a primary account.
     */
    private var pendingSelection: Boolean = true

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = WidgetBankTransferMainBinding.inflate(LayoutInflater.from(context), this, true)

        binding.titleTextView.text = translator(R.string.bank_account_title)
        binding.addNewButton.text = translator(R.string.bank_account_add_new)

        binding.addNewButton.setOnClickListener {
            listener?.invoke(BankAccountPresenceEvent(true))
        }

        binding.chevronImageView.setOnClickListener {
            listener?.invoke(BankAccountPresenceEvent(false))
        }

        // A pick in the inner widget replaces `bankAccount` without notifying `listener`.
        binding.autocompleteWidget.listener = { bankAccount = it }
    }

    /** The bank accounts of a loaded result (a LoadingResource, StateWrapper or SuccessState of the list, or the list). */
    fun showBankAccounts(result: Any?) {
        // Unwraps at most one `LoadingResource` or `StateWrapper` layer, then a `SuccessState`.
        // Anything that is not a list gives an empty list, and elements that are not
        // `BankAccountUI` are dropped. For example, `SuccessState(listOf(a, "x"))` becomes `[a]`.
        val unwrapped = (result as? LoadingResource)?.result ?: (result as? StateWrapper)?.state ?: result
        val list = (unwrapped as? SuccessState<*>)?.data ?: unwrapped
        showBankAccounts((list as? List<*>)?.filterIsInstance<BankAccountUI>() ?: emptyList())
    }

    fun showBankAccounts(bankAccounts: List<BankAccountUI>) {
        this.bankAccounts = bankAccounts

        // For example, a first call with `[a, b(primary)]` picks b, while later calls pick a, the
        // account at index 0. An empty list gives null.
        val selected = if (pendingSelection) {
            bankAccounts.firstOrNull { it.primary } ?: bankAccounts.getOrNull(DEFAULT_INDEX)
        } else {
            bankAccounts.getOrNull(DEFAULT_INDEX)
        }
        pendingSelection = false
        this.bankAccount = selected

        binding.autocompleteWidget.setVisible(bankAccounts.isNotEmpty())
        binding.autocompleteWidget.showBankAccounts(bankAccounts, bankAccount)
        // Sends false when the list is empty, so callers can tell whether an account is available.
        listener?.invoke(BankAccountPresenceEvent(bankAccount != null))
    }


    fun setListeners(event: (BankAccountPresenceEvent) -> Unit) {
        this.listener = event
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }


}
