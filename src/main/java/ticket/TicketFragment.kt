package ticket

import activity.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import android.widget.EditText
import app.listeners.paymentButtonDelayAction
import app.tickets.OnFindQuickCode
import app.tickets.OnInitKeyboard
import app.tickets.StakeChange
import jalvedor.inputs.SystemJalveDorAdapter
import app.ui.dialogs.ViewUtils
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.launch
import app.bindings.FragmentTicketBinding
import app.error.HomeCasinoCategoryDao
import app.error.serverResponse
import app.error.LoginRequired
import be.evvaria.meridianbet.core.usecase.model.PlaySystemInSystemValue
import app.ticket.jalvedor.TicketJalvedorLambda
import app.tickets.JalvedorEvent
import app.tickets.TicketItemsAdapter
import app.tickets.ValueChangedEvent
import app.viewmodel.TicketViewModel
import app.viewmodel.gameChanges
import be.evvaria.meridianbet.R as AppR
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.room.model.TicketWithItemsModel
import be.evvaria.meridianbet.core.wrapper.Result
import mapper.TicketMapper

/**
 * The bet slip in the main screen's right drawer: the selections, the stake and placing the ticket.
 */
class TicketFragment : BaseFragment() {

    /** The slip's views; null before the view is created and after it is destroyed. */
    var binding: FragmentTicketBinding? = null

    val viewModel: TicketViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(AppR.layout.fragment_ticket, container, false)
        binding = FragmentTicketBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById(AppR.id.ticket_tabs), view.findViewById(AppR.id.ticket_items),
            view.findViewById(AppR.id.ticket_combinations), view.findViewById(AppR.id.ticket_combination_stake),
            view.findViewById(AppR.id.ticket_total_stake), view.findViewById(AppR.id.ticket_system_button),
            view.findViewById(AppR.id.ticket_details), view.findViewById(AppR.id.ticket_bonus_indicator),
            view.findViewById(AppR.id.ticket_bonus_group), view.findViewById(AppR.id.ticket_bonus_label),
            view.findViewById(AppR.id.ticket_amount), view.findViewById(AppR.id.ticket_notification),
            view.findViewById(AppR.id.ticket_accept_decline), view.findViewById(AppR.id.ticket_dialog),
            view.findViewById(AppR.id.ticket_message), view.findViewById(AppR.id.ticket_dummy),
            view.findViewById(AppR.id.ticket_description), view.findViewById(AppR.id.ticket_progress),
            view.findViewById(AppR.id.ticket_keyboard),
        )
        return view
    }

    /**
     * The rows show the current ticket that Room holds, again on each change; a row's events (remove,
     * banker, open the event) go to the slip's item handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val onItemEvent = TicketJalvedorLambda(this, 23)
        binding.itemsList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemsList.adapter = TicketItemsAdapter(false) { onItemEvent(it) }
        // The ticket's systems; a tapped one becomes the ticket's system (SelectCombinationBlock).
        binding.combinationsList.layoutManager = LinearLayoutManager(requireContext())
        binding.combinationsList.adapter = SystemJalveDorAdapter("SYSTEM", TicketJalvedorLambda(this, 24))
        // The System button of a system slip plays the chosen system with the stakes typed by system
        // (PlaySystemInSystemBlock); the slip then shows its stake and pay button.
        binding.systemButton.setOnClickListener {
            val systems = binding.combinationsList.adapter as SystemJalveDorAdapter
            val payins = systems.valueByPosition.filterKeys { it in systems.selectedPositions }.values
                .associate { it.title to ViewUtils.parseAmount(it.value) }
            viewModel.playSystem(PlaySystemInSystemValue(systems.distributionMode, HashMap(payins), ViewUtils.parseAmount(binding.totalStake.inputField.text.toString())))
        }
        val showTicket = TicketJalvedorLambda(this, 0)
        viewModel.gameChanges(Unit).observe(viewLifecycleOwner) { ticket ->
            if (ticket is TicketWithItemsModel) {
                showTicket(TicketMapper.toTicketUI(ticket.ticket, ticket.items, false))
            } else {
                (binding.itemsList.adapter as TicketItemsAdapter).submitList(emptyList())
            }
        }
        val onRemoved = TicketJalvedorLambda(this, 11)
        // The results of the slip's changes (an item removed, the stake): a failure shows its message.
        viewModel.settingsLive.observe(viewLifecycleOwner) { it?.let { resource -> onRemoved(resource.result) } }
        val onQuickCode = TicketJalvedorLambda(this, 11)
        viewModel.quickCodeResult.observe(viewLifecycleOwner) {
            // A found code's ticket takes the place of an earlier code's error.
            if (it.result is SuccessState<*>) binding.messageView.visibility = View.GONE
            onQuickCode(it.result)
        }
        // The stake typed in the details' field becomes the ticket's payin; a tap on the field
        // opens the ticket keyboard, whose keys type into it, and its turbo key closes it again.
        binding.details.onEvent = { event ->
            when (event) {
                is StakeChange -> viewModel.updatePayin(ViewUtils.parseAmount(event.newValue))
                is OnFindQuickCode -> viewModel.loadTicketByCode(event.code)
                is OnInitKeyboard -> {
                    binding.keyboard.setVisible(true)
                    binding.details.setButtonsVisible(false)
                    binding.keyboard.resetKeyboard(event.view as EditText)
                    // The keys type a new stake in place of the one shown.
                    if (event.fieldType == "PAYMENT_FILED") (event.view as EditText).selectAll()
                }
                else -> {}
            }
        }
        val onKeyboardEvent = TicketJalvedorLambda(this, 16)
        binding.keyboard.onEvent = { onKeyboardEvent(it) }
        // The pay button submits the ticket; it takes taps again 700 ms later.
        val onPayin = TicketJalvedorLambda(this, 26)
        binding.details.onDataEvent = {
            binding.progress.show(true)
            onPayin(it)
            viewLifecycleOwner.lifecycleScope.launch { paymentButtonDelayAction(binding.details.payButton) }
        }
        // The submit's result: a failure shows its message and keeps the slip; a placed ticket
        // closes the slip, whose stored ticket the submit has emptied.
        val onSubmitted = TicketJalvedorLambda(this, 9)
        val onSubmitFailed = TicketJalvedorLambda(this, 1)
        viewModel.stateLive.observe(viewLifecycleOwner) { resource ->
            when (val result = resource?.result) {
                // A guest's ticket goes as a quick ticket, whose code the fast bet dialog shows.
                is ErrorResult -> if (result.error == LoginRequired) viewModel.playQuickTicket() else onSubmitFailed(result)
                is SuccessState<*> -> if (!result.isLoading) onSubmitted(result)
                else -> {}
            }
        }
        val onQuickTicket = TicketJalvedorLambda(this, 7)
        viewModel.quickTicketLive.observe(viewLifecycleOwner) { result ->
            if (result is SuccessState && result.data != null) onQuickTicket(result.data) else onSubmitFailed(result)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** A changed value closes the ticket keyboard; other events go to the details' listener. */
    fun handleEvent(event: JalvedorEvent) {
        val binding = binding ?: return
        if (event == ValueChangedEvent) {
            binding.keyboard.setVisible(false)
            binding.details.setButtonsVisible(true)
        } else {
            binding.details.handleEvent(event)
        }
    }

    /**
     * Shows the error of a failed request: the server's message (the first of several), the low
     * balance that the app itself refuses a stake for, or the unknown error.
     */
    fun handleResult(result: Result<*>) {
        if (result is ErrorResult) {
            binding?.messageView?.show(
                serverResponse(result.error)?.message
                    ?: translate(if (result.error == HomeCasinoCategoryDao) R.string.low_balance_description else R.string.error_unknown)
            )
        }
    }

    /** The result of placing the ticket; a failure shows its error as [handleResult] does. */
    fun handleSubmitResult(result: Result<*>) = handleResult(result)

    fun hideProgress() {
        binding?.progress?.show(false)
    }

    /** The slip is locked while it waits for the ticket's placement or authorization. */
    fun isLocked(): Boolean = binding?.dialog?.visibility == View.VISIBLE
}
