package ticket.dialog

import activity.BaseDialogFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.error.ApiError
import app.livedata.observeWithError
import app.viewmodel.CashOutViewModel
import app.viewmodel.refreshCashOutValueLiveData
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketDialogWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** What the cash-out dialog tells its payout listener once the ticket is paid out. */
object PayoutCompleted

/**
 * The cash-out dialog's views, built in code: the offer with its cash-out and close buttons and the
 * message line of a refusal ([layoutCashOut]), the amount paid out ([layoutPayout]) and the loading panel.
 */
class CashOutDialogBinding(context: Context) {
    val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val ticketDialogWidget = TicketDialogWidget(context).apply { visibility = View.GONE }
    val layoutCashOut = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val textViewAmount = TextView(context)
    val buttonCashOut = Button(context)
    val buttonClose = Button(context)
    val textViewMessage = TextView(context)
    val layoutPayout = LinearLayout(context).apply { visibility = View.GONE }
    val textViewPayout = TextView(context)

    init {
        layoutCashOut.addView(textViewAmount)
        layoutCashOut.addView(buttonCashOut)
        layoutCashOut.addView(buttonClose)
        layoutCashOut.addView(textViewMessage)
        layoutPayout.addView(textViewPayout)
        listOf(ticketDialogWidget, layoutCashOut, layoutPayout).forEach(root::addView)
    }
}

/**
 * Cash-out of a played ticket at the offer the server makes now: the offer is read again when the
 * dialog opens, the cash-out button pays it out, and a changed offer shows the code's message and
 * the new offer.
 */
class CashOutDialogFragment : BaseDialogFragment() {

    var binding: CashOutDialogBinding? = null

    private val owner: Lazy<ViewModelStoreOwner> = lazy { OwnerProvider(this, 0)() as ViewModelStoreOwner }
    val cashOutViewModel: Lazy<CashOutViewModel> =
        createViewModelLazy(CashOutViewModel::class, { owner.value.viewModelStore }, factoryProducer = FragmentViewModelFactory(this, owner))

    /** The ticket cashed out; its offer is replaced by the refreshed one. */
    lateinit var ticket: TicketUI

    fun ticket(): TicketUI = ticket

    /** Which changes of the offer the cash-out accepts. */
    var changeOptions: String = "JUST_BIGGER"

    /** Hears [PayoutCompleted] once the ticket is paid out. */
    var onPayoutActionListener: ((Any) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CashOutDialogBinding(requireContext())
        this.binding = binding
        binding.buttonCashOut.text = translate(R.string.cash_out)
        binding.buttonCashOut.setOnClickListener(TicketDialogClickListener(this, 1))
        binding.buttonClose.text = "X"
        binding.buttonClose.setOnClickListener(TicketDialogClickListener(this, 0))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the dialog has no ticket: it closes, and the details open it again.
        if (savedInstanceState != null) return dismiss()
        bindTicket()
        val onRefused = CashOutResultHandler(this, 1)
        observeWithError(cashOutViewModel.value.cashOutLive, success = CashOutResultHandler(this, 0), appError = {
            onRefused(it)
            // A changed offer is read again: the dialog shows the server's new offer, and the next tap cashes out at it.
            if ((it as? ApiError)?.errorResponse?.code() == "CASH_OUT_AMOUNT_CHANGED") refresh()
        })
        observeWithError(cashOutViewModel.value.cashOutLiveData, success = CashOutResultHandler(this, 2), appError = { handleError(it) })
        refresh()
    }

    /** Shows the ticket's cash-out offer. */
    fun bindTicket() {
        binding?.textViewAmount?.text = "${ticket.cashOutAmount}"
        binding?.buttonCashOut?.isEnabled = ticket.cashOutAmount != null
    }

    /** Reads the ticket's offer again. */
    fun refresh() {
        val viewModel = cashOutViewModel.value
        viewModel.viewModelScope.launch(Dispatchers.IO) { refreshCashOutValueLiveData(viewModel, ticket) }
    }

    fun showMessage(message: String, isError: Boolean) {
        binding?.textViewMessage?.text = message
    }

    fun showError(error: ApiError) = handleError(error)

    companion object {
        /** Opens the cash-out of [ticket]. */
        fun show(fragmentManager: FragmentManager, ticket: TicketUI) {
            CashOutDialogFragment().apply { this.ticket = ticket }.show(fragmentManager, "CASH_OUT")
        }
    }
}
