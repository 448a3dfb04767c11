package payoutdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.BaseActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.actions.LambdaDispatcher
import app.ui.dialogs.ViewUtils
import app.viewmodel.TicketViewModel
import be.evvaria.meridianbet.core.modelui.PayoutRetailTicketUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.PayoutRetailTicketDialogBinding
import extensions.observeData
import payoutresult.PayoutConfirmed

/**
 * The dialog in which a retail ticket is paid out: the confirm widget takes the payout code, and a
 * confirmed payout runs on the ticket view model.
 */
class PayoutRetailTicketDialog : BottomSheetDialogFragment() {

    /** Null before the view is created and after it is destroyed. */
    var binding: PayoutRetailTicketDialogBinding? = null

    private val ticketViewModel: TicketViewModel by viewModels()

    /** Told the payout the server made; the dialog then closes. */
    var onPaidOut: ((PayoutRetailTicketUI) -> Unit)? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    fun viewModel(): TicketViewModel = ticketViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PayoutRetailTicketDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * The widget's submit confirms the typed payout code for the ticket ([TICKET_ID]); the server's
     * payout goes to [onPaidOut], a refusal is shown by the host and leaves the code to be typed again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val widget = binding!!.confirmWidget
        widget.setTicket(requireArguments().getString(TICKET_ID).orEmpty())
        val confirm = LambdaDispatcher(7, this, binding)
        widget.setListener { ticketId -> confirm(PayoutConfirmed(widget.getInput().text.toString(), ticketId as String)) }
        @Suppress("UNCHECKED_CAST")
        observeData(ticketViewModel.sortLive as LiveData<Any?>, { payout ->
            if (payout is PayoutRetailTicketUI) {
                onPaidOut?.invoke(payout)
                dismissDialog()
            }
        }, { error ->
            widget.setLoading(false)
            (activity as? BaseActivity)?.showError(error)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun hideKeyboard(view: View) {
        ViewUtils.hideKeyboard(requireContext(), view)
    }

    fun dismissDialog() {
        dismiss()
    }

    companion object {
        const val TICKET_ID = "ticketId"

        fun newInstance(ticketId: String) = PayoutRetailTicketDialog().apply { arguments = bundleOf(TICKET_ID to ticketId) }
    }
}
