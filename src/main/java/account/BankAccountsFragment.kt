package account

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.viewmodel.OptionsViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.BankAccountUI
import be.evvaria.meridianbet.core.usecase.model.CreateBankAccountValue
import extensions.observe
import extensions.observeValue

/**
 * The player's bank accounts (menu item 1024): the accounts withdrawals are paid to, as the server
 * holds them, and a new one added by its number (the server checks it).
 */
class BankAccountsFragment : BaseDialogFragment() {

    private val optionsViewModel by viewModels<OptionsViewModel>()

    lateinit var accounts: LinearLayout
    lateinit var accountNumber: EditText
    lateinit var addButton: Button

    // Set by the withdraw dialog that opens this as its create-bank-account sheet (WithdrawCallback).
    var hasBankAccounts = false
    var styleCss = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        accounts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        accountNumber = EditText(context)
        addButton = Button(context).apply { text = translate(R.string.bank_account_add_new) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = translate(R.string.bank_account_title) })
            addView(accounts)
            addView(accountNumber)
            addView(addButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(optionsViewModel.bankAccounts, { showAccounts(it) })
        // A saved account: the list again from the server; a refused one: the server's message.
        observeValue(optionsViewModel.optionsLive) { saved ->
            val failed = saved.result as? be.evvaria.meridianbet.core.wrapper.ErrorResult
            if (failed != null) handleError(failed.error) else {
                accountNumber.setText("")
                optionsViewModel.refreshBankAccounts()
            }
        }
        addButton.setOnClickListener {
            optionsViewModel.createBankAccount(CreateBankAccountValue(accountNumber.text.toString().trim()))
        }
        optionsViewModel.refreshBankAccounts()
    }

    private fun showAccounts(result: Any?) {
        accounts.removeAllViews()
        for (account in (result as? List<*>)?.filterIsInstance<BankAccountUI>().orEmpty()) {
            accounts.addView(TextView(requireContext()).apply { text = account.accountNumber })
        }
    }
}
