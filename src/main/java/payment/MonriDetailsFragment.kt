package payment

import activity.BaseDialogFragment
import activity.ConfirmPaymentContract
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.viewmodel.AppSessionViewModel
import app.viewmodel.PaymentViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.api.dto.request.MetaData
import be.evvaria.meridianbet.core.api.dto.request.Transaction
import be.evvaria.meridianbet.core.modelui.MonriConfirmUI
import be.evvaria.meridianbet.core.usecase.model.MonriConfirmPaymentValue
import com.monri.android.activity.ConfirmPaymentActivity
import extensions.observe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.CardSelectionStore
import util.ResourceHelper

/**
 * Finishes a Monri card payment in the provider's form: the payment's details come in the
 * arguments (PAYMENT_METHOD_ID, AMOUNT, AUTHENTICITY_TOKEN, ...), the provider's parameters in
 * [sdkParameters]. Pay confirms it with the saved card picked in the deposit (or a new one); a
 * payment that needs an action (3-D Secure) goes to the provider's screen (ConfirmPaymentContract).
 * The outcome is shown, and the balance after it.
 */
class MonriDetailsFragment : BaseDialogFragment() {
    var sdkParameters: Map<String, String>? = null

    private val viewModel: PaymentViewModel by viewModels()

    // The provider's confirmation screen; no response from it is an unpaid payment.
    private val confirmScreen = registerForActivityResult(ConfirmPaymentContract()) { showResult(it != null) }

    private var resultText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = requireArguments()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(context).apply { text = args.getString("PAYMENT_DISPLAY_NAME").orEmpty() })
        layout.addView(TextView(context).apply { text = "${args.getDouble("AMOUNT")} ${args.getString("CURRENCY").orEmpty()}" })
        layout.addView(Button(context).apply {
            id = R.id.button_pay
            text = ResourceHelper.getString(R.string.button_pay, context)
            setOnClickListener { isEnabled = false; confirm() }
        })
        resultText = TextView(context).also { layout.addView(it) }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.observe(viewModel.paymentProvidersState, { it: Any? ->
            val confirmation = it as? MonriConfirmUI ?: return@observe
            if (confirmation.redirectTo != null) confirmScreen.launch(ConfirmPaymentActivity.Request())
            else showResult(confirmation.responseCode == "0000")
        }, { handleError(it); showResult(false) })
    }

    private fun confirm() {
        val args = requireArguments()
        // A saved card goes by its token; otherwise the card typed in the form.
        val panToken = CardSelectionStore.selectedPanToken?.takeIf { it != "new" && it.isNotEmpty() }
        val paymentMethod = if (panToken != null) mapOf("type" to "saved_card", "data" to hashMapOf("pan_token" to panToken))
        else mapOf("type" to "card", "data" to HashMap<String, String>())
        // Empty cardholder fields take the account's.
        val transaction = Transaction("", "", "", "", "", "", "", args.getString("PAYMENT_ID"), MetaData("components", "1.6.0", "components.js"))
        viewModel.confirmPayment(MonriConfirmPaymentValue(sdkParameters?.get("clientSecret").orEmpty(),
            args.getString("AUTHENTICITY_TOKEN").orEmpty(), paymentMethod, transaction, null))
    }

    // Shows whether the payment was taken, and the balance after it.
    private fun showResult(paid: Boolean) {
        resultText?.text = ResourceHelper.translate(if (paid) "CREATE_TRANSFER_SUCCESS" else "FAILED")
        val activity = activity ?: return
        val session = ViewModelProvider(activity)[AppSessionViewModel::class.java]
        activity.lifecycleScope.launch(Dispatchers.IO) {
            session.repository.refreshAccount()
            withContext(Dispatchers.Main) { session.loadUser() }
        }
    }
}
