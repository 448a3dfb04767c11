/*
 * Turns events from view models, widgets and dialogs into changes on the withdrawal dialog, with
 * one WithdrawCallback instance per event source, each told apart by its kind number. Every branch
 * casts the untyped argument to what its source sends, then updates the fragment's views and
 * fields or calls back into the fragment. The payment-method branch (kind 9) builds most of the
 * screen and wires the new rows, widgets and links back to other kinds, such as 17, 18 and 19. The
 * fragment and its binding are shared by all instances, so every branch needs the dialog's view to
 * still exist.
 */
package app.payment.withdraw

import activity.ActivityCallback
import activity.BaseActivity
import activity.handlePaymentResponse
import android.widget.LinearLayout
import app.checkin.CheckInCanceledEvent
import app.checkin.CheckInEvent
import app.checkin.CheckInGetIdEventError
import app.checkin.CheckInGetIdEventSuccess
import app.checkin.CheckInIdleEvent
import app.databinding.VerificationBinding
import app.error.ApiError
import app.error.ApiError as ApiError3
import app.error.ErrorResult
import app.error.MessageException
import app.error.PaymentValidationError
import activity.BaseActivity as HostActivity
import events.PaymentInputEvent
import app.payment.input.AutocompletePaymentRow
import app.payment.input.TextPaymentRow
import app.payment.phone.DeletePhoneNumberBottomSheet
import paymentresponse.PaymentResponseEvent as PaymentResponse
import paymentrow.PaymentRowView as AbstractPaymentWidget
import app.payment.widget.AddBankAccountClicked
import paymentwidget.BetShopSelectedEvent as AutocompleteSelection
import app.payment.widget.BankAccountSelected
import app.payment.widget.BankAccountValidityChanged
import app.payment.widget.BankTransferEvent
import account.BankAccountsFragment as CreateBankAccountBottomSheet
import app.ui.dialogs.ReadMoreCallbacks
import views.setVisible as isVisible
import app.ui.dialogs.ShowHtmlUrlDialog as DeepLinkDialog
import util.AmountFormatter
import util.ResourceHelper
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.BetShopUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.PaymentAmountRowWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.MainBankTransferWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.InputBetShopWidget as WithdrawAutocompleteTextViewWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.phonunumber.PhoneNumbersWidget
import com.bumptech.glide.e_2

/**
 * Each instance handles only the branch picked by kind, so a source must be given the kind that
 * matches the type it sends. Kinds with no branch of their own fall through to the
 * create-bank-account sheet at the end.
 */
class WithdrawCallback(val fragment: WithdrawDialogFragment, val kind: Int) : Function1<Any?, Unit> {

    /**
     * Reads fragment.binding again on every access and throws a NullPointerException if the view
     * is gone, so callbacks arriving after the view is destroyed fail here.
     */
    private val binding get() = fragment.binding!!

    /**
     * T is cast inside each branch. A value of the wrong type throws a ClassCastException, while a
     * nullable cast such as List<Nothing>? lets null through to the branch's own default.
     */
    override fun invoke(T: Any?) {
                when (kind) {
                    0 -> {
                        // Kind 0 handles a payment API error. Only a PaymentValidationError marks
                        // a row, but the submit button is recomputed for every error.
                        val event = T as ApiError
                        if (event is PaymentValidationError) {
                            // Every child of paymentWidgetsContainer must be an AbstractPaymentWidget or this
                            // cast throws. Only rows whose rowId matches get the error flag; the
                            // others keep their current state.
                            for (i in 0 until binding.paymentWidgetsContainer.childCount) {
                                with((binding.paymentWidgetsContainer.getChildAt(i) as AbstractPaymentWidget)) {
                                    if (rowId == event.paymentRowError.rowId) {
                                        setError(true)
                                    }
                                }
                            }
                        }
                        fragment.updateSubmitButton()
                    }
                    1 -> {
                        // Kind 1 receives the bank account list. A null list counts as 0 and shows
                        // as empty. pendingCount later decides hasBankAccounts in the
                        // create-account sheet, so a list of 2 gives true and an empty one gives
                        // false.
                        val list = T as List<Nothing>?
                        fragment.pendingCount = list?.count() ?: 0
                        binding.bankTransferWidget.showBankAccounts(list ?: emptyList())
                    }
                    2 -> {
                        val numbers = T as List<Nothing>?
                        binding.phoneNumbersWidget.hideNewPhoneButton(false)
                        binding.phoneNumbersWidget.setPhoneNumbers(numbers ?: emptyList(), true)
                        binding.phoneNumbersWidget.isVisible(true)
                    }
                    3 -> {
                        val error = T as ApiError

                        // Kind 3, a failed phone-number load, still re-enables the new-phone
                        // button before reporting the error.
                        binding.phoneNumbersWidget.hideNewPhoneButton(false)
                        fragment.showError(error)
                    }
                    4 -> {
                        // A null event is ignored. CheckInIdleEvent changes nothing, and success
                        // starts the check-in without clearing the loading state.
                        val event = T as CheckInEvent?
                        event?.let {
                            when (event) {
                                is CheckInIdleEvent -> {
                                }
                                is CheckInGetIdEventSuccess -> fragment.balanceViewModel.startCheckIn(event.appId)
                                is CheckInCanceledEvent -> {
                                    fragment.setLoading(false)
                                    fragment.showError(MessageException(ResourceHelper.getString("check_in_canceled")))
                                }
                                is CheckInGetIdEventError -> {
                                    fragment.setLoading(false)
                                    fragment.showError(MessageException(event.message))
                                }
                            }
                        }
                    }
                    // Kinds 5 and 7 both report an error and clear loading. They differ only in
                    // which of the two happens first.
                    5 -> {
                        val error = T as ApiError
                        fragment.showError(error)
                        fragment.setLoading(false)
                    }
                    6 -> {
                        // Kind 6 ignores its argument and starts the withdrawal submit.
                        fragment.submitWithdrawal()
                    }
                    7 -> {
                        val error = T as ApiError
                        fragment.setLoading(false)
                        fragment.showError(error)
                    }
                    8 -> {
                        // The error is only shown when the host activity is a BaseActivity.
                        // Otherwise the safe cast gives null and nothing is shown.
                        val error = T as ApiError
                        (fragment.activity as? BaseActivity)?.showError(error)
                    }
                    9 -> {
                        // Kind 9 applies the selected payment method. The field is stored even
                        // when null, but all view setup inside let runs only for a non-null
                        // method.
                        val payment = T as PaymentMethodUI?
                        fragment.paymentMethod = payment
                        payment?.let {
                            binding.bankTransferWidget.isVisible(it.visibleBankTransferWidget())

                            fragment.accountNumber = it.bankTransferType
                            fragment.accountViewModel.value.loadingLive.postValue(true)

                            fragment.autoValidate = it.allowDecimalsForWithdraw
                            // A missing amount range leaves both limits at 0.0. Their labels are
                            // then hidden, because each label is shown only for a value above 0.
                            fragment.maxAmount = it.withdrawalAmountRange?.max ?: 0.0
                            fragment.lastAmount = it.withdrawalAmountRange?.min ?: 0.0

                            with(binding) {
                                (betShopWidget as WithdrawAutocompleteTextViewWidget).setBetShops(it.retailBetshopPaymentInfos.map { model ->
                                    with(model) {
                                        // Builds the bet shop's display name, adding a separator
                                        // only after a non-empty part. For example, city "Split",
                                        // name "Shop A" and street "Main 1" give "Split, Shop A,
                                        // Main 1", while an empty city gives "Shop A, Main 1".
                                        val cityText = city.orEmpty()
                                        var nameText = displayName.orEmpty()
                                        var streetText = street.orEmpty()
                                        val cityAndName = cityText + nameText
                                        // separators only follow a non-empty leading part
                                        if (cityText.isNotEmpty()) {
                                            nameText = ", $nameText"
                                        }
                                        if (cityAndName.isNotEmpty()) {
                                            streetText = ", $streetText"
                                        }
                                        BetShopUI(
                                            betShopId = betshopId,
                                            companyId = companyId,
                                            marketId = marketId,
                                            name = "$cityText$nameText$streetText",
                                            street = street,
                                            phone = phone,
                                            fax = fax,
                                            city = city,
                                            currency = currency,
                                            paymentType = paymentType,
                                            min = min
                                        )
                                    }
                                })
                                (betShopWidget as WithdrawAutocompleteTextViewWidget).isVisible(it.showRetail())
                                // The same allowDecimalsForWithdraw flag also sets autoValidate
                                // above, so both follow one setting of the method.
                                amountSection.amountRow.setDigitsOnly(it.allowDecimalsForWithdraw)

                                (layoutAmount as VerificationBinding).textViewMinAmount.isVisible(fragment.lastAmount > 0)
                                (layoutAmount as VerificationBinding).textViewMaxAmount.isVisible(fragment.maxAmount > 0)
                                (layoutAmount as VerificationBinding).textViewMinAmount.text = fragment.getTranslation(R.string.min_amount) + " " + AmountFormatter.formatAmount(fragment.lastAmount) + " " + AmountFormatter.formatCurrency(fragment.currency.orEmpty())
                                (layoutAmount as VerificationBinding).textViewMaxAmount.text = fragment.getTranslation(R.string.max_amount) + " " + AmountFormatter.formatAmount(fragment.maxAmount) + " " + AmountFormatter.formatCurrency(fragment.currency.orEmpty())

                                // Retail methods show the bet shop picker and hide the input-row
                                // container. The same showRetail check also stops input rows from
                                // being built below.
                                paymentWidgetsContainer.isVisible(!it.showRetail())

                                // SET UP PRESS AMOUNT
                                val steps = it.withdrawalAmountRange?.steps.orEmpty()
                                // Shows one quick-amount button per configured step, up to four.
                                // Two steps show buttons 1 and 2 and hide 3 and 4.
                                quickAmountButton1.isVisible(steps.isNotEmpty())
                                quickAmountButton2.isVisible(steps.size > 1)
                                quickAmountButton3.isVisible(steps.size > 2)
                                quickAmountButton4.isVisible(steps.size > 3)

                                // Labels are set on all four buttons, even hidden ones. Each uses
                                // getDoubleOrZero with the button's index into steps, followed by
                                // the method's currency code.
                                quickAmountButton1.text = "${WithdrawDialogFragment.getDoubleOrZero(0, steps)} ${AmountFormatter.formatCurrency(it.currency.alphabeticCode)}"
                                quickAmountButton2.text = "${WithdrawDialogFragment.getDoubleOrZero(1, steps)} ${AmountFormatter.formatCurrency(it.currency.alphabeticCode)}"
                                quickAmountButton3.text = "${WithdrawDialogFragment.getDoubleOrZero(2, steps)} ${AmountFormatter.formatCurrency(it.currency.alphabeticCode)}"
                                quickAmountButton4.text = "${WithdrawDialogFragment.getDoubleOrZero(3, steps)} ${AmountFormatter.formatCurrency(it.currency.alphabeticCode)}"

                                // Each listener holds the steps list and its own index, so a click
                                // picks the matching step amount.
                                quickAmountButton1.setOnClickListener(AmountStepClickListener(fragment, steps, 0))
                                quickAmountButton2.setOnClickListener(AmountStepClickListener(fragment, steps, 1))
                                quickAmountButton3.setOnClickListener(AmountStepClickListener(fragment, steps, 2))
                                quickAmountButton4.setOnClickListener(AmountStepClickListener(fragment, steps, 3))

                                // SHOW/HIDE CONTENT WITH INSTRUCTION
                                val instruction = it.getInstruction("WITHDRAW")
                                // The instruction view is always made visible. Links clicked
                                // inside the WITHDRAW instruction HTML are routed to kind 18,
                                // which opens them in a dialog.
                                webViewInstruction.apply {
                                    isVisible(true)
                                    ReadMoreCallbacks(
                                        activity = (fragment.context as HostActivity?),
                                        view = this,
                                        html = instruction,
                                        onLinkClick = WithdrawCallback(fragment, 18),
                                    )
                                }

                                // hasPhoneNumber is set after the first pass even when no rows are
                                // added. Later kind-9 deliveries therefore skip building rows, so
                                // the container never gets duplicate rows.
                                if (!fragment.hasPhoneNumber) {
                                    // SOURCE_OF_FUNDS is left out of the rows because it supplies
                                    // the phone validation regex further down.
                                    val inputParameters = it.paymentInputWithdrawParams.filterNot { param -> param.type == "SOURCE_OF_FUNDS" }
                                    if (inputParameters.isNotEmpty() && !it.showRetail()) {
                                        for (index in 0..inputParameters.lastIndex) {
                                            // A parameter with non-null values gets an
                                            // AutocompletePaymentRow and any other gets a
                                            // TextPaymentRow. Both kinds of row report their input
                                            // through kind 19.
                                            val row = when (if (inputParameters[index].values != null) "ENUM" else null) {
                                                "ENUM" -> AutocompletePaymentRow(fragment.requireContext(), WithdrawCallback(fragment, 19))
                                                else -> TextPaymentRow(fragment.requireContext(), WithdrawCallback(fragment, 19))
                                            }
                                            // Each row is bound to its parameter and to the method
                                            // before it is added, in parameter order.
                                            row.bind(inputParameters[index], it)
                                            binding.paymentWidgetsContainer.addView(row)
                                        }
                                    }
                                    fragment.hasPhoneNumber = true
                                }

                                // For phone-number methods, the phone widget validates against the
                                // SOURCE_OF_FUNDS regex. With no such parameter the regex is null.
                                if (it.isPhoneNumberPayment) {
                                    binding.phoneNumbersWidget.isVisible(true)
                                    binding.phoneNumbersWidget.setPaymentMethod(it)
                                    // Validate phone
                                    val mobileSource = it.paymentInputWithdrawParams.find { paramName ->
                                        paramName.type == "SOURCE_OF_FUNDS"
                                    }
                                    binding.phoneNumbersWidget.validationRegex = mobileSource?.regexValidation
                                    // Asks for the method's provider in withdraw mode. The
                                    // resulting phone number list is handled by other kinds of
                                    // this callback.
                                    fragment.withdrawViewModel.requestPaymentProvider(it.paymentProviderId, "withdraw")

                                    fragment.phoneEnabled = true
                                    // Phone validity changes go to kind 17, which only recomputes
                                    // the submit button.
                                    binding.phoneNumbersWidget.onValidityChanged = WithdrawCallback(fragment, 17)
                                }
                            }
                        }
                    }
                    10 -> {
                        // Kind 10 fills in the account data. minAmount comes from the standard
                        // balance, or 0.0 when the account or balance is missing.
                        val account = T as MyAccountUI?
                        fragment.minAmount = account?.balances?.standardBalanceAmount ?: 0.0

                        binding.nameLabel.text = "${account?.firstName} ${account?.lastName}"
                        binding.accountIdLabel.text = "${account?.accountId}"

                        // The shown balance respects the account's hidden-balance flag, and the
                        // label is empty when there is no balance.
                        binding.amountSection.availableAmountLabel.text = account?.balances?.getDisplayBalance(account?.isBalanceHidden) ?: ""
                    }
                    11 -> {
                        // Kinds 11 and 12 clear or set the amount row's error state, then
                        // recompute the submit button from it.
                        binding.amountSection.amountRow.setErrorState(false)
                        fragment.updateSubmitButton()
                    }
                    12 -> {
                        binding.amountSection.amountRow.setErrorState(true)
                        fragment.updateSubmitButton()
                    }
                    13 -> {
                        // Kind 13 ends a submit. A non-null response is handed to
                        // handlePaymentResponse, and the dialog is dismissed whether or not a
                        // response arrived.
                        fragment.setLoading(false)
                        val url = T as PaymentResponse?
                        if (url != null) {
                            fragment.handlePaymentResponse(url, true)
                        }
                        fragment.dismiss()
                    }
                    14 -> {
                        // Kind 14 unwraps an ApiError (imported as ApiError3) into a
                        // MessageException holding its response message, which is empty when null.
                        // Other results are shown as they are.
                        val error = T as ErrorResult?
                        fragment.setLoading(false)
                        when (error) {
                            is ApiError3 -> fragment.showError(MessageException(error.errorResponse.message.orEmpty()))
                            else -> fragment.showError(error)
                        }
                    }
                    15 -> {
                        val errorID = T as String?
                        for (i in 0 until binding.paymentWidgetsContainer.childCount) {
                            val row = binding.paymentWidgetsContainer.getChildAt(i)
                            if (row is TextPaymentRow && row.rowId == errorID) {
                                row.setError(false)
                            }

                        }
                        fragment.updateSubmitButton()
                    }
                    16 -> {
                        // Kind 16 is the onDeleted target of the delete sheet in kind 22. It
                        // reloads the remaining numbers and keeps the widget visible.
                        val numbers = T as List<Nothing>?
                        binding.phoneNumbersWidget.setPhoneNumbers(numbers ?: emptyList(), true)
                        binding.phoneNumbersWidget.isVisible(true)
                    }
                    17 -> {
                        fragment.updateSubmitButton()
                    }
                    18 -> {
                        // Kind 18 opens a link from the instruction HTML in a non-fullscreen
                        // dialog with a close button. Nothing opens once the fragment is detached
                        // and activity is null.
                        val url = T as String
                        fragment.activity?.let { act ->
                            val dialog = DeepLinkDialog().apply {
                                this.url = url
                                title = null
                                showCloseButton = true
                                fullScreen = false
                                // Dismissal is reported to an ActivityCallback of kind 2, which
                                // gets null if the activity is not a BaseActivity.
                                onDismiss = ActivityCallback(act as? BaseActivity, 2)
                            }
                            dialog.show(act.supportFragmentManager, "ShowHtmlUrlDialog")
                        }
                    }
                    19 -> {
                        val event = T as PaymentInputEvent
                        // Kinds 19 and 23 both pass a row's input event to the fragment's shared
                        // handler.
                        fragment.handlePaymentMethodEvent(event)
                    }
                    20 -> {
                        // Kind 20 copies the picker input into the fragment only when a bet shop
                        // was chosen. It then marks the selection state and re-sends the current
                        // amount, so the amount is rechecked even after clearing.
                        val activation = (T as AutocompleteSelection)
                        activation.betShop?.let { fragment.updateBetShopInput((binding.betShopWidget as WithdrawAutocompleteTextViewWidget).input) }
                        (binding.betShopWidget as WithdrawAutocompleteTextViewWidget).setBetShopSelected(activation.betShop != null)
                        fragment.withdrawViewModel.updateAmount(fragment.paymentMethodId, binding.amountSection.amountRow.value, false)
                    }
                    21 -> {
                        // Kind 21 ignores account selection. Add requests load options through the
                        // account view model, and validity changes are stored before the submit
                        // button is recomputed.
                        when (val event = T as BankTransferEvent) {
                            is BankAccountSelected -> {
                            }
                            is AddBankAccountClicked -> {
                                fragment.accountViewModel.value.loadOptions()
                            }
                            is BankAccountValidityChanged -> {
                                fragment.isBankAccountValid = event.isValid
                                fragment.updateSubmitButton()
                            }
                        }
                    }
                    22 -> {
                        // Kind 22 asks to confirm deleting a phone number. The sheet is told the
                        // withdraw flow and the current method, and it reports back through kind
                        // 16.
                        val phoneNumber = T as String
                        DeletePhoneNumberBottomSheet().apply {
                            this.phoneNumber = phoneNumber
                            paymentType = "withdraw"
                            paymentMethod = fragment.paymentMethod
                            onDeleted = WithdrawCallback(fragment, 16)
                        }.show(fragment.parentFragmentManager, "DeletePhoneNumberBottomSheet")
                    }
                    23 -> {
                        val event = T as PaymentInputEvent
                        fragment.handlePaymentMethodEvent(event)
                    }
                    else -> {
                        // Any other kind opens the create-bank-account sheet, which cannot be
                        // cancelled by the user. Whether accounts exist comes from the count
                        // stored by kind 1.
                        val navigator = fragment.navigator()
                        // initializes the options view model if it was not created yet
                        fragment.accountViewModel.value
                        val configuration = e_2.h
                        // The sheet's CSS comes from the shared configuration object and falls
                        // back to empty when that object is null.
                        val bankTransferStyle = configuration?.bankTransferStyleCSS ?: ""
                        CreateBankAccountBottomSheet().apply {
                            isCancelable = false
                            hasBankAccounts = fragment.pendingCount > 0
                            styleCss = bankTransferStyle
                        }.show(navigator.fragmentManager, "BOTTOM_SHEET_CREATE_BANK_ACCOUNT")
                    }
                }
            }
}
