/*
 * Handles the cash-out dialog's button clicks, and the constructor's src chooses the action.
 * Values 0 and 2 dismiss the dialog. Value 1 shows loading, posts a loading event to cashOutLive
 * and sends the cash-out request on an IO coroutine. Values 3, 4 and any other value store a
 * change-options string and call refresh.
 */
package ticket.dialog

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.state.LoadingEvent
import app.state.LoadingStatus

class TicketDialogClickListener(private val dialog: CashOutDialogFragment, private val src: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(dialog) {
            when (src) {
                0 -> dismiss()

                1 -> {
                    binding!!.ticketDialogWidget.setLoading(null, isLoading = true)
                    val viewModel = cashOutViewModel.value
                    val ticketId = ticket().ticketId
                    // A ticket with no cash-out amount is sent with 0.0.
                    val amount = ticket().cashOutAmount ?: 0.0
                    // Read before launching, so a later option click does not alter this request.
                    val options = changeOptions
                    viewModel.cashOutLive.postValue(LoadingEvent(LoadingStatus(null, true)))
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.cashOut(ticketId, amount, options)
                    }
                }

                2 -> dismiss()

                3 -> {
                    changeOptions = "UP_TO_10_PERCENTS"
                    refresh()
                }

                4 -> {
                    changeOptions = "ALL_CHANGES"
                    refresh()
                }

                else -> {
                    changeOptions = "JUST_BIGGER"
                    refresh()
                }
            }
        }
    }
}
