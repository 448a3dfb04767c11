/*
 * Collects a withdrawal request in a dialog. It reads the method id, display name, logo and
 * currency from its arguments, then wires observers on several view models. Every observer and
 * input listener funnels into updateSubmitButton, which keeps the withdraw button's enabled state
 * in step. Amount bounds and quick amounts arrive as untyped lists that getDoubleOrZero reads by
 * index. With no method id, the dialog first lists methods as buttons, and a tap posts the chosen
 * id. binding is assigned in onCreateView and dereferenced with !! everywhere, so no method may
 * run before the view exists.
 */
package app.payment.withdraw

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.api.dto.request.InputParameters
import be.evvaria.meridianbet.core.modelui.BetShopUI
import be.evvaria.meridianbet.core.modelui.PaymentAmountRowUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import paymentrow.PaymentRowView as AbstractPaymentWidget
import databinding.WithdrawBinding
import events.PayClickedEvent
import events.PaymentMethodEvent
import events.ValidateInputEvent
import extensions.observe
import extensions.observeValue
import com.bumptech.glide.Glide
import app.viewmodel.AppSessionViewModel
import app.viewmodel.CheckInViewModel
import app.viewmodel.OptionsViewModel
import app.viewmodel.PaymentViewModel
import app.error.ErrorResult

class WithdrawDialogFragment : BaseDialogFragment() {

    private var isSubmitting = false
    var binding: WithdrawBinding? = null

    /**
     * Null when the argument is missing, and replaced by a tapped method in showPaymentMethods.
     * submitWithdrawal sends a request only while it is non-null.
     */
    var paymentMethodId: String? = ""
    private var providerImage: String? = ""
    private var paymentDisplayName: String? = ""
    var currency: String? = ""
    /**
     * Non-null selects the bank-account path in both submitWithdrawal and updateSubmitButton. Null
     * selects the phone and input-widget checks instead.
     */
    var accountNumber: String? = ""

    private var withdrawalData: PaymentMethodUI? = null

    /**
     * Written only by the bank transfer widget's listener. It is true exactly when an account is
     * chosen.
     */
    var isBankAccountValid = false
    var hasPhoneNumber = false
    /**
     * When true, submitWithdrawal sends the phone widget's data and updateSubmitButton requires
     * that widget to be valid.
     */
    var phoneEnabled = false

    var pendingCount: Int = 0

    /**
     * Read from indexes 0 and 1 of the minMaxAmounts list. maxAmount is also the value the
     * withdraw-all button uses.
     */
    var minAmount: Double = 0.0
    var maxAmount: Double = 0.0
    /**
     * Set by withdraw-all, so the matching quick button is selected again whenever quick amounts
     * are re-emitted.
     */
    var lastAmount: Double = 0.0

    var autoValidate = true

    /**
     * The four quick-amount buttons in the order of indexes 0 to 3 of the quick amounts list,
     * filled in onViewCreated.
     */
    private val buttons = mutableListOf<Button>()

    val withdrawViewModel by viewModels<PaymentViewModel>()
    // The options view model as WithdrawCallback reads it (a Lazy); the same instance.
    val accountViewModel = viewModels<OptionsViewModel>()
    // The selected withdrawal method (WithdrawCallback's kind 9).
    var paymentMethod: PaymentMethodUI? = null
    private val optionsViewModel by viewModels<OptionsViewModel>()
    val balanceViewModel by viewModels<CheckInViewModel>()
    private val settingsViewModel by viewModels<AppSessionViewModel>()


    companion object {

        // Returns the number at the given index, or 0.0 when the list is too short
        @JvmStatic
        fun getDoubleOrZero(index: Int, list: List<*>): Double {
            if (index < list.size) {
                // Both Int and Double elements widen through Number, so mixed lists read the same.
                return (list[index] as Number).toDouble()
            }
            return 0.0
        }
    }

    /**
     * Swaps the two action buttons for the progress bar; no other state changes.
     */
    fun setLoading(isLoading: Boolean) = binding!!.run {
        withdrawButton.isVisible = !isLoading
        cancelButton.isVisible = !isLoading
        progressBar.isVisible = isLoading
    }

    fun submitWithdrawal() {
        binding!!.run {
            val list = mutableListOf<InputParameters>()

            // Widgets whose value is null add no parameter.
            paymentWidgetsContainer.children.forEach {
                (it as AbstractPaymentWidget).value?.let { item ->
                    list.add(item)
                }
            }

            // Add bank account
            val accountWidgetList = if (accountNumber == null) mutableListOf() else {
                // Adds at most one entry, and only when a bank account has been chosen: its id as
                // text under ACCOUNT_BANK_ID.
                mutableListOf<InputParameters>().apply {
                    bankTransferWidget.bankAccount?.let {
                        add(
                            InputParameters(
                                "ACCOUNT_BANK_ID",
                                it.bankAccountId.toString()
                            )
                        )
                    }
                }
            }
            list.addAll(accountWidgetList)

            // Submit request
            paymentMethodId?.let {
                // Sends the typed amount, the collected inputs, the bet shop choice and the
                // account number, plus phone data only when phoneEnabled is true.
                withdrawViewModel.submitPayment(
                    it,
                    amountSection.amountRow.value,
                    list,
                    betShopWidget.getValue(),
                    accountNumber,
                    if (phoneEnabled) phoneNumbersWidget.getData() else null
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogShowStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mBinding = WithdrawBinding.inflate(inflater, container, false)
        // Kept in the field so the handlers and helpers below can reach the views.
        binding = mBinding
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adding buttons to list
        buttons.addAll(
            listOf(
                binding!!.quickAmountButton1,
                binding!!.quickAmountButton2,
                binding!!.quickAmountButton3,
                binding!!.quickAmountButton4
            )
        )

        // Resolve arguments
        arguments?.let {
            // Bundle.getString returns null for a missing key, so each of these fields can become
            // null here.
            paymentMethodId = it.getString("PAYMENT_METHOD_ID")
            paymentDisplayName = it.getString("PAYMENT_DISPLAY_NAME")
            providerImage = it.getString("PROVIDER_IMAGE")
            currency = it.getString("CURRENCY")
        }

        binding!!.run {
            // Set strings
            amountSection.apply {
                amountLabel.text = getTranslation(R.string.label_amount)
                withdrawAllButton.text = getTranslation(R.string.withdraw_all)
            }

            nameLabel.text = getTranslation(R.string.label_name)
            accountIdLabel.text = getTranslation(R.string.label_account_id)
            cancelButton.text = getTranslation(R.string.withdraw_button_cancel)
            withdrawButton.text = getTranslation(R.string.withdraw_button_withdraw)
            enterAmountLabel.text = getTranslation(R.string.enter_the_amount)

            // Load provider logo
            Glide.with(providerRow.providerImage).load(providerImage).into(providerRow.providerImage)

            providerRow.providerName.text = paymentDisplayName

            amountSection.amountRow.let {
                it.bind(
                    PaymentAmountRowUI(
                        "amount",
                        getTranslation(R.string.label_add_withdraw_amount)
                    )
                )
                // Runs on each amount change, validating against the current method and then
                // re-evaluating the button.
                it.event = {
                    // The dialog's own amount check (WithdrawCallback's kinds 11 and 12) as the
                    // amount is typed, before any request.
                    withdrawViewModel.validateBetValue(paymentMethodId, amountSection.amountRow.value, false)
                    updateSubmitButton()
                }
            }

            amountSection.availableAmountLabel.text = getTranslation(R.string.available_amount)

            observe(
                optionsViewModel.configuration,
                { updateSubmitButton() },
                { updateSubmitButton() }
            )

            observe(withdrawViewModel.paymentStatus, {
                setLoading(false)
            })

            observeValue(settingsViewModel.balance) {
                updateSubmitButton()
            }

            observe(
                withdrawViewModel.validation,
                { updateSubmitButton() },
                { updateSubmitButton() }
            )

            // The third callback shows the spinner while the request is in progress. withdrawState
            // is observed again at the end of this method for closing and errors.
            observe(
                withdrawViewModel.withdrawState,
                { setLoading(false) },
                { setLoading(false) },
                { setLoading(true) }
            )

            observe(
                withdrawViewModel.minMaxAmounts,
                { data ->
                    if (data is ArrayList<*>) {
                        // For example, [20, 1000, 50] gives min 20.0 and max 1000.0, which are
                        // copied onto the amount row.
                        minAmount = getDoubleOrZero(0, data)
                        maxAmount = getDoubleOrZero(1, data)
                        amountSection.amountRow.minAmount = minAmount
                        amountSection.amountRow.maxAmount = maxAmount
                        // Hides the row for inconsistent or zero bounds, such as [0, 500] or [100,
                        // 50]; the row is only shown again in showPaymentMethods.
                        if (minAmount > maxAmount || maxAmount == 0.0 || minAmount == 0.0) {
                            amountSection.amountRow.isGone = true
                        }

                        if (betShopWidget.visibility == View.VISIBLE) {
                            // With the bet shop visible, [20, 1000, 50] makes the field 50.0,
                            // while the amount row keeps 20.0.
                            minAmount = getDoubleOrZero(2, data)
                        }
                    }
                },
                { updateSubmitButton() }
            )

            observe(optionsViewModel.bankAccounts, {
                bankTransferWidget.showBankAccounts(it)
            })

            observe(
                withdrawViewModel.quickAmounts,
                { data ->
                    if (data is ArrayList<*> && data.isNotEmpty()) {
                        // Hiding every button first means a shorter list leaves no stale buttons
                        // showing.
                        buttons.forEach { it.isGone = true }
                        val v1 = getDoubleOrZero(0, data)
                        val v2 = getDoubleOrZero(1, data)
                        val v3 = getDoubleOrZero(2, data)
                        val v4 = getDoubleOrZero(3, data)

                        // Zeros are dropped and the rest shift left. For example, [10, 0, 50, 0]
                        // shows two buttons labelled 10.0 and 50.0, with those Doubles as tags for
                        // selectButtonByTag.
                        val amounts = listOf(v1, v2, v3, v4).filterNot { it == 0.0 }
                        buttons.forEachIndexed { index, b ->
                            if (amounts.size > index) {
                                b.isVisible = true
                                b.text = amounts[index].toString()
                                b.tag = amounts[index]
                            }
                        }

                        // Restores the withdraw-all selection if its amount is among the new
                        // buttons.
                        if (lastAmount != 0.0) {
                            selectButtonByTag(lastAmount)
                        }
                    }
                },
                { updateSubmitButton() }
            )

            observe(
                balanceViewModel.paymentResult,
                { dismiss() },
                { setLoading(false) }
            )

            observe(
                balanceViewModel.userData,
                { updateSubmitButton() },
                { setLoading(false) }
            )
            settingsViewModel.loadBalance()

            // Set parameters
            withdrawViewModel.selectedPaymentMethodId.postValue(paymentMethodId ?: "")

            // Listeners
            withdrawButton.setOnClickListener {
                submitWithdrawal()
            }

            cancelButton.setOnClickListener {
                dismiss()
            }

            providerRow.changeButton.setOnClickListener {
                dismiss()
            }

            betShopWidget.withdrawEvent = {
                updateSubmitButton()
            }
            amountSection.withdrawAllButton.setOnClickListener {
                // Selects the quick button tagged with the maximum, if any, and validates that
                // amount with the flag set to true instead of false.
                selectButtonByTag(maxAmount)
                lastAmount = maxAmount
                withdrawViewModel.validateBetValue(paymentMethodId, maxAmount, true)
            }
            bankTransferWidget.setListeners {
                isBankAccountValid = bankTransferWidget.bankAccount != null
                updateSubmitButton()
            }

            touchLayout.setOnTouchListener { _, _ ->
                betShopWidget.clearFocus()
                // Returning false leaves the touch unconsumed, so the views below still receive
                // it.
                false
            }

            phoneNumbersWidget.onValidityChanged = {
                updateSubmitButton()
            }

            // Opened without a method (the menu's withdraw), the dialog offers the server's
            // withdrawal methods first.
            if (paymentMethodId.isNullOrEmpty()) observe(withdrawViewModel.withdrawPaymentMethods, { showPaymentMethods(it) })
            // The selected method's form (its bank accounts, shops, bounds and quick amounts), and
            // the amount checked against its bounds.
            observe(withdrawViewModel.paymentMethod, WithdrawCallback(this@WithdrawDialogFragment, 9))
            observe(withdrawViewModel.amountValidation, WithdrawCallback(this@WithdrawDialogFragment, 11), WithdrawCallback(this@WithdrawDialogFragment, 12))
            // A withdrawal the server took closes the dialog and the toolbar shows the balance
            // after it; a refused one shows the server's message.
            observe(withdrawViewModel.withdrawState, { if (it != null) showBalanceAndClose() }, { handleError(it) })
        }
    }

    /**
     * The refresh runs on the activity's lifecycleScope, so it outlives this dialog. The account
     * is refreshed on IO, then the user is loaded on the main thread. dismiss runs at once without
     * waiting for it.
     */
    private fun showBalanceAndClose() {
        val activity = requireActivity()
        val session = ViewModelProvider(activity)[AppSessionViewModel::class.java]
        activity.lifecycleScope.launch(Dispatchers.IO) {
            session.repository.refreshAccount()
            withContext(Dispatchers.Main) { session.loadUser() }
        }
        dismiss()
    }

    /** A button for each of [methods] in place of the input rows; a tap takes that method. */
    fun showPaymentMethods(methods: List<PaymentMethodUI>) {
        // Does nothing once a method is set, so the list never replaces a chosen method's inputs.
        if (!paymentMethodId.isNullOrEmpty()) return
        val container = binding!!.paymentWidgetsContainer
        container.removeAllViews()
        for (method in methods) {
            container.addView(Button(requireContext()).apply {
                text = method.displayName
                setOnClickListener {
                    // Clears the method buttons and shows the amount row, which may have been
                    // hidden by earlier bounds.
                    container.removeAllViews()
                    paymentMethodId = method.id.toString()
                    currency = method.currency.alphabeticCode
                    binding!!.providerRow.providerName.text = method.displayName
                    binding!!.amountSection.amountRow.isVisible = true
                    // The player's bank accounts from the server, then as stored.
                    if (method.visibleBankTransferWidget()) optionsViewModel.refreshBankAccounts()
                    // Posts the new id the same way onViewCreated posts the initial one.
                    withdrawViewModel.selectedPaymentMethodId.postValue(paymentMethodId)
                }
            })
        }
    }

    fun showError(error: ErrorResult?) = handleError(error)

    /**
     * The bet shop argument is ignored; the change only re-evaluates the button.
     */
    fun updateBetShopInput(betShop: BetShopUI?) = updateSubmitButton()

    /**
     * Checks run in order and the first failure disables the button: the amount (an error or 0.0),
     * then a visible bet shop with no choice, then either the bank path or the phone and input
     * checks.
     */
    fun updateSubmitButton() {
        binding!!.run {

            if (amountSection.amountRow.hasError || amountSection.amountRow.value == 0.0) {
                withdrawButton.isEnabled = false
                return
            }

            if (betShopWidget.isVisible && betShopWidget.getValue() == null) {
                withdrawButton.isEnabled = false
                return
            }

            accountNumber?.let {
                // On the bank path, the result is exactly isBankAccountValid; phone and input
                // widgets are not checked.
                withdrawButton.isEnabled = isBankAccountValid
            } ?: run {

                if (phoneEnabled && !phoneNumbersWidget.isValid()) {
                    withdrawButton.isEnabled = false
                    return
                }

                // Each passing child sets the button enabled and the first failing child disables
                // it and stops the loop. For example, with children [ok, empty required, ok], the
                // button ends disabled.
                for (child in paymentWidgetsContainer.children) {
                    child as AbstractPaymentWidget
                    // A child fails if it shows an error, or if it is required and its value is
                    // empty.
                    if (child.isErrorShown() || (child.value.value == "" && child.value.required)) {
                        withdrawButton.isEnabled = false
                        break
                    }
                    withdrawButton.isEnabled = true
                }

                // With no input widgets, the button is enabled.
                if (paymentWidgetsContainer.childCount == 0) {
                    withdrawButton.isEnabled = true
                }
            }
        }
    }

    /* ============ Handle events ============ */

    fun handlePaymentMethodEvent(paymentMethodEvent: PaymentMethodEvent) {
        when (paymentMethodEvent) {
            is ValidateInputEvent -> {
                // Checks one input as it changes, together with the current bet shop choice.
                withdrawViewModel.validatePaymentMethod(
                    paymentMethodId,
                    paymentMethodEvent.inputParam,
                    binding!!.betShopWidget.getValue()
                )
            }
            is PayClickedEvent -> {
                // A pay click checks the amount and then every input widget, without the bet shop
                // value.
                withdrawViewModel.validateBetValue(
                    paymentMethodId, binding!!.amountSection.amountRow.value, false
                )
                // Validate every payment widget
                binding!!.paymentWidgetsContainer.children.forEach { child ->
                    val pw = (child as AbstractPaymentWidget)
                    withdrawViewModel.validatePaymentMethod(
                        paymentMethodId,
                        pw.value
                    )
                }
            }
            else -> {}
        }
    }

    /* ============ Helpers ============ */

    fun selectButtonByTag(value: Any?) {
        // Selects each button whose tag equals the value and deselects the rest. For example,
        // 1000.0 selects only a button tagged 1000.0, or none if no such button exists.
        buttons.forEach { button ->
            button.isSelected = button.tag == value
        }
    }

}
