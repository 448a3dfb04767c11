/*
 * Shows one ticket's details in a dialog and turns the ticket's user actions into view-model
 * calls. onViewCreated reads the arguments, may start a reload, and wires observers.
 * ActionHandler's first callback on historyLive calls showTicket, which binds the fetched TicketUI
 * into the expanded view. onStart and onStop call subscribeToTicketReport on an IO coroutine, with
 * true and false respectively. Ticket callbacks and temporaryLive events both go through
 * handleEvent. A confirmed cash-out opens CashOutDialogFragment, and a successful validation
 * fetches the ticket again.
 */
package ticket.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveTicketReportByIdModel
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker
import app.databinding.CasinoTransactionBinding
import app.platform.ActionHandler
import app.extensions.ShareHelper
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.livedata.observeSuccess
import app.livedata.observeWithError
import app.tickets.AddAutoCashValue
import app.tickets.AutoCashAction
import app.listener.ClickActionListener
import E5.TicketDetailsBinding
import be.evvaria.meridianbet.shared.ui.view.widget.ticket.TicketExpandedViewForShare
import app.tickets.DeleteAutoCashValue
import app.tickets.OpenAutoCash
import app.tickets.PrintTicket
import app.tickets.RepeatTicket
import app.tickets.ShareTicketView
import app.tickets.TurboPayoutTicket
import app.ui.dialogs.ViewUtils
import app.viewmodel.AppSessionViewModel
import app.viewmodel.CashOutViewModel
import app.viewmodel.TicketGroupViewModel
import app.viewmodel.TicketViewModel
import app.tickets.TicketItemEvent
import be.evvaria.meridianbet.core.modelui.TicketUI
import M5.TicketSelected

class TicketDetailsDialog : BaseTicketDialogFragment(), TicketCallback {

    /**
     * Set in onCreateView. onViewCreated reads it with !!, which holds because inflation runs
     * before it.
     */
    var binding: CasinoTransactionBinding? = null

    /**
     * Each view model is scoped to this dialog through viewModels() and created on first access.
     */
    private val ticketViewModel: TicketViewModel by viewModels()
    private val reportViewModel: AppSessionViewModel by viewModels()
    private val cashOutViewModel: CashOutViewModel by viewModels()
    private val ticketGroupViewModel: TicketGroupViewModel by viewModels()


    /**
     * Filled from the TICKET_ID argument and empty when that argument is missing.
     */
    var ticketId: String = ""
    private var enableButtons: Boolean = true
    private var isTemporary: Boolean = false

    private var isScanned: Boolean = false

    /**
     * Defaults to true. Once arguments exist, getBoolean returns false for an absent SHOULD_FETCH
     * key, so a fetch happens only if callers put it true.
     */
    private var shouldFetch: Boolean = true
    private var isHistory: Boolean = false

    private var title: String? = null
    private var forceFetchTemporary = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the title-less style is set before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogShowStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val binding = CasinoTransactionBinding.inflate(inflater, container, false)

        this.binding = binding

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onViewCreated, so ticketId and the flags have already been read from the
        // arguments here.
        val model = FetchAndSaveTicketReportByIdModel(ticketId, isHistory, isTemporary, isScanned)
        reportViewModel.viewModelScope.launch(Dispatchers.IO) {
            reportViewModel.subscribeToTicketReport(true, model)
        }
    }

    override fun onStop() {
        super.onStop()
        // Passes false to end the subscription that onStart opened.
        val model = FetchAndSaveTicketReportByIdModel("", true, false)
        reportViewModel.viewModelScope.launch(Dispatchers.IO) {
            reportViewModel.subscribeToTicketReport(false, model)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, every field keeps its default: ticketId stays empty and shouldFetch
        // stays true.
        arguments?.let { args ->
            ticketId = args.getString("TICKET_ID").orEmpty()
            enableButtons = args.getBoolean("ENABLE_BUTTONS")
            isTemporary = args.getBoolean("IS_TEMPORARY_TICKET")
            isScanned = args.getBoolean("IS_SCANNED_TICKET")
            isHistory = args.getBoolean("IS_HISTORY")
            title = args.getString("TICKET_TITLE")
            shouldFetch = args.getBoolean("SHOULD_FETCH")
            forceFetchTemporary = args.getBoolean("FORCE_FETCH_TEMPORARY_TICKET")
        }


        // fetchTicket posts to historyLive with postValue, which is delivered later on the main
        // thread, so the observer registered below still receives it.
        if (shouldFetch) {
            fetchTicket()
        }


        // Loads the ticket by id on IO, in addition to the temporary-ticket request below, which
        // also receives the force flag.
        if (forceFetchTemporary) {
            val id = ticketId
            ticketViewModel.viewModelScope.launch(Dispatchers.IO) {
                ticketViewModel.loadTicket(id)
            }
        }


        ticketViewModel.requestTemporaryTicket(ticketId, forceFetchTemporary)

        binding!!.let { binding ->
            binding.textViewTitle.text = title ?: getString(R.string.my_bets)
            binding.textViewTicketIdLabel.text = getString(R.string.ticket_id)
            binding.ticketExpandedView.enabledButtons = enableButtons
            // Temporary tickets get their id text later from showTicket. Their status icon is made
            // invisible but still takes its space.
            if (!isTemporary)
                binding.textViewTicketId.text = "#${ticketId}"
            binding.imageViewStatus.isInvisible = isTemporary
            binding.imageViewClose.setOnClickListener { dismiss() }
            // The layout's search buttons belong to the report screen that shares it.
            binding.buttonSearch.isVisible = false
            binding.buttonCancel.isVisible = false


            binding.imageViewXmark.setOnClickListener {
                dismiss()
            }

            binding.imageViewShare.setOnClickListener {
                // Sharing goes through a separate listener built with the root view and a new
                // TicketExpandedViewForShare for this context.
                ClickActionListener(17, this, TicketDetailsBinding(binding.root, TicketExpandedViewForShare(requireContext()))).onClick(it)
            }

            // temporaryLive events share handleEvent with the ticket callbacks; a null event
            // reaches its else branch and does nothing.
            observeSuccess<AutoCashAction?>(ticketViewModel.temporaryLive) {
                handleEvent(it)
            }


            // Both handlers here are empty, as they are for ticketViewModel.confirmLive below.
            observeWithError(ticketViewModel.promoLive, success = {
            }, appError = {
            })

            // Of the four callbacks given to ActionHandler, only the first has a body, and it
            // calls showTicket.
            ticketViewModel.historyLive.observe(this, ActionHandler({
                showTicket()
            }, {
            }, {
            }, {
            }, this, 1))

            observeWithError(cashOutViewModel.confirmLive, success = {
                (it as? TicketUI)?.let { ticket -> CashOutDialogFragment.show(childFragmentManager, ticket) }
            }, appError = {
            })

            // The automatic cash-out is set: the ticket is read again and shows it.
            observeWithError(ticketViewModel.validationLive, success = {
                fetchTicket()
            }, appError = {
            })
            observeWithError(ticketViewModel.confirmLive, success = {
            }, appError = {
            })
        }
    }


    /**
     * The fields are copied into locals before launching, so the IO coroutine uses the values from
     * this call even if the fields change later.
     */
    private fun fetchTicket() {
        val id = ticketId
        val history = isHistory
        val temporary = isTemporary
        val scanned = isScanned
        // Posted before the reload is launched.
        ticketViewModel.historyLive.postValue(LoadingResource(SuccessState(null, true)))
        ticketViewModel.viewModelScope.launch(Dispatchers.IO) {
            ticketViewModel.reloadTickets(id, history, temporary, scanned)
        }
    }

    /** Shows the fetched ticket of historyLive: its selections, stake, odds, status and payout. */
    private fun showTicket() {
        // Returns without binding unless historyLive holds a SuccessState whose data is a
        // TicketUI, so any other value leaves the view as it was.
        val ticket = (ticketViewModel.historyLive.value?.result as? SuccessState<*>)?.data as? TicketUI ?: return
        // This dialog is passed to the view along with the ticket; its TicketCallback overrides
        // below turn those calls into handleEvent actions.
        binding?.ticketExpandedView?.bindTicket(ticket, this)
        // A temporary (quick) ticket shows the code a shop plays it by.
        if (isTemporary) binding?.textViewTicketId?.text = ticket.temporaryTicketCode
    }

    /**
     * Item clicks and TicketSelected events are accepted and ignored.
     */
    override fun onTicketItemClick(event: TicketItemEvent) {}

    /**
     * Each callback wraps its argument in the matching action, so every path shares handleEvent;
     * repeat passes only the ticket id.
     */
    override fun cashOut(ticket: TicketUI) = handleEvent(TurboPayoutTicket(ticket))

    override fun enableAutoCashOut(value: AddAutoCashValue) = handleEvent(value)

    override fun repeat(ticket: TicketUI) = handleEvent(RepeatTicket(ticket.ticketId))

    override fun invoke(event: TicketSelected) {}

    /**
     * Dispatches by action type. Cash-out calls cashOutViewModel directly. Repeat and auto
     * cash-out changes launch on IO in ticketViewModel's viewModelScope, so they end when that
     * view model is cleared. PrintTicket, null and unknown actions do nothing.
     */
    fun handleEvent(action: AutoCashAction?) {
        when (action) {
            is OpenAutoCash -> {
                // Opens a nested details dialog with buttons enabled and request code 2.
                ViewUtils.showAutoCash(childFragmentManager, action.ticketId, true, 2)
            }
            is ShareTicketView -> {
                // Nothing is logged when firebaseAnalytics is null.
                AnalyticsTracker.firebaseAnalytics?.logEvent("ShareTicket", Bundle())
                activity?.let {
                    // A temporary ticket shares its temporary code, or an empty string if the code
                    // is null; any other ticket shares its ticket id.
                    ShareHelper.share(it, if (action.ticket.isTemporary) action.ticket.temporaryTicketCode.orEmpty() else action.ticket.ticketId)
                }
            }
            is TurboPayoutTicket -> {
                cashOutViewModel.turboPayout(action.ticket)
            }
            is PrintTicket -> {}
            is RepeatTicket -> ticketViewModel.viewModelScope.launch(Dispatchers.IO) {
                ticketViewModel.repeatTicket(action.ticketId)
            }
            is AddAutoCashValue -> ticketViewModel.viewModelScope.launch(Dispatchers.IO) {
                ticketViewModel.addAutoCash(action.ticketId, action.minimalCashOut)
            }
            is DeleteAutoCashValue -> ticketViewModel.viewModelScope.launch(Dispatchers.IO) {
                ticketViewModel.deleteAutoCash(action.ticketId, true)
            }
            else -> {}
        }
    }


}

/**
 * Opens the details of the placed ticket [ticketId], fetched again, with its automatic cash-out;
 * [enableButtons] enables the ticket's buttons. [requestCode] tells the callers' requests apart.
 */
fun ViewUtils.showAutoCash(fragmentManager: FragmentManager, ticketId: String, enableButtons: Boolean, requestCode: Int) {
    // Only TICKET_ID, ENABLE_BUTTONS and SHOULD_FETCH are set, so the other flags read as false
    // and the title falls back to my_bets.
    val dialog = TicketDetailsDialog()
    dialog.arguments = Bundle().apply {
        putString("TICKET_ID", ticketId)
        putBoolean("ENABLE_BUTTONS", enableButtons)
        putBoolean("SHOULD_FETCH", true)
    }
    // The tag includes the request code: request 2 is shown under AUTO_CASH_2.
    dialog.show(fragmentManager, "AUTO_CASH_$requestCode")
}
