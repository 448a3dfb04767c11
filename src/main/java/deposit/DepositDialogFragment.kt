/*
 * Shows a deposit form for one payment method inside a dialog and sends the deposit through
 * PaymentViewModel. onCreateView builds the view binding by hand; onViewCreated reads the method
 * from the arguments, registers the observers and then posts the method and provider triggers.
 * Each paymentMethod emission reaches bindPaymentMethod, which sets the amount limits, the
 * quick-amount buttons, the input rows and the AllSecure, Monri and phone-number widgets. Those
 * steps set the flags that updateSubmitButtonState and submitPayment read later. If no method id
 * is passed in, the dialog first lists the server's deposit methods as buttons. A successful
 * deposit opens the provider page and follows the payment from the activity's scope.
 */
package deposit

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import appstate.AppResources
import activity.BaseActivity
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.api.dto.request.GetMonriCardsRequest
import app.payment.phone.DeletePhoneNumberBottomSheet
import paymentresponse.MonriPayment
import be.evvaria.meridianbet.core.api.dto.request.InputParameters
import be.evvaria.meridianbet.core.modelui.PaymentAmountRowUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.shared.ui.view.widget.allsecure.AllSecureWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.PaymentAmountRowWidget
import paymentrow.PaymentRowView as AbstractPaymentWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.monri.MonriCardsWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.phonunumber.PhoneNumbersWidget
import databinding.PaymentDetailsBinding
import databinding.PaymentMethodDataBinding
import events.PaymentAmountEvent
import events.PaymentInputEvent
import events.PaymentMethodEvent
import extensions.observe as observeState
import util.AmountFormatter
import com.bumptech.glide.Glide
import app.payment.input.AutocompletePaymentRow
import app.payment.input.TextPaymentRow
import ui.InstructionWebViewLoader
import app.ui.dialogs.ViewUtils
import app.viewmodel.CheckInViewModel
import app.viewmodel.PaymentViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.core.api.dto.response.PaymentDepositResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paymentresponse.OpenPaymentPage
import util.ResourceHelper

class DepositDialogFragment : BaseDialogFragment() {

    /**
     * Both view models come from viewModels(), so they are scoped to this fragment and live as
     * long as it does, not the activity; followPayment gets AppSessionViewModel from the activity
     * instead.
     */
    val depositViewModel: PaymentViewModel by viewModels()
    val walletViewModel: CheckInViewModel by viewModels()

    /**
     * Set in onCreateView; the binding getter below throws if it is read before then, since it
     * uses the non-null assertion.
     */
    var _binding: PaymentDetailsBinding? = null
    private val binding get() = _binding!!

    /**
     * Arguments can overwrite these with null, because Bundle.getString returns null for a missing
     * key. A null method id makes both submit methods return without sending; a null or empty one
     * makes onViewCreated list the deposit methods.
     */
    var paymentMethodId: String? = ""
    var displayName: String? = ""
    var providerImage: String? = ""
    var currency: String? = ""
    var paymentProviderId: String? = ""

    var paymentMethod: PaymentMethodUI? = null
    /**
     * The boolean flags below default to false. bindPaymentMethod sets them from the method; the
     * enabled ones decide which widgets updateSubmitButtonState checks and which widget data the
     * deposit carries.
     */
    var fastDepositEnabled: Boolean = false
    /**
     * When true, the amount is sent as 0.0, is not checked by updateSubmitButtonState, and the
     * title and min/max labels are hidden in bindPaymentMethod.
     */
    var hideAmountInput: Boolean = false
    var allSecureEnabled: Boolean = false
    var monriEnabled: Boolean = false
    var phoneNumberEnabled: Boolean = false
    /**
     * Set to true by the walletData observer whenever that state holds a non-null value.
     */
    var pendingState: Boolean = false
    /**
     * Makes bindPaymentMethod build the input rows only on its first call, even if the method is
     * emitted again.
     */
    var hasInputParamsAdded: Boolean = false

    /**
     * Filled with the four step buttons in onViewCreated; selectButtonByTag marks one of them by
     * its tag.
     */
    val amountButtons = mutableListOf<Button>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if it is called before the dialog is created, which is
        // why it happens in onCreate and not later.
        setStyle(STYLE_NO_TITLE, R.style.DialogShowStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated by resource ID with attachToRoot false; the dialog attaches the
        // returned root itself.
        val view = inflater.inflate(2131558524, container, false)

        // Binds the layout views by ID, failing on the first missing one
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws through missingView, naming the resource, so a layout without one of
        // these views fails right here and not later on a null.
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131361890) ?: missingView(2131361890)
        // The result is discarded; this lookup only makes inflation fail if the view is absent.
        // The same holds for the other lookups that assign nothing.
        ViewBindings.findChildViewById<Barrier>(view, 2131361929) ?: missingView(2131361929)
        val cancelButton = ViewBindings.findChildViewById<Button>(view, 2131361977) ?: missingView(2131361977)
        val depositButton = ViewBindings.findChildViewById<Button>(view, 2131361984) ?: missingView(2131361984)
        val firstStepButton = ViewBindings.findChildViewById<Button>(view, 2131361985) ?: missingView(2131361985)
        val secondStepButton = ViewBindings.findChildViewById<Button>(view, 2131361986) ?: missingView(2131361986)
        val thirdStepButton = ViewBindings.findChildViewById<Button>(view, 2131361995) ?: missingView(2131361995)
        val fourthStepButton = ViewBindings.findChildViewById<Button>(view, 2131361999) ?: missingView(2131361999)
        val closeImage = ViewBindings.findChildViewById<ImageView>(view, 2131362024) ?: missingView(2131362024)
        val fastDepositLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362195) ?: missingView(2131362195)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362222) ?: missingView(2131362222)
        val amountGroup = ViewBindings.findChildViewById<Group>(view, 2131362444) ?: missingView(2131362444)
        val stepButtonsLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362451) ?: missingView(2131362451)
        ViewBindings.findChildViewById<ImageView>(view, 2131362634) ?: missingView(2131362634)
        val inputRowsLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362779) ?: missingView(2131362779)
        val maxAmountText = ViewBindings.findChildViewById<TextView>(view, 2131363045) ?: missingView(2131363045)
        val minAmountText = ViewBindings.findChildViewById<TextView>(view, 2131363060) ?: missingView(2131363060)
        val amountRowWidget = ViewBindings.findChildViewById<PaymentAmountRowWidget>(view, 2131363311) ?: missingView(2131363311)
        val paymentMethodDataView = ViewBindings.findChildViewById<View>(view, 2131363312) ?: missingView(2131363312)
        // The included method-info layout gets its own nested binding, reached later as
        // binding.paymentMethodData.
        val paymentMethodData = PaymentMethodDataBinding.bind(paymentMethodDataView)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363341) ?: missingView(2131363341)
        val fastDepositText = ViewBindings.findChildViewById<TextView>(view, 2131363877) ?: missingView(2131363877)
        val lowBalanceText = ViewBindings.findChildViewById<TextView>(view, 2131363910) ?: missingView(2131363910)
        ViewBindings.findChildViewById<View>(view, 2131364487) ?: missingView(2131364487)
        ViewBindings.findChildViewById<View>(view, 2131364536) ?: missingView(2131364536)
        val instructionWebView = ViewBindings.findChildViewById<WebView>(view, 2131364587) ?: missingView(2131364587)
        val allSecureWidget = ViewBindings.findChildViewById<AllSecureWidget>(view, 2131364603) ?: missingView(2131364603)
        val monriCardsWidget = ViewBindings.findChildViewById<MonriCardsWidget>(view, 2131364611) ?: missingView(2131364611)
        val phoneNumbersWidget = ViewBindings.findChildViewById<PhoneNumbersWidget>(view, 2131364624) ?: missingView(2131364624)

        // The layout's root must be a NestedScrollView, or this cast throws ClassCastException.
        val root = view as NestedScrollView
        // The arguments are positional. Several are Buttons or TextViews of the same type, so a
        // swapped pair would still compile but would wire the wrong views to binding properties
        // such as btnDeposit or step1Button.
        _binding = PaymentDetailsBinding(
            root, titleText, cancelButton, depositButton,
            firstStepButton, secondStepButton, thirdStepButton, fourthStepButton,
            closeImage, fastDepositLayout, amountGroup, stepButtonsLayout, inputRowsLayout,
            maxAmountText, minAmountText, amountRowWidget, paymentMethodData, progressBar, fastDepositText,
            lowBalanceText, instructionWebView, allSecureWidget, monriCardsWidget, phoneNumbersWidget
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the shared AppResources.isInputValid before this dialog's rows and widgets start
        // validating.
        AppResources.isInputValid = null

        // Setup amount quick-select buttons
        amountButtons.addAll(listOf(
            binding.step1Button,
            binding.step2Button,
            binding.step3Button,
            binding.step4Button
        ))

        // Read parameters from fragment arguments
        arguments?.let {
            // Missing keys give null strings here and false for FAST_DEPOSIT_ENABLED.
            paymentMethodId = it.getString("PAYMENT_METHOD_ID")
            displayName = it.getString("PAYMENT_DISPLAY_NAME")
            providerImage = it.getString("PROVIDER_IMAGE")
            currency = it.getString("CURRENCY")
            fastDepositEnabled = it.getBoolean("FAST_DEPOSIT_ENABLED")
            paymentProviderId = it.getString("PAYMENT_PROVIDER_ID")
        }

        // Every label goes through translate and is set before the observers, so the texts are in
        // place before any state arrives.
        binding.depositTitle.text = translate(R.string.amount_you_want_to_deposit)
        binding.minAmountText.text = translate(R.string.min_amount)
        binding.maxAmountText.text = translate(R.string.max_amount)
        binding.cancelButton.text = translate(R.string.button_cancel)
        binding.btnDeposit.text = translate(R.string.label_deposit)
        binding.button.text = translate(R.string.fast_deposit_label)
        binding.notEnoughBalanceText.text = translate(R.string.low_balance_description)

        // Bind payment method info
        val pmInfo = binding.paymentMethodData
        // Glide loads the provider image URL into the method icon. The title is the display name
        // from the arguments, or the chosen method's name when showPaymentMethods sets it.
        Glide.with(pmInfo.paymentMethodIcon).load(providerImage).into(pmInfo.paymentMethodIcon)
        pmInfo.paymentMethodTitle.text = displayName

        // The amount row is keyed "amount". Its hint is the translated enter-amount text.
        val amountRow = PaymentAmountRowUI("amount", translate(R.string.enter_deposit_amount))
        binding.paymentAmountRowWidget.bind(amountRow)
        // Every change in the amount row goes to onPaymentMethodEvent as PaymentAmountEvent, which
        // validates the amount again and each input row as well.
        binding.paymentAmountRowWidget.event = { onPaymentMethodEvent(PaymentAmountEvent) }

        // Observers
        observeState(
            depositViewModel.loadingState,
            { response: Any? -> setLoading(false); followPayment(response); dismiss() },
            PaymentActionHandler(this, 7),
            { setLoading(true) }
        )
        // Each emission runs bindPaymentMethod, which stores the method and rebinds the form;
        // input rows are added only on the first call.
        observeState(depositViewModel.paymentMethod, { bindPaymentMethod(it) })
        // The low-balance text is shown only when the value is exactly true; false or null hides
        // it.
        observeState(
            depositViewModel.lowBalance,
            { ViewUtils.visibleOrGone(binding.notEnoughBalanceText, it == true) }
        )

        // Both callbacks recompute the submit button, so it follows each validation result
        // whatever its outcome.
        observeState(depositViewModel.inputValidation,
            { updateSubmitButtonState() },
            { updateSubmitButtonState() }
        )
        observeState(depositViewModel.amountValidation, PaymentActionHandler(this, 11), PaymentActionHandler(this, 12))
        // For each widget state, a result recomputes the submit button and a failure only hides
        // the progress bar, bringing back the deposit and cancel buttons.
        observeState(depositViewModel.allSecureState,
            { _: Any? -> updateSubmitButtonState() },
            { setLoading(false) })
        observeState(depositViewModel.monriState,
            { _: Any? -> updateSubmitButtonState() },
            { setLoading(false) })
        observeState(depositViewModel.phoneNumbersResult,
            { _: Any? -> updateSubmitButtonState() },
            { setLoading(false) })
        // The saved cards and phone numbers of the method go to their widgets.
        observeState(depositViewModel.monriCardsResult, PaymentActionHandler(this, 1), PaymentActionHandler(this, 2))
        observeState(depositViewModel.phoneNumbersResult, PaymentActionHandler(this, 3), PaymentActionHandler(this, 4))
        // A withdrawState error goes to handleError; its other results go to the handler with code
        // 15.
        observeState(depositViewModel.withdrawState, PaymentActionHandler(this, 15), { handleError(it) })

        // pendingState is only written here, from the wallet data.
        observeState(walletViewModel.walletData, { pendingState = it != null })
        // The check's outcome carries no data (null), as the other states' observers take it.
        observeState(walletViewModel.walletResult,
            { _: Any? -> updateSubmitButtonState() },
            { setLoading(false) })
        // The identity check's events; a player the server hasn't verified is checked as the
        // deposit opens (CheckInViewModel.startCheckInFlow leaves a verified one alone).
        observeState(walletViewModel.checkInError, PaymentActionHandler(this, 5))
        // Called after the check-in observers above are registered, with "deposit" as the flow's
        // context.
        walletViewModel.startCheckInFlow("deposit")

        // Click listeners
        binding.depositCancel.setOnClickListener {
            // depositCancel and cancelButton both only dismiss the dialog.
            dismiss()
        }
        binding.btnDeposit.setOnClickListener { submitPayment() }
        binding.cancelButton.setOnClickListener { dismiss() }
        // The fast deposit button sends the deposit with no amount and no widget data, through
        // submitFastDeposit.
        binding.button.setOnClickListener { submitFastDeposit() }

        // Set up sub-widgets
        binding.allSecureWidget.setOnErrorListener { failure ->
            requireActivity().runOnUiThread {
                // A Toast must be shown on the main thread; runOnUiThread posts it there if the
                // error callback arrives on another thread.
                Toast.makeText(requireActivity(), failure, Toast.LENGTH_SHORT).show()
            }
        }
        // The AllSecure widget can switch itself on or off; the flag follows it, and the button is
        // recomputed so a disabled widget stops blocking submission.
        binding.allSecureWidget.onEnabledChanged = { allSecureEnabled = it; updateSubmitButtonState() }
        // A saved card's tap opens its delete sheet.
        binding.allSecureWidget.onCardChosen = PaymentActionHandler(this, 25)

        binding.monriCardsWidget.setOnErrorListener { failure ->
            requireActivity().runOnUiThread {
                Toast.makeText(requireActivity(), failure, Toast.LENGTH_SHORT).show()
            }
        }
        // The same pattern for Monri: the flag mirrors the widget, and the button is recomputed
        // right away.
        binding.monriCardsWidget.onEnabledChanged = {
            monriEnabled = it; updateSubmitButtonState()
        }
        // A saved card's tap opens its delete sheet.
        binding.monriCardsWidget.setCardListener(PaymentActionHandler(this, 27))
        // A saved number's long tap opens its delete sheet; the numbers left are shown (22).
        binding.phoneNumbersWidget.setPhoneSelectionListener { phone ->
            DeletePhoneNumberBottomSheet().apply {
                // The sheet gets the long-tapped number together with the dialog's current
                // paymentMethod, which stays null until bindPaymentMethod has run.
                phoneNumber = phone
                paymentType = "deposit"
                paymentMethod = this@DepositDialogFragment.paymentMethod
                onDeleted = PaymentActionHandler(this@DepositDialogFragment, 22)
            }.show(parentFragmentManager, "DeletePhoneNumberBottomSheet")
        }

        // Phone widget errors are shown the same way as the card widgets' errors.
        binding.phoneNumbersWidget.setOnErrorListener({
            requireActivity().runOnUiThread {
                Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
            }
        })

        // The method info and the fast-deposit layout exclude each other: a fast deposit hides the
        // method card, and a normal deposit hides the fast-deposit layout.
        ViewUtils.visibleOrGone(binding.paymentMethodData.root, !fastDepositEnabled)
        ViewUtils.visibleOrGone(binding.fastDepositLayout, fastDepositEnabled)

        // Null ids are sent as empty strings. postValue delivers on the main thread later, after
        // all the observers above are in place.
        depositViewModel.paymentMethodTrigger.postValue(paymentMethodId ?: "")
        depositViewModel.providerSwitchTrigger.postValue(paymentProviderId ?: "")
        // Opened without a method (the toolbar's balance), the dialog offers the server's deposit
        // methods first.
        if (paymentMethodId.isNullOrEmpty()) observeState(depositViewModel.depositPaymentMethods, { showPaymentMethods(it) })
    }

    /** A button for each of [methods] in place of the input rows; a tap takes that method. */
    fun showPaymentMethods(methods: List<PaymentMethodUI>) {
        // Once a method id is set, later emissions of the list leave the form as it is.
        if (!paymentMethodId.isNullOrEmpty()) return
        // The method buttons share the input-row container, which is emptied before they are
        // added.
        binding.paymentRowContainer.removeAllViews()
        for (method in methods) {
            binding.paymentRowContainer.addView(Button(requireContext()).apply {
                text = method.displayName
                setOnClickListener {
                    // The container is emptied again on a tap. bindPaymentMethod adds input rows
                    // only to an empty container, so the chosen method's rows can then be built.
                    binding.paymentRowContainer.removeAllViews()
                    // The id is stored as a string. currency is the alphabetic code that
                    // bindPaymentMethod uses for the min/max currency symbol.
                    paymentMethodId = method.id.toString()
                    paymentProviderId = method.paymentProviderId
                    currency = method.currency.alphabeticCode
                    binding.paymentMethodData.paymentMethodTitle.text = method.displayName
                    // Posting the chosen ids makes the view model reload the method, and the
                    // paymentMethod observer rebinds the form for it.
                    depositViewModel.paymentMethodTrigger.postValue(paymentMethodId)
                    depositViewModel.providerSwitchTrigger.postValue(paymentProviderId)
                    // The method's details over the form; its row or back goes on to the form.
                    PaymentDetailsDialog().apply {
                        // Only the id and display name go to the details dialog, which is shown as
                        // a child of this fragment.
                        arguments = Bundle().apply {
                            putString("PAYMENT_METHOD_ID", method.id.toString())
                            putString("PAYMENT_DISPLAY_NAME", method.displayName)
                        }
                    }.show(childFragmentManager, "PaymentDetailsDialog")
                }
            })
        }
    }

    /**
     * The deposit's provider page (the activity's openUrl), then the payment followed until the
     * server has the provider's outcome: the activity shows the status it ends with, and the balance
     * again.
     */
    fun followPayment(response: Any?) {
        (response as? PaymentDepositResponse)?.let { depositViewModel.followPayment(it) }
        // A response that is not a PaymentDepositResponse, or one without a redirect URL, opens
        // nothing.
        val url = (response as? PaymentDepositResponse)?.redirectUrl ?: return
        // The host activity must be a BaseActivity; openUrl and showToast come from it.
        val activity = requireActivity() as BaseActivity
        // A Monri card payment is finished in the card form (MonriDetailsFragment).
        val method = paymentMethod
        // paymentMethod is copied to a local so the smart cast on isMonri and the fields read
        // below refer to the same object.
        if (method != null && method.isMonri) {
            // A missing amount is sent as 0.0 and a missing client secret as an empty string; the
            // second argument of openUrl is true.
            activity.openUrl(MonriPayment(method.id.toString(), method.displayName, null, method.currency, response.amount ?: 0.0,
                method.accountId, response.paymentId, null, response.authenticityToken, null, null,
                mapOf("clientSecret" to response.clientSecret.orEmpty())), true)
            // The Monri branch returns here, so the status polling below runs only for the
            // provider page.
            return
        }
        // The provider page opens before polling starts; the status is then awaited in the
        // background.
        activity.openUrl(OpenPaymentPage(url, null), true)
        // The view model and session are copied to locals because the loadingState observer
        // dismisses this dialog right after followPayment. The coroutine runs in the activity's
        // lifecycleScope, so it outlives the dialog and never touches the fragment.
        val viewModel = depositViewModel
        val session = ViewModelProvider(activity)[AppSessionViewModel::class.java]
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // If awaitActivePayment returns null, the coroutine ends with no refresh or toast.
            val status = viewModel.awaitActivePayment() ?: return@launch
            // The account is refreshed on the IO dispatcher. Only the toast and loadUser switch to
            // the main thread.
            session.repository.refreshAccount()
            withContext(Dispatchers.Main) {
                activity.showToast(ResourceHelper.translate(status.message), status.isError)
                session.loadUser()
            }
        }
    }

    /**
     * Selects the button whose tag equals the given one and deselects every other; a null tag
     * matches only buttons whose tag is also null.
     */
    fun selectButtonByTag(tag: Any?) {
        for (button in amountButtons) {
            button.isSelected = button.tag == tag
        }
    }

    /**
     * visibleOrInvisible keeps the hidden views' space, so the buttons and the progress bar swap
     * without the layout shifting.
     */
    fun setLoading(isLoading: Boolean) {
        ViewUtils.visibleOrInvisible(binding.btnDeposit, !isLoading)
        ViewUtils.visibleOrInvisible(binding.cancelButton, !isLoading)
        ViewUtils.visibleOrInvisible(binding.progress, isLoading)
    }

    /**
     * Every child of the container is cast to the payment row type. Rows whose value is null are
     * left out of the list.
     */
    fun submitPayment() {
        val inputList = mutableListOf<InputParameters>()
        for (i in 0 until binding.paymentRowContainer.childCount) {
            val view = binding.paymentRowContainer.getChildAt(i) as AbstractPaymentWidget
            val value = view.value
            if (value != null) inputList.add(value)
        }

        // The row values are collected first, but nothing is sent when the method id is null.
        val pmId = paymentMethodId ?: return
        // Each widget's data is sent only if its flag is set; a disabled widget contributes null.
        depositViewModel.deposit(
            depositAmount = if (hideAmountInput) 0.0 else binding.paymentAmountRowWidget.value,
            inputParametersList = inputList,
            paymentMethodId = pmId,
            allSecureValue = if (allSecureEnabled) binding.allSecureWidget.data else null,
            monriPanTokenValue = if (monriEnabled) binding.monriCardsWidget.getData() else null,
            selectedPhone = if (phoneNumberEnabled) binding.phoneNumbersWidget.getData() else null
        )
    }

    /**
     * Unlike submitPayment, this always sends 0.0 as the amount and null for all three widget
     * values, whatever the flags say.
     */
    fun submitFastDeposit() {
        val inputList = mutableListOf<InputParameters>()
        for (i in 0 until binding.paymentRowContainer.childCount) {
            val view = binding.paymentRowContainer.getChildAt(i) as AbstractPaymentWidget
            val value = view.value
            if (value != null) inputList.add(value)
        }

        val pmId = paymentMethodId ?: return
        depositViewModel.deposit(
            depositAmount = 0.0,
            inputParametersList = inputList,
            paymentMethodId = pmId,
            allSecureValue = null,
            monriPanTokenValue = null,
            selectedPhone = null
        )
    }

    /**
     * The checks run in order, and the first one that fails disables the button and returns. The
     * button is enabled only if it gets past every check.
     */
    fun updateSubmitButtonState() {
        val button = binding.btnDeposit
        if (allSecureEnabled && !binding.allSecureWidget.isValid()) {
            button.isEnabled = false
            return
        }
        if (monriEnabled && !binding.monriCardsWidget.isValid()) {
            button.isEnabled = false
            return
        }
        if (phoneNumberEnabled && !binding.phoneNumbersWidget.isValid()) {
            button.isEnabled = false
            return
        }
        // An amount of exactly 0.0 also disables the button, unless the amount input is hidden.
        if (!hideAmountInput && (binding.paymentAmountRowWidget.hasError || binding.paymentAmountRowWidget.value == 0.0)) {
            button.isEnabled = false
            return
        }
        // With no input rows, passing the checks above is enough.
        if (binding.paymentRowContainer.childCount == 0) {
            button.isEnabled = true
            return
        }
        // A row with an error, or a required row whose value is the empty string, disables the
        // button and returns. Example: two rows, the first valid and the second required but
        // empty; the first pass enables the button and the second disables it and returns.
        for (i in 0 until binding.paymentRowContainer.childCount) {
            val row = binding.paymentRowContainer.getChildAt(i) as AbstractPaymentWidget
            // && binds tighter than ||, so a row fails if it shows an error, or if its value is
            // empty and required.
            if (row.isErrorShown() || row.value.value == "" && row.value.required) {
                button.isEnabled = false
                return
            }
            button.isEnabled = true
        }
    }


    // ── Payment Method event (amounts)
    fun onPaymentMethodEvent(paymentMethodEvent: PaymentMethodEvent) {
        // An input event validates only the row that changed. An amount event validates the amount
        // and then every row again. Other events are ignored.
        when (paymentMethodEvent) {
            is PaymentInputEvent -> depositViewModel.validateInput(paymentMethodId, paymentMethodEvent.inputParameters)
            is PaymentAmountEvent -> {
                // The id may be null here; it is passed on as it is.
                depositViewModel.validateAmount(paymentMethodId, binding.paymentAmountRowWidget.value, true)
                for (i in 0 until binding.paymentRowContainer.childCount) {
                    val value = (binding.paymentRowContainer.getChildAt(i) as AbstractPaymentWidget).value
                    depositViewModel.validateInput(paymentMethodId, value)
                }
            }
            else -> {}
        }
    }

    // ── PaymentMethodUI binding
    fun bindPaymentMethod(data: PaymentMethodUI?) {
        // The method is stored even when null, so followPayment and the phone delete sheet read
        // the latest emission.
        paymentMethod = data
        data?.let { payment ->
            val maxAmount = payment.depositAmountRange?.max ?: 0.0
            val minAmount = payment.depositAmountRange?.min ?: 0.0
            binding.paymentAmountRowWidget.setDigitsOnly(payment.allowDecimalsForDeposit)
            ViewUtils.visibleOrGone(binding.minAmountText, minAmount > 0)
            ViewUtils.visibleOrGone(binding.maxAmountText, maxAmount > 0)
            // toInt truncates, so a minimum of 9.99 shows as 9. The symbol comes from the
            // fragment's currency, not from the method's.
            binding.minAmountText.text = "${translate(R.string.min_amount)} ${minAmount.toInt()} ${AmountFormatter.currencySymbol(currency)}"
            binding.maxAmountText.text = "${translate(R.string.max_amount)} ${maxAmount.toInt()} ${AmountFormatter.currencySymbol(currency)}"

            // One button is shown per step, for at most four. Steps [10.0, 25.0] show the first
            // two buttons and hide the third and fourth.
            val steps = payment.depositAmountRange?.steps ?: emptyList()
            ViewUtils.visibleOrGone(binding.step1Button, steps.isNotEmpty())
            ViewUtils.visibleOrGone(binding.step2Button, steps.size > 1)
            ViewUtils.visibleOrGone(binding.step3Button, steps.size > 2)
            ViewUtils.visibleOrGone(binding.step4Button, steps.size > 3)

            // Hidden buttons still get text; getStepValue gives 0.0 for them, so they read "0"
            // followed by the symbol.
            binding.step1Button.text = "${getStepValue(0, steps).toInt()} ${AmountFormatter.currencySymbol(payment.currency.alphabeticCode)}"
            binding.step2Button.text = "${getStepValue(1, steps).toInt()} ${AmountFormatter.currencySymbol(payment.currency.alphabeticCode)}"
            binding.step3Button.text = "${getStepValue(2, steps).toInt()} ${AmountFormatter.currencySymbol(payment.currency.alphabeticCode)}"
            binding.step4Button.text = "${getStepValue(3, steps).toInt()} ${AmountFormatter.currencySymbol(payment.currency.alphabeticCode)}"

            // Each listener gets the same steps list and its own index.
            binding.step1Button.setOnClickListener(AmountClickListener(this, steps, 0))
            binding.step2Button.setOnClickListener(AmountClickListener(this, steps, 1))
            binding.step3Button.setOnClickListener(AmountClickListener(this, steps, 2))
            binding.step4Button.setOnClickListener(AmountClickListener(this, steps, 3))

            // hideAll hides the whole form, including the deposit, cancel and progress views,
            // leaving the method info and the instructions.
            if (payment.hideAll()) {
                ViewUtils.visibleOrGone(binding.depositTitle, false)
                ViewUtils.visibleOrGone(binding.minAmountText, false)
                ViewUtils.visibleOrGone(binding.maxAmountText, false)
                ViewUtils.visibleOrGone(binding.paymentAmountRowWidget, false)
                ViewUtils.visibleOrGone(binding.buttonsContainer, false)
                ViewUtils.visibleOrGone(binding.paymentRowContainer, false)
                ViewUtils.visibleOrGone(binding.btnDeposit, false)
                ViewUtils.visibleOrGone(binding.cancelButton, false)
                ViewUtils.visibleOrGone(binding.progress, false)
            }

            // The instruction text is loaded into the read-more web view, which is always shown,
            // and the loader gets an empty callback.
            val instructionText = payment.getInstruction("DEPOSIT")

            ViewUtils.visibleOrGone(binding.readMore, true)
            // The context is cast to BaseActivity; a host of another type makes the cast throw.
            InstructionWebViewLoader(context as BaseActivity?, binding.readMore, instructionText) { }

            if (!hasInputParamsAdded) {
                // PAN_TOKEN and SOURCE_OF_FUNDS parameters get no rows. SOURCE_OF_FUNDS only
                // supplies the phone widget's regex below.
                val filtered = payment.paymentInputDepositParams.filter { it.type != "PAN_TOKEN" && it.type != "SOURCE_OF_FUNDS" }
                // Rows are added only to an empty container, and only if some parameter remains
                // after filtering.
                if (binding.paymentRowContainer.childCount == 0 && filtered.isNotEmpty()) {
                    for (i in filtered.indices) {
                        val rowView: AbstractPaymentWidget = when {
                            // A parameter with a values list gets an autocomplete row; any other
                            // gets a text row. Both report changes as PaymentInputEvent.
                            filtered[i].values != null -> {
                                AutocompletePaymentRow(requireContext()) { onPaymentMethodEvent(PaymentInputEvent(it.inputParamValue)) }
                            }
                            else -> {
                                TextPaymentRow(requireContext()) { onPaymentMethodEvent(PaymentInputEvent(it.inputParamValue)) }
                            }
                        }
                        rowView.bind(filtered[i], payment)
                        binding.paymentRowContainer.addView(rowView)
                    }
                }
                // Set even when no row was added, so a later emission of the method never adds
                // rows.
                hasInputParamsAdded = true
            }

            // When the amount input is hidden, the title and both limit labels are hidden too,
            // overriding the visibility set above.
            ViewUtils.visibleOrGone(binding.title, !hideAmountInput)
            if (hideAmountInput) {
                ViewUtils.visibleOrGone(binding.maxAmountText, false); ViewUtils.visibleOrGone(binding.minAmountText, false)
            }

            // Each widget block shows its widget, sets its flag and makes the widget's changes
            // recompute the submit button. A method can turn on more than one block.
            if (payment.isAllSecure) {
                binding.allSecureWidget.setup(payment)
                depositViewModel.collectFirst()
                allSecureEnabled = true
                binding.allSecureWidget.onChanged = { updateSubmitButtonState() }
            }
            if (payment.isMonri) {
                ViewUtils.visibleOrGone(binding.monriCardsWidget, true)
                binding.monriCardsWidget.bindPaymentMethod(payment)
                // The saved Monri cards are requested for this provider, account and method id.
                // The result reaches the widget through the monriCardsResult observer.
                depositViewModel.getMonriCards(GetMonriCardsRequest(payment.paymentProviderId, payment.accountId, payment.id.toString()))
                monriEnabled = true
                binding.monriCardsWidget.onValidityChanged = { updateSubmitButtonState() }
            }
            if (payment.isPhoneNumberPayment) {
                ViewUtils.visibleOrGone(binding.phoneNumbersWidget, true)
                binding.phoneNumbersWidget.setPaymentMethod(payment)
                // The regex of the first SOURCE_OF_FUNDS parameter goes to the phone widget; there
                // is none if the method has no such parameter.
                val regex = payment.paymentInputDepositParams.firstOrNull { it.type == "SOURCE_OF_FUNDS" }?.regexValidation
                binding.phoneNumbersWidget.regex = regex
                // The saved numbers are fetched for the provider in the "deposit" context, and the
                // phoneNumbersResult observers pass them on.
                depositViewModel.fetchPhoneNumbers(payment.paymentProviderId, "deposit")
                phoneNumberEnabled = true
                binding.phoneNumbersWidget.onValidityChanged = { updateSubmitButtonState() }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getStepValue(index: Int, steps: List<Double>): Double =
            if (index < steps.size) steps[index] else 0.0
    }
}
