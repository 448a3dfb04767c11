package payoutdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.dialogs.ViewUtils
import app.viewmodel.TicketViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.PayoutRetailTicketDialogBinding

/**
 * The dialog in which a retail ticket is paid out: the confirm widget takes the payout code, and a
 * confirmed payout runs on the ticket view model.
 */
class PayoutRetailTicketDialog : BottomSheetDialogFragment() {

    /** Null before the view is created and after it is destroyed. */
    var binding: PayoutRetailTicketDialogBinding? = null

    private val ticketViewModel: TicketViewModel by viewModels()

    fun viewModel(): TicketViewModel = ticketViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PayoutRetailTicketDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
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
}
