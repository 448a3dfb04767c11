package ticket

import activity.BaseFragment
import android.view.View
import androidx.fragment.app.viewModels
import app.bindings.FragmentTicketBinding
import app.error.ApiError
import app.tickets.JalvedorEvent
import app.tickets.ValueChangedEvent
import app.viewmodel.TicketViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The bet slip in the main screen's right drawer: the selections, the stake and placing the ticket.
 */
class TicketFragment : BaseFragment() {

    /** The slip's views; null before the view is created and after it is destroyed. */
    var binding: FragmentTicketBinding? = null

    val viewModel: TicketViewModel by viewModels()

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

    /** Shows the error of a failed request: the server's message, or the unknown error. */
    fun handleResult(result: Result<*>) {
        if (result is ErrorResult) {
            binding?.messageView?.show(
                (result.error as? ApiError)?.errorResponse?.message ?: translate(R.string.error_unknown)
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
